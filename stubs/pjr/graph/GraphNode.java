/*
 * Stand-in for the outside graph library pjr.graph (not available): a small
 * working replacement written from this project's callers.
 */
package pjr.graph;

import java.awt.Point;

/**
 * A labelled node of a graph, drawn at its centre.
 */
public class GraphNode {

    private String label;

    private Point centre;

    public GraphNode(String label, Point centre) {
        this.label = label;
        this.centre = new Point(centre);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** @return a copy of the centre */
    public Point getCentre() {
        return new Point(centre);
    }

    public void setCentre(Point centre) {
        this.centre = new Point(centre);
    }

    public int getX() {
        return centre.x;
    }

    public int getY() {
        return centre.y;
    }

    public String toString() {
        return label + centre.x + "," + centre.y;
    }
}
