/*
 * Stand-in for the outside graph library pjr.graph (not available): a small
 * working replacement written from this project's callers.
 */
package pjr.graph;

import java.util.ArrayList;

/**
 * An undirected graph: lists of nodes and edges.
 */
public class Graph {

    protected ArrayList<GraphNode> nodes = new ArrayList<GraphNode>();

    protected ArrayList<GraphEdge> edges = new ArrayList<GraphEdge>();

    public ArrayList<GraphNode> getNodes() {
        return nodes;
    }

    public ArrayList<GraphEdge> getEdges() {
        return edges;
    }

    public void addNode(GraphNode n) {
        nodes.add(n);
    }

    public void addEdge(GraphEdge e) {
        edges.add(e);
    }

    /** removes the node and its incident edges */
    public void removeNode(GraphNode n) {
        nodes.remove(n);
        for (int i = edges.size() - 1; i >= 0; i--) {
            if (edges.get(i).getFrom() == n || edges.get(i).getTo() == n) {
                edges.remove(i);
            }
        }
    }

    /** removes the edge; nothing happens if it is not in the graph */
    public void removeEdge(GraphEdge e) {
        edges.remove(e);
    }

    /** @return the nodes joined to n by an edge, in edge order */
    public ArrayList<GraphNode> getNeighbours(GraphNode n) {
        ArrayList<GraphNode> ret = new ArrayList<GraphNode>();
        for (GraphEdge e : edges) {
            if (e.getFrom() == n) {
                ret.add(e.getTo());
            } else if (e.getTo() == n) {
                ret.add(e.getFrom());
            }
        }
        return ret;
    }
}
