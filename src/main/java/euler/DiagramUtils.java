package euler;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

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

    public static int getWidth(ArrayList contours) {
        throw new UnsupportedOperationException("DiagramUtils.getWidth");
    }

    public static int getHeight(ArrayList contours) {
        throw new UnsupportedOperationException("DiagramUtils.getHeight");
    }

    public static void scale(ArrayList contours, double factor) {
        throw new UnsupportedOperationException("DiagramUtils.scale");
    }

    public static void moveCentreTo(ArrayList contours, int x, int y) {
        throw new UnsupportedOperationException("DiagramUtils.moveCentreTo");
    }

    public static void translate(ArrayList contours, int dx, int dy) {
        throw new UnsupportedOperationException("DiagramUtils.translate");
    }
}
