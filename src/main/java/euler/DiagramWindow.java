package euler;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

/**
 * A window holding a dual graph and the contour layout made from it. Made with
 * no arguments, it is not shown and only holds them for a DiagramAction.
 */
public class DiagramWindow extends JFrame {

    /** an invisible window with no graph yet */
    public DiagramWindow() {
    }

    private DualGraph graph = null;

    public DualGraph getGraph() {
        return graph;
    }

    /** sets the graph and drops the layout made from the old one */
    public void setGraph(DualGraph g) {
        graph = g;
        utils = null;
    }

    /** lays the contours out again from the current graph (none without a graph) */
    public void resetDiagram() {
        utils = null;
        if (graph != null) {
            ContourLayout layout = new ContourLayout(graph);
            layout.initialise();
            utils = layout;
        }
    }

    public void setCurveStyle(boolean b) {
        throw new UnsupportedOperationException("DiagramWindow.setCurveStyle");
    }

    public void setRegionStyle(boolean b) {
        throw new UnsupportedOperationException("DiagramWindow.setRegionStyle");
    }

    /** repaints the window after the graph's nodes moved */
    public void refreshLayout() {
        repaint();
    }

    /** shows the wait cursor while busy */
    public void setBusy(boolean b) {
        setCursor(Cursor.getPredefinedCursor(b ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
    }

    /** the contour layout of the current graph, null if there is none */
    private DiagramUtils utils = null;

    public DiagramUtils getUtils() {
        return utils;
    }

    public void setUtils(DiagramUtils u) {
        utils = u;
    }

    /** @return the contour layout of the current graph, made by resetDiagram() if there is none */
    public DiagramUtils getDiagram() {
        if (utils == null) {
            resetDiagram();
        }
        return utils;
    }
}
