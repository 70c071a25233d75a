/*
 * Mutable x, y, z triple used as both point and vector.
 */
package meltazo;

public class Point3d {
    public double x, y, z;

    public Point3d(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
