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

    /**
     * @return the shape scaled about the centroid of its vertices by the largest
     * factor up to 1 that puts every vertex inside the container, or null if
     * either has fewer than 3 points or no factor of at least 0.05 does
     */
    public static Polygon fitInside(Polygon shape, Polygon container) {
        if (shape.npoints < 3 || container.npoints < 3) {
            return null;
        }
        if (scaledInside(shape, container, 1) != null) {
            return scaledInside(shape, container, 1);
        }
        double low = 0.05;
        double high = 1;
        if (scaledInside(shape, container, low) == null) {
            return null;
        }
        for (int i = 0; i < 20; i++) {
            double middle = (low + high) / 2;
            if (scaledInside(shape, container, middle) != null) {
                low = middle;
            } else {
                high = middle;
            }
        }
        return scaledInside(shape, container, low);
    }

    /** @return the shape scaled by s about its vertex centroid, null if a vertex falls outside the container */
    private static Polygon scaledInside(Polygon shape, Polygon container, double s) {
        double cx = 0;
        double cy = 0;
        for (int i = 0; i < shape.npoints; i++) {
            cx += shape.xpoints[i];
            cy += shape.ypoints[i];
        }
        cx /= shape.npoints;
        cy /= shape.npoints;
        Polygon ret = new Polygon();
        for (int i = 0; i < shape.npoints; i++) {
            int x = (int) Math.round(cx + s * (shape.xpoints[i] - cx));
            int y = (int) Math.round(cy + s * (shape.ypoints[i] - cy));
            if (!container.contains(x, y)) {
                return null;
            }
            ret.addPoint(x, y);
        }
        return ret;
    }
}
