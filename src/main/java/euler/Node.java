package euler;

import pjr.graph.GraphNode;

import java.awt.Point;
import java.util.ArrayList;

/**
 * A segment of the planar graph between two dual nodes, a side of one or two
 * triangles. The contours that separate its two zones each cross it once, at
 * a cut-point (an {@link Edge}); their order along the segment is assigned by
 * ContourLayout.
 */
public class Node {

    private GraphNode from;

    private GraphNode to;

    /** the cut-points from {@code from} to {@code to}; null until assigned */
    private ArrayList<Edge> edges = null;

    private ArrayList<Triangle> triangles = new ArrayList<Triangle>();

    public Node(GraphNode from, GraphNode to) {
        this.from = from;
        this.to = to;
    }

    /** @return the cut-points ordered from {@code getFrom()} to {@code getTo()}, null until assigned */
    public ArrayList<Edge> getEdges() {
        return edges;
    }

    /** @return the contours separating the two ends, sorted */
    public String getLabel() {
        return DualGraph.zoneDifference(from.getLabel(), to.getLabel());
    }

    /**
     * Replaces the cut-points: the i-th of k labels gets a cut-point at
     * (i+0.5)/k of the way from {@code from}, free to move between (i+0.1)/k
     * and (i+0.9)/k, with one corner.
     */
    public void setContours(ArrayList<String> contours) {
        edges = new ArrayList<Edge>();
        int k = contours.size();
        for (int i = 0; i < k; i++) {
            edges.add(new Edge(this, contours.get(i), pointAt((i + 0.5) / k), pointAt((i + 0.1) / k), pointAt((i + 0.9) / k)));
        }
    }

    /** drops the cut-points, so that the segment is unassigned again */
    void clearContours() {
        edges = null;
    }

    private Point pointAt(double t) {
        return new Point((int) Math.floor(from.getX() + t * (to.getX() - from.getX()) + 0.5),
                (int) Math.floor(from.getY() + t * (to.getY() - from.getY()) + 0.5));
    }

    /** @return the corners of contour {@code label} on this segment, an empty list if none */
    public ArrayList<Corner> getCorners(String label) {
        ArrayList<Corner> ret = new ArrayList<Corner>();
        if (edges != null) {
            for (Edge e : edges) {
                for (Corner c : e.getCorners()) {
                    if (c.getLabel().equals(label)) {
                        ret.add(c);
                    }
                }
            }
        }
        return ret;
    }

    /** @return the contours that must cross this segment, one-character strings in sorted order */
    public ArrayList<String> getContourNames() {
        ArrayList<String> ret = new ArrayList<String>();
        for (char c : getLabel().toCharArray()) {
            ret.add(String.valueOf(c));
        }
        return ret;
    }

    public GraphNode getFrom() {
        return from;
    }

    public GraphNode getTo() {
        return to;
    }

    /** @return the one or two triangles this segment is a side of */
    public ArrayList<Triangle> getTriangles() {
        return triangles;
    }

    void addTriangle(Triangle t) {
        triangles.add(t);
    }

    /**
     * Moves a cut-point between its limits: ratio 0 puts it on the limit nearer
     * the end inside its contour, 1 on the other limit.
     */
    public static void positionCutPoint(Edge cutPoint, double ratio) {
        Node node = cutPoint.getNode();
        String contour = cutPoint.getCorners().get(0).getLabel();
        GraphNode inside = node.getTo().getLabel().contains(contour) ? node.getTo() : node.getFrom();
        Point in = cutPoint.getFirstLimit();
        Point out = cutPoint.getSecondLimit();
        if (in.distance(inside.getCentre()) > out.distance(inside.getCentre())) {
            Point swap = in;
            in = out;
            out = swap;
        }
        cutPoint.setPosition(new Point((int) Math.floor(in.x + ratio * (out.x - in.x) + 0.5),
                (int) Math.floor(in.y + ratio * (out.y - in.y) + 0.5)));
    }
}
