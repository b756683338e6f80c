package euler.drawers;

import euler.DualGraph;

import java.awt.Point;
import java.util.Random;

import javax.swing.JPanel;

import pjr.graph.GraphNode;

/**
 * Helps the drawers with the graph currently shown.
 */
public class DrawerHelper  {

    /** the graph last set on a diagram window, null before */
    private static DualGraph graph = null;

    /** the panel of the window that shows the graph, null for an invisible window */
    private static JPanel panel = null;

    private static Random random = new Random();

    /** Tells the helper the graph a diagram window now shows, and the window's panel. */
    public static void setGraph(DualGraph g, JPanel p) {
        graph = g;
        panel = p;
    }

    /**
     * Lays the current graph out in the panel with GraphDrawer (a graph that is not
     * planar keeps its drawing), then moves every node by a small random offset, so
     * that no two nodes coincide or line up exactly.
     */
    public static void juggle() {
        if (graph == null) {
            return;
        }
        GraphDrawer drawer = new GraphDrawer(0, "", 0, panel);
        drawer.setGraph(graph);
        drawer.layout();
        for (GraphNode n : graph.getNodes()) {
            n.setCentre(new Point(n.getX() + random.nextInt(7) - 3, n.getY() + random.nextInt(7) - 3));
        }
    }
}
