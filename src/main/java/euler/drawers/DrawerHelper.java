package euler.drawers;

import java.awt.Point;
import java.util.Random;

import pjr.graph.Graph;
import pjr.graph.GraphNode;

/**
 * Helps the drawers with the graph currently shown.
 */
public class DrawerHelper  {

    /** the graph last set on a diagram window, null before */
    private static Graph graph = null;

    private static Random random = new Random();

    /** Tells the helper the graph a diagram window now shows. */
    public static void setGraph(Graph g) {
        graph = g;
    }

    /**
     * Moves every node of the current graph by a small random offset, so that no
     * two nodes coincide or line up exactly.
     */
    public static void juggle() {
        if (graph == null) {
            return;
        }
        for (GraphNode n : graph.getNodes()) {
            n.setCentre(new Point(n.getX() + random.nextInt(7) - 3, n.getY() + random.nextInt(7) - 3));
        }
    }
}
