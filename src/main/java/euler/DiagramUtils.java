package euler;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class DiagramUtils  {

    public void setVerbose(boolean b) {
        throw new UnsupportedOperationException("DiagramUtils.setVerbose");
    }

    public void setDebug(boolean b) {
        throw new UnsupportedOperationException("DiagramUtils.setDebug");
    }

    public void setAnimate(boolean b) {
        throw new UnsupportedOperationException("DiagramUtils.setAnimate");
    }

    public void initialise() {
        throw new UnsupportedOperationException("DiagramUtils.initialise");
    }

    public boolean isLegalDiagram() {
        throw new UnsupportedOperationException("DiagramUtils.isLegalDiagram");
    }

    public ArrayList getDuplicateZones() {
        throw new UnsupportedOperationException("DiagramUtils.getDuplicateZones");
    }

    public ArrayList getBadCrossings() {
        throw new UnsupportedOperationException("DiagramUtils.getBadCrossings");
    }

    public void finish() {
        throw new UnsupportedOperationException("DiagramUtils.finish");
    }

    public ArrayList getContours() {
        throw new UnsupportedOperationException("DiagramUtils.getContours");
    }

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
