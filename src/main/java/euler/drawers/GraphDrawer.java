package euler.drawers;

import euler.DualGraph;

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

    public static void bendEdges(DualGraph g) {
        throw new UnsupportedOperationException("GraphDrawer.bendEdges");
    }
}
