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
        return Math.abs(LabeledShape.signedArea(p));
    }
}
