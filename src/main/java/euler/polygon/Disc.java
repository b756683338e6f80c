package euler.polygon;

import java.awt.Polygon;

/**
 * A circle given by its centre and radius, drawn as a regular polygon of
 * a given number of points.
 */
public class Disc  {

    private int x;
    private int y;
    private int radius;
    private int points;

    /**
     * @param x the x coordinate of the centre
     * @param y the y coordinate of the centre
     * @param radius the radius of the circle
     * @param points the number of vertices of the polygon approximating it
     */
    public Disc(int x, int y, int radius, int points) {
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.points = points;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getRadius() {
        return radius;
    }

    /**
     * The polygon with the disc's number of vertices on its circle, the
     * first at angle 0 (+x), rounded to whole coordinates.
     */
    public Polygon getShape() {
        Polygon p = new Polygon();
        for (int k = 0; k < points; k++) {
            double angle = 2 * Math.PI * k / points;
            p.addPoint((int)Math.round(x + radius * Math.cos(angle)),
                       (int)Math.round(y + radius * Math.sin(angle)));
        }
        return p;
    }

    public static Polygon fitInside(Polygon shape, Polygon container) {
        throw new UnsupportedOperationException("Disc.fitInside");
    }
}
