package euler.geometry;

import java.awt.Polygon;
import java.awt.Rectangle;

/**
 * The bounding box of a zone polygon. A missing (null) polygon gives an
 * empty rectangle at the origin.
 */
public class PolygonBounds  {

    private Polygon polygon;

    public PolygonBounds(Polygon p) {
        polygon = p;
    }

    public Rectangle getBounds() {
        if (polygon == null) {
            return new Rectangle();
        }
        return polygon.getBounds();
    }
}
