/*
 * Stand-in for the outside graph library pjr.graph (not available): a small
 * working replacement written from this project's callers.
 */
package pjr.graph;

import java.awt.Point;

/**
 * Static geometry helpers on integer points.
 */
public class GeometryUtils {

    /** @return x rounded to the nearest int, halves upward */
    public static int round(double d) {
        return (int) Math.floor(d + 0.5);
    }

    /**
     * @return the rounded orthogonal projection of p onto the infinite line
     * through lineStart and lineEnd, or lineStart if the two are equal
     */
    public static Point nearestPointOnLine(Point p, Point lineStart, Point lineEnd) {
        double dx = lineEnd.x - lineStart.x;
        double dy = lineEnd.y - lineStart.y;
        double length2 = dx * dx + dy * dy;
        if (length2 == 0) {
            return new Point(lineStart);
        }
        double t = ((p.x - lineStart.x) * dx + (p.y - lineStart.y) * dy) / length2;
        return new Point(round(lineStart.x + t * dx), round(lineStart.y + t * dy));
    }

    /**
     * @return true if p projects onto the segment ab and lies within 1 pixel
     * of the line ab (a tolerance for rounding)
     */
    public static boolean isBetween(Point p, Point a, Point b) {
        double dx = b.x - a.x;
        double dy = b.y - a.y;
        double length2 = dx * dx + dy * dy;
        if (length2 == 0) {
            return p.distance(a) <= 1.0;
        }
        double t = ((p.x - a.x) * dx + (p.y - a.y) * dy) / length2;
        double distance = Math.abs((p.x - a.x) * dy - (p.y - a.y) * dx) / Math.sqrt(length2);
        return t >= 0 && t <= 1 && distance <= 1.0;
    }

    /**
     * @return the angle at p1 between the rays to p0 and p2, measured through
     * the side that holds reference, in [0, 2 pi); pi if p0 or p2 equals p1
     */
    public static double angle(Point p0, Point p1, Point p2, Point reference) {
        if (p0.equals(p1) || p2.equals(p1)) {
            return Math.PI;
        }
        double start = Math.atan2(p0.y - p1.y, p0.x - p1.x);
        double sweep = positive(Math.atan2(p2.y - p1.y, p2.x - p1.x) - start);
        double r = positive(Math.atan2(reference.y - p1.y, reference.x - p1.x) - start);
        return r < sweep ? sweep : 2 * Math.PI - sweep;
    }

    /** @return a modulo 2 pi, in [0, 2 pi) */
    private static double positive(double a) {
        double m = a % (2 * Math.PI);
        return m < 0 ? m + 2 * Math.PI : m;
    }
}
