/*
 * Stand-in for the outside graph library pjr.graph (not available): a small
 * working replacement written from this project's callers.
 */
package pjr.graph;

import java.awt.Point;
import java.util.ArrayList;

/**
 * A labelled, undirected edge between two graph nodes.
 */
public class GraphEdge {

    private GraphNode from;

    private GraphNode to;

    private String label;

    /** the points the drawn edge passes through between its ends, in order from the first */
    private ArrayList<Point> bends = new ArrayList<Point>();

    public GraphEdge(GraphNode from, GraphNode to, String label) {
        this.from = from;
        this.to = to;
        this.label = label;
    }

    public GraphNode getFrom() {
        return from;
    }

    public GraphNode getTo() {
        return to;
    }

    /** @return the end of this edge that is not the given one */
    public GraphNode getOppositeEnd(GraphNode n) {
        return n == from ? to : from;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** @return the live list of bend points, empty for a straight edge */
    public ArrayList<Point> getBends() {
        return bends;
    }

    public String toString() {
        return from.getLabel() + "-" + label + "-" + to.getLabel();
    }
}
