package euler.drawers;

import euler.DualGraph;
import pjr.graph.GraphEdge;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class GraphDrawer  {

    public GraphDrawer(int acc, String label, int key, JPanel panel) {
        throw new UnsupportedOperationException("GraphDrawer.GraphDrawer");
    }

    public void setGraph(DualGraph g) {
        throw new UnsupportedOperationException("GraphDrawer.setGraph");
    }

    public void setPanel(JPanel p) {
        throw new UnsupportedOperationException("GraphDrawer.setPanel");
    }

    public void layout() {
        throw new UnsupportedOperationException("GraphDrawer.layout");
    }

    /**
     * Gives each edge of the graph one bend: its midpoint, pushed sideways by a
     * tenth of the edge's length.
     */
    public static void bendEdges(DualGraph g) {
        for (GraphEdge e : g.getEdges()) {
            int dx = e.getTo().getX() - e.getFrom().getX();
            int dy = e.getTo().getY() - e.getFrom().getY();
            e.getBends().clear();
            e.getBends().add(new Point((e.getFrom().getX() + e.getTo().getX()) / 2 - dy / 10, (e.getFrom().getY() + e.getTo().getY()) / 2 + dx / 10));
        }
    }
}
