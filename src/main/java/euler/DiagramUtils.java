package euler;

import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * A layout of a diagram's contours and its checks (see DiagramChecker), with
 * static helpers on lists of contours.
 */
public abstract class DiagramUtils  {

    /** when true, the layout prints its progress */
    protected boolean verbose = false;

    protected boolean debug = false;

    protected boolean animate = false;

    public void setVerbose(boolean b) {
        verbose = b;
    }

    public void setDebug(boolean b) {
        debug = b;
    }

    public void setAnimate(boolean b) {
        animate = b;
    }

    /** makes the layout */
    public abstract void initialise();

    /** @return true if the layout's contours draw exactly the diagram asked for */
    public abstract boolean isLegalDiagram();

    /** @return the zones drawn more than once, never null */
    public abstract ArrayList getDuplicateZones();

    /** @return the contour crossings that are wrong, never null */
    public abstract ArrayList getBadCrossings();

    /** ends the layout's life-cycle, readying its contours */
    public abstract void finish();

    /** @return the contours as LabeledShapes */
    public abstract ArrayList getContours();

    /** The bounding box of all the contours' polygons, null for no contours. */
    private static Rectangle bounds(ArrayList contours) {
        Rectangle r = null;
        for (Object o : contours) {
            Rectangle b = ((LabeledShape) o).getPolygon().getBounds();
            r = r == null ? b : r.union(b);
        }
        return r;
    }

    public static int getWidth(ArrayList contours) {
        Rectangle r = bounds(contours);
        return r == null ? 0 : r.width;
    }

    public static int getHeight(ArrayList contours) {
        Rectangle r = bounds(contours);
        return r == null ? 0 : r.height;
    }

    public static void scale(ArrayList contours, double factor) {
        for (Object o : contours) {
            LabeledShape ls = (LabeledShape) o;
            Polygon p = ls.getPolygon();
            Polygon q = new Polygon();
            for (int i = 0; i < p.npoints; i++) {
                q.addPoint((int) Math.round(p.xpoints[i] * factor), (int) Math.round(p.ypoints[i] * factor));
            }
            ls.setPolygon(q);
        }
    }

    public static void moveCentreTo(ArrayList contours, int x, int y) {
        Rectangle r = bounds(contours);
        if (r != null) {
            translate(contours, x - (int) Math.round(r.getCenterX()), y - (int) Math.round(r.getCenterY()));
        }
    }

    public static void translate(ArrayList contours, int dx, int dy) {
        for (Object o : contours) {
            ((LabeledShape) o).getPolygon().translate(dx, dy);
        }
    }
}
