package euler;

import pjr.graph.CycleSet;
import pjr.graph.GraphNode;

/**
 * A triangle of dual nodes p, q, r of the planar graph, bounded by the segments
 * pq, qr and rp. It shares the crossing set of the face it was cut from.
 */
public class Triangle {

    private Node first;

    private Node second;

    private Node third;

    private CycleSet crossingPoints;

    public Triangle(Node first, Node second, Node third, CycleSet crossingPoints) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.crossingPoints = crossingPoints;
    }

    /** @return the side pq */
    public Node getFirstVertex() {
        return first;
    }

    /** @return the side qr */
    public Node getSecondVertex() {
        return second;
    }

    /** @return the side rp */
    public Node getThirdVertex() {
        return third;
    }

    /** @return the crossing set of the face this triangle belongs to */
    public CycleSet getCrossingPoints() {
        return crossingPoints;
    }

    /** @return the side other than {@code vertex} that has {@code end} as an end, null if none */
    public Node getOtherVertex(GraphNode end, Node vertex) {
        if (vertex.getFrom() != end && vertex.getTo() != end) {
            return null;
        }
        for (Node side : new Node[] {first, second, third}) {
            if (side != vertex && (side.getFrom() == end || side.getTo() == end)) {
                return side;
            }
        }
        return null;
    }

    /** @return the corner shared by two sides */
    private static GraphNode common(Node s, Node t) {
        return s.getFrom() == t.getFrom() || s.getFrom() == t.getTo() ? s.getFrom() : s.getTo();
    }

    /** @return the dual nodes p, q, r in order */
    GraphNode[] getNodes() {
        return new GraphNode[] {common(third, first), common(first, second), common(second, third)};
    }

    /** @return "T[p q r]" with the zone labels, 0 for the outside zone */
    public String toString() {
        StringBuilder ret = new StringBuilder("T[");
        for (GraphNode n : getNodes()) {
            ret.append(ret.length() > 2 ? " " : "").append(n.getLabel().isEmpty() ? "0" : n.getLabel());
        }
        return ret.append("]").toString();
    }
}
