/*
 * Builds the convex hull of a point array by brute force: build tries every triple of points as a
 * face plane and keeps the planes that have all points on one side. For each kept plane it hands
 * the on-plane points to addFace, which wraps them into a counter-clockwise polygon of corner
 * indices. Both methods share the vertices list, which is filled in the order faces first reach a
 * corner, and the tolerance eps, which build sets first. Results are read through getVertices and
 * getFaces after build returns.
 */
package meltazo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// Convex hull: every plane through three points with no point on its outer side holds a face.
public class MeltaZo {
    /**
     * Corners in first-visit order; each face array holds indices into this list.
     */
    private List<Point3d> vertices = new ArrayList<>();
    private List<int[]> faces = new ArrayList<>();
    /**
     * Absolute tolerance for distances, scaled by the point farthest from the origin; a farthest
     * point at distance 6 gives 6e-9.
     */
    private double eps;

    /**
     * Each call replaces any earlier result; every triple is tested against every point, so time
     * grows with the fourth power of the point count.
     */
    public void build(Point3d[] points) {
        double scale = 0;
        for (Point3d p : points) {
            scale = Math.max(scale, length(p));
        }
        eps = 1e-9 * scale;
        vertices = new ArrayList<>();
        faces = new ArrayList<>();
        Set<List<Integer>> done = new HashSet<>();
        for (int i = 0; i < points.length; i++) {
            for (int j = i + 1; j < points.length; j++) {
                for (int k = j + 1; k < points.length; k++) {
                    Point3d a = points[i], b = points[j], c = points[k];
                    Point3d n = cross(sub(b, a), sub(c, a));
                    // Skips near-collinear triples: |n| equals |b-a| times c's distance from line
                    // ab, so this compares that distance with eps.
                    if (length(n) <= eps * length(sub(b, a))) {
                        continue;
                    }
                    boolean above = false, below = false;
                    List<Integer> on = new ArrayList<>();
                    // Stops once points lie on both sides, since such a plane is rejected and its
                    // on list no longer matters.
                    for (int m = 0; m < points.length && !(above && below); m++) {
                        double d = side(a, n, points[m]);
                        above |= d > eps;
                        below |= d < -eps;
                        if (Math.abs(d) <= eps) {
                            on.add(m);
                        }
                    }
                    // Points on both sides mean the plane cuts the set; points on neither side
                    // mean every point is in it. The ascending index list of on-plane points
                    // identifies the face, so later triples from the same face are skipped.
                    if (above == below || !done.add(on)) {
                        continue;
                    }
                    // n points toward the points found above it, so in that case the reversed
                    // cross product is used to face outward.
                    addFace(points, on, a, above ? cross(sub(c, a), sub(b, a)) : n);
                }
            }
        }
        // Fully coplanar input rejects every plane and reaches this.
        if (faces.isEmpty()) {
            throw new IllegalArgumentException("points span no volume");
        }
    }

    // Wraps the points on the plane counter-clockwise around the outward normal n, from the
    // corner farthest from a; of points in line, the farthest is the next corner.
    private void addFace(Point3d[] points, List<Integer> on, Point3d a, Point3d n) {
        // The point farthest from a on the plane must be a corner, so the wrap starts on the
        // outline.
        Point3d start = a;
        for (int m : on) {
            if (length(sub(points[m], a)) > length(sub(start, a))) {
                start = points[m];
            }
        }
        int[] face = new int[on.size()];
        int count = 0;
        Point3d current = start;
        do {
            Point3d next = null;
            for (int m : on) {
                Point3d p = points[m];
                // Skips current itself and any point coincident with it within eps.
                if (length(sub(p, current)) <= eps) {
                    continue;
                }
                // The first candidate is taken through MAX_VALUE; after that d is p's distance to
                // the right of edge current→next, because cross(edge, n) points right of the edge
                // when seen from n's tip.
                double d = next == null ? Double.MAX_VALUE : side(current, cross(sub(next, current), n), p);
                // A point right of the edge replaces next, and so does a farther point in line, so
                // points partway along an edge are never chosen.
                if (d > eps || (d >= -eps && length(sub(p, current)) > length(sub(next, current)))) {
                    next = p;
                }
            }
            // contains and indexOf compare by reference, since Point3d has no equals, so a corner
            // object shared by several faces gets one index.
            if (!vertices.contains(next)) {
                vertices.add(next);
            }
            face[count++] = vertices.indexOf(next);
            current = next;
        } while (current != start);
        // Trims the slots reserved for on-plane points that turned out not to be corners.
        faces.add(Arrays.copyOf(face, count));
    }

    public Point3d[] getVertices() {
        return vertices.toArray(new Point3d[0]);
    }

    public int[][] getFaces() {
        return faces.toArray(new int[0][]);
    }

    // Signed distance of p from the plane through a with normal n, positive on n's side.
    private static double side(Point3d a, Point3d n, Point3d p) {
        Point3d v = sub(p, a);
        // Dividing by |n| makes this a true distance that can be compared with eps.
        return (n.x * v.x + n.y * v.y + n.z * v.z) / length(n);
    }

    private static Point3d sub(Point3d a, Point3d b) {
        return new Point3d(a.x - b.x, a.y - b.y, a.z - b.z);
    }

    private static Point3d cross(Point3d a, Point3d b) {
        return new Point3d(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
    }

    private static double length(Point3d v) {
        return Math.sqrt(v.x * v.x + v.y * v.y + v.z * v.z);
    }
}
