/*
 * Stand-in for the outside graph library pjr.graph (not available): a small
 * working replacement written from this project's callers.
 */
package pjr.graph;

/**
 * An edge of a dual graph, labelled with the contour crossed between its two
 * zones ("" when unlabelled).
 */
public class Edge extends GraphEdge {

    public Edge(Node from, Node to) {
        this(from, to, "");
    }

    public Edge(Node from, Node to, String label) {
        super(from, to, label);
    }
}
