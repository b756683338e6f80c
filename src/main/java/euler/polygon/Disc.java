package euler.polygon;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class Disc  {

    public Disc(int x, int y, int radius, int points) {
        throw new UnsupportedOperationException("Disc.Disc");
    }

    public Polygon getShape() {
        throw new UnsupportedOperationException("Disc.getShape");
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
