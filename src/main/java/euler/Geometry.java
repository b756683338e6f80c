package euler;

import java.awt.Polygon;

/**
 * Static geometry helpers on polygons.
 */
public class Geometry  {

    /**
     * The area of a polygon by the shoelace formula, always non-negative
     * whichever way the vertices run.
     */
    public static double polygonArea(Polygon p) {
        double sum = 0.0;
        for (int i = 0; i < p.npoints; i++) {
            int j = (i + 1) % p.npoints;
            sum += (double)p.xpoints[i] * p.ypoints[j] - (double)p.xpoints[j] * p.ypoints[i];
        }
        return Math.abs(sum) / 2.0;
    }
}
