package euler;

import pjr.graph.CycleSet;
import pjr.graph.Graph;
import pjr.graph.GraphEdge;
import pjr.graph.GraphNode;

import java.awt.Point;
import java.awt.Polygon;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The planar graph ContourLayout works on: a straight-line drawing of a dual
 * graph, its faces cut into triangles whose sides (segments, {@link Node}s)
 * carry the contours' cut-points. While it is built it also holds a ring
 * around its outer face (see DiagramChecker).
 */
public class PlanarGraph extends Graph {

    private CycleSet cycles = null;

    /** computes the faces of the drawing; getCycles() returns them */
    public void computeCycles() {
        cycles = faces(this);
    }

    /**
     * Finds the faces of a straight-line plane drawing. Each node's edges are
     * sorted by angle; from a dart a->b the face goes on along the edge that
     * comes just before ba around b. Bounded faces have a positive shoelace sum,
     * the outer face a negative one.
     */
    static CycleSet faces(Graph g) {
        HashMap<GraphNode, ArrayList<GraphEdge>> rotation = new HashMap<GraphNode, ArrayList<GraphEdge>>();
        for (GraphNode n : g.getNodes()) {
            rotation.put(n, new ArrayList<GraphEdge>());
        }
        for (GraphEdge e : g.getEdges()) {
            if (e.getFrom() != e.getTo()) {
                rotation.get(e.getFrom()).add(e);
                rotation.get(e.getTo()).add(e);
            }
        }
        for (final GraphNode n : g.getNodes()) {
            Collections.sort(rotation.get(n), new Comparator<GraphEdge>() {
                public int compare(GraphEdge e1, GraphEdge e2) {
                    return Double.compare(angle(e1), angle(e2));
                }

                private double angle(GraphEdge e) {
                    return Math.atan2(e.getOppositeEnd(n).getY() - n.getY(), e.getOppositeEnd(n).getX() - n.getX());
                }
            });
        }
        HashSet<GraphEdge> usedForward = new HashSet<GraphEdge>();
        HashSet<GraphEdge> usedBackward = new HashSet<GraphEdge>();
        CycleSet ret = new CycleSet();
        for (GraphNode start : g.getNodes()) {
            for (GraphEdge startEdge : rotation.get(start)) {
                GraphNode tail = start;
                GraphEdge edge = startEdge;
                ArrayList<GraphNode> face = new ArrayList<GraphNode>();
                while ((tail == edge.getFrom() ? usedForward : usedBackward).add(edge)) {
                    face.add(tail);
                    GraphNode head = edge.getOppositeEnd(tail);
                    ArrayList<GraphEdge> around = rotation.get(head);
                    edge = around.get((around.indexOf(edge) + around.size() - 1) % around.size());
                    tail = head;
                }
                if (!face.isEmpty()) {
                    ret.addCycle(face);
                }
            }
        }
        return ret;
    }

    /** @return the faces found by computeCycles, null if not computed or cleared */
    public CycleSet getCycles() {
        return cycles;
    }

    /** @return a cycle of the graph found by depth-first search, empty if there is none */
    public ArrayList<GraphNode> findCycle() {
        HashMap<GraphNode, GraphNode> parent = new HashMap<GraphNode, GraphNode>();
        for (GraphNode root : nodes) {
            if (parent.containsKey(root)) {
                continue;
            }
            parent.put(root, null);
            ArrayList<GraphNode> stack = new ArrayList<GraphNode>();
            stack.add(root);
            while (!stack.isEmpty()) {
                GraphNode n = stack.remove(stack.size() - 1);
                for (GraphNode m : getNeighbours(n)) {
                    if (!parent.containsKey(m)) {
                        parent.put(m, n);
                        stack.add(m);
                    } else if (m != parent.get(n) && parent.get(m) != n) {
                        // n and m are joined outside the tree: the cycle runs up from both to their common ancestor
                        ArrayList<GraphNode> up = new ArrayList<GraphNode>();
                        for (GraphNode a = n; a != null; a = parent.get(a)) {
                            up.add(a);
                        }
                        ArrayList<GraphNode> down = new ArrayList<GraphNode>();
                        GraphNode b = m;
                        while (!up.contains(b)) {
                            down.add(0, b);
                            b = parent.get(b);
                        }
                        ArrayList<GraphNode> ret = new ArrayList<GraphNode>(up.subList(0, up.indexOf(b) + 1));
                        ret.addAll(down);
                        return ret;
                    }
                }
            }
        }
        return new ArrayList<GraphNode>();
    }

    /** forgets the computed faces; the CycleSet returned before is left as it is */
    public void clearCycles() {
        cycles = null;
    }

    private ArrayList<Node> vertices = new ArrayList<Node>();

    /** @return the segments, in creation order */
    public ArrayList<Node> getVertices() {
        return vertices;
    }

    private ArrayList<Triangle> triangles = new ArrayList<Triangle>();

    /** @return the triangles, in creation order */
    public ArrayList<Triangle> getTriangles() {
        return triangles;
    }

    /**
     * @return the first segment labelled {@code label}, else the first with a
     * corner of that contour, else null
     */
    public Node findVertex(String label) {
        for (Node v : vertices) {
            if (v.getLabel().equals(label)) {
                return v;
            }
        }
        for (Node v : vertices) {
            if (!v.getCorners(label).isEmpty()) {
                return v;
            }
        }
        return null;
    }

    /** @return the abstract diagram whose zones are the node labels */
    public AbstractDiagram getAbstractDiagram() {
        StringBuilder description = new StringBuilder();
        for (GraphNode n : nodes) {
            description.append(n.getLabel()).append(' ');
        }
        return new AbstractDiagram(description.toString());
    }

    /** the outer face G the ring is built around */
    private ArrayList<GraphNode> outerFace = null;

    public ArrayList<GraphNode> getOuterFace() {
        return outerFace;
    }

    public void setOuterFace(ArrayList<GraphNode> face) {
        outerFace = face;
    }

    /** the planned ring points, and for each the G node it is the offset of (null between them) */
    ArrayList<Point> ringPlan = new ArrayList<Point>();

    ArrayList<GraphNode> ringBases = new ArrayList<GraphNode>();

    /** the ring nodes, one per planned point */
    private ArrayList<GraphNode> ring = new ArrayList<GraphNode>();

    public ArrayList<GraphNode> getRing() {
        return ring;
    }

    /**
     * @return the corners of contour {@code label} in cycle order, from its
     * first corner on findVertex(label); null if there is none or the cycle
     * does not close
     */
    ArrayList<Corner> getContourCorners(String label) {
        Node start = findVertex(label);
        if (start == null || start.getCorners(label).isEmpty()) {
            return null;
        }
        int count = 0;
        for (Node v : vertices) {
            count += v.getCorners(label).size();
        }
        ArrayList<Corner> ret = new ArrayList<Corner>();
        Corner first = start.getCorners(label).get(0);
        Corner c = first;
        do {
            ret.add(c);
            c = c.getNext();
        } while (c != null && c != first && ret.size() <= count);
        return c == first ? ret : null;
    }

    /** @return a polygon of the points, consecutive duplicates dropped */
    static Polygon toPolygon(ArrayList<Point> points) {
        Polygon ret = new Polygon();
        for (int i = 0; i < points.size(); i++) {
            Point p = points.get(i);
            if (!p.equals(points.get((i + 1) % points.size()))) {
                ret.addPoint(p.x, p.y);
            }
        }
        return ret;
    }
}
