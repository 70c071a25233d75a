/*
 * Tests the hull on a cube padded with an inside point, a face point, an edge point and a repeated
 * corner, and checks corners, face count and winding; it also checks that flat input is refused.
 */
package meltazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MeltaZoTest {
    @Test
    public void cubeGivesItsCornersOnceAndSixSquaresCounterClockwise() {
        // Slot 0 repeats corner (0,0,0) as a separate object; slots 9 to 11 are the centre, a face
        // centre and an edge midpoint, none of which may become corners.
        Point3d[] pnts = new Point3d[12];
        pnts[0] = new Point3d(0, 0, 0);
        for (int i = 0; i < 8; i++) {
            // The bits of i pick 0 or 2 on each axis, giving the cube [0,2]^3; i & 2 is already 0
            // or 2.
            pnts[i + 1] = new Point3d((i & 1) * 2, i & 2, (i >> 2) * 2);
        }
        pnts[9] = new Point3d(1, 1, 1);
        pnts[10] = new Point3d(1, 1, 0);
        pnts[11] = new Point3d(1, 0, 0);
        MeltaZo hull = new MeltaZo();
        hull.build(pnts);
        Point3d[] v = hull.getVertices();
        int corners = 0;
        for (Point3d p : v) {
            // Gives each corner its own bit, so (2,0,2) maps to 4+0+1=5, and 255 means all eight
            // appear.
            corners |= 1 << (int) (p.x * 2 + p.y + p.z / 2);
        }
        assertEquals(8, v.length);
        assertEquals(255, corners);
        assertEquals(6, hull.getFaces().length);
        for (int[] f : hull.getFaces()) {
            assertEquals(4, f.length);
            for (int k = 0; k < 4; k++) {
                // Takes three corners in cyclic order; u and w below are the edges into and out of
                // b.
                Point3d a = v[f[k]], b = v[f[(k + 1) % 4]], c = v[f[(k + 2) % 4]];
                double ux = b.x - a.x, uy = b.y - a.y, uz = b.z - a.z, wx = c.x - b.x, wy = c.y - b.y, wz = c.z - b.z;
                // the turn at b points away from the centre (1, 1, 1)
                assertTrue((uy * wz - uz * wy) * (a.x - 1) + (uz * wx - ux * wz) * (a.y - 1) + (ux * wy - uy * wx) * (a.z - 1) > 0);
            }
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void pointsInOnePlaneAreRefusedDespiteRounding() {
        // The fourth point is the second plus the third minus the first, so all four lie in one
        // plane even though their decimals round.
        new MeltaZo().build(new Point3d[] {new Point3d(0.1, 0.2, 0.3),
            new Point3d(0.7, 0.1, 0.9), new Point3d(0.4, 0.8, 0.2), new Point3d(1.0, 0.7, 0.8)});
    }
}
