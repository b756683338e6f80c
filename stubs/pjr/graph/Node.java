/*
 * Stand-in for the outside graph library pjr.graph (not available): a small
 * working replacement written from this project's callers.
 */
package pjr.graph;

import java.awt.Point;

/**
 * A node of a dual graph: one zone, labelled with the zone's contours
 * ("" for the outside zone).
 */
public class Node extends GraphNode {

    public Node(String label, Point centre) {
        super(label, centre);
    }
}
