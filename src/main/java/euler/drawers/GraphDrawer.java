package euler.drawers;

import euler.DualGraph;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;

import org.jgrapht.alg.connectivity.ConnectivityInspector;
import org.jgrapht.graph.Pseudograph;

import pjr.graph.GraphEdge;
import pjr.graph.GraphNode;

/**
 * Lays a planar graph out in a panel with straight edges, no two of which
 * cross.
 */
public class GraphDrawer  {

    private DualGraph graph = null;

    private JPanel panel;

    public GraphDrawer(int acc, String label, int key, JPanel panel) {
        this.panel = panel;
    }

    public void setGraph(DualGraph g) {
        graph = g;
    }

    public void setPanel(JPanel p) {
        panel = p;
    }

    /**
     * The planar straight-line layout. The nodes of a face of the graph's
     * planar embedding that holds the outside zone go on a circle in the
     * panel's box (in the box of the nodes when the panel has no size), and
     * every other node is placed by barycentric (Tutte) iteration over a
     * temporarily triangulated copy of the graph, so that no two edges cross
     * afterwards. Components are first joined by temporary edges. A graph
     * that is not planar keeps its layout.
     */
    public void layout() {
        ArrayList<GraphNode> nodes = graph.getNodes();
        if (nodes.isEmpty()) {
            return;
        }
        Pseudograph<GraphNode, GraphEdge> copy = new Pseudograph<GraphNode, GraphEdge>(GraphEdge.class);
        for (GraphNode n : nodes) {
            copy.addVertex(n);
        }
        for (GraphEdge e : graph.getEdges()) {
            copy.addEdge(e.getFrom(), e.getTo(), e);
        }
        List<Set<GraphNode>> components = new ConnectivityInspector<GraphNode, GraphEdge>(copy).connectedSets();
        for (int i = 1; i < components.size(); i++) {
            GraphNode a = components.get(0).iterator().next();
            GraphNode b = components.get(i).iterator().next();
            copy.addEdge(a, b, new GraphEdge(a, b, ""));
        }
        ArrayList<ArrayList<GraphNode>> faces = DualGraph.embeddingFaces(copy, null);
        if (faces == null) {
            return;
        }

        Rectangle box;
        if (panel != null && panel.getWidth() > 0 && panel.getHeight() > 0) {
            box = new Rectangle(0, 0, panel.getWidth(), panel.getHeight());
        } else {
            box = new Rectangle(nodes.get(0).getCentre());
            for (GraphNode n : nodes) {
                box.add(n.getCentre());
            }
        }
        double centreX = box.getCenterX();
        double centreY = box.getCenterY();
        double radius = 0.4 * Math.min(box.width, box.height);

        // the outer face: the longest face holding the outside zone, else the longest
        ArrayList<GraphNode> outer = null;
        for (ArrayList<GraphNode> face : faces) {
            if (outer == null || outsideRank(face) > outsideRank(outer)) {
                outer = face;
            }
        }

        // the triangulated copy: nodes by index, the graph's first, then added ones
        HashMap<GraphNode, Integer> index = new HashMap<GraphNode, Integer>();
        ArrayList<ArrayList<Integer>> adjacent = new ArrayList<ArrayList<Integer>>();
        for (GraphNode n : nodes) {
            index.put(n, newVertex(adjacent));
        }
        for (GraphEdge e : copy.edgeSet()) {
            link(adjacent, index.get(e.getFrom()), index.get(e.getTo()));
        }
        ArrayList<Integer> boundary = new ArrayList<Integer>();
        for (ArrayList<GraphNode> face : faces) {
            boolean simple = new HashSet<GraphNode>(face).size() == face.size();
            if (face != outer && simple && face.size() <= 3) {
                continue;
            }
            // a face that meets a node twice gets a ring of new nodes inside it, one per side
            ArrayList<Integer> ring = new ArrayList<Integer>();
            for (int i = 0; i < face.size(); i++) {
                if (simple) {
                    ring.add(index.get(face.get(i)));
                } else {
                    int x = newVertex(adjacent);
                    link(adjacent, x, index.get(face.get(i)));
                    link(adjacent, x, index.get(face.get((i + 1) % face.size())));
                    if (i > 0) {
                        link(adjacent, x, x - 1);
                    }
                    ring.add(x);
                }
            }
            if (!simple) {
                link(adjacent, ring.get(0), ring.get(ring.size() - 1));
            }
            if (face == outer) {
                boundary = ring;
            } else {
                int centre = newVertex(adjacent);
                for (int r : ring) {
                    link(adjacent, centre, r);
                }
            }
        }

        double[] x = new double[adjacent.size()];
        double[] y = new double[adjacent.size()];
        boolean[] fixed = new boolean[adjacent.size()];
        java.util.Arrays.fill(x, centreX);
        java.util.Arrays.fill(y, centreY);
        for (int i = 0; i < boundary.size(); i++) {
            double angle = 2 * Math.PI * i / boundary.size();
            x[boundary.get(i)] = centreX + radius * Math.cos(angle);
            y[boundary.get(i)] = centreY + radius * Math.sin(angle);
            fixed[boundary.get(i)] = true;
        }
        for (int iteration = 0; iteration < 20000; iteration++) {
            double moved = 0;
            for (int v = 0; v < adjacent.size(); v++) {
                if (fixed[v] || adjacent.get(v).isEmpty()) {
                    continue;
                }
                double sumX = 0;
                double sumY = 0;
                for (int w : adjacent.get(v)) {
                    sumX += x[w];
                    sumY += y[w];
                }
                double newX = sumX / adjacent.get(v).size();
                double newY = sumY / adjacent.get(v).size();
                moved = Math.max(moved, Math.abs(newX - x[v]) + Math.abs(newY - y[v]));
                x[v] = newX;
                y[v] = newY;
            }
            if (moved < 1e-7) {
                break;
            }
        }
        for (GraphNode n : nodes) {
            int i = index.get(n);
            n.setCentre(new Point((int) Math.round(x[i]), (int) Math.round(y[i])));
        }
    }

    /**
     * @return how well a face suits the outside: faces holding the outside
     *         zone first, then faces that meet no node twice, then longer faces
     */
    private static int outsideRank(ArrayList<GraphNode> face) {
        int rank = face.size();
        if (new HashSet<GraphNode>(face).size() == face.size()) {
            rank += 10000;
        }
        for (GraphNode n : face) {
            if (n.getLabel().equals("")) {
                return rank + 1000000;
            }
        }
        return rank;
    }

    /** @return the index of a new node of the triangulated copy */
    private static int newVertex(ArrayList<ArrayList<Integer>> adjacent) {
        adjacent.add(new ArrayList<Integer>());
        return adjacent.size() - 1;
    }

    private static void link(ArrayList<ArrayList<Integer>> adjacent, int a, int b) {
        adjacent.get(a).add(b);
        adjacent.get(b).add(a);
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
