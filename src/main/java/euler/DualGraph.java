package euler;

import pjr.graph.CycleSet;
import pjr.graph.Graph;
import pjr.graph.GraphEdge;
import pjr.graph.GraphNode;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

/**
 * The dual graph of an Euler diagram: one node per zone (labelled with its
 * contours, "" for the outside zone) and edges labelled with the one contour
 * that separates the two zones they join.
 */
public class DualGraph extends Graph {

    public DualGraph() {
    }

    /**
     * Builds the dual graph of an abstract diagram, its nodes on a circle.
     */
    public DualGraph(AbstractDiagram abstractDiagram) {
        ArrayList<String> zones = abstractDiagram.getZones();
        zones.add(0, "");
        for (int i = 0; i < zones.size(); i++) {
            double angle = 2 * Math.PI * i / zones.size();
            Point centre = new Point(250 + (int) Math.round(200 * Math.cos(angle)), 250 + (int) Math.round(200 * Math.sin(angle)));
            addNode(new pjr.graph.Node(zones.get(i), centre));
        }
        for (int i = 0; i < nodes.size(); i++) {
            for (int j = i + 1; j < nodes.size(); j++) {
                String difference = zoneDifference(nodes.get(i).getLabel(), nodes.get(j).getLabel());
                if (difference.length() == 1) {
                    addEdge(new pjr.graph.Edge((pjr.graph.Node) nodes.get(i), (pjr.graph.Node) nodes.get(j), difference));
                }
            }
        }
    }

    /** @return the abstract diagram whose zones are the node labels */
    public AbstractDiagram getAbstractDiagram() {
        StringBuilder description = new StringBuilder();
        for (GraphNode n : nodes) {
            description.append(n.getLabel()).append(' ');
        }
        return new AbstractDiagram(description.toString());
    }

    public static DualGraph createPlanarDual(DualGraph graph) {
        throw new UnsupportedOperationException("DualGraph.createPlanarDual");
    }

    /** @return the letters in exactly one of the two zones, sorted */
    public static String zoneDifference(String zone1, String zone2) {
        ArrayList<String> letters = AbstractDiagram.contoursOf(new ArrayList<String>(Arrays.asList(zone1, zone2)));
        StringBuilder ret = new StringBuilder();
        for (String letter : letters) {
            if (zone1.contains(letter) != zone2.contains(letter)) {
                ret.append(letter);
            }
        }
        return ret.toString();
    }

    public DualGraph findPlanarDual() {
        throw new UnsupportedOperationException("DualGraph.findPlanarDual");
    }

    public DualGraph getDualGraph() {
        throw new UnsupportedOperationException("DualGraph.getDualGraph");
    }

    public ArrayList getComponents(pjr.graph.Node start) {
        throw new UnsupportedOperationException("DualGraph.getComponents");
    }

    public void refresh() {
        throw new UnsupportedOperationException("DualGraph.refresh");
    }

    public void applyEdgeRule() {
        throw new UnsupportedOperationException("DualGraph.applyEdgeRule");
    }

    public void checkHamiltonCycle() {
        throw new UnsupportedOperationException("DualGraph.checkHamiltonCycle");
    }

    public boolean isPlanar() {
        throw new UnsupportedOperationException("DualGraph.isPlanar");
    }

    public void makeEntryCrossings() {
        throw new UnsupportedOperationException("DualGraph.makeEntryCrossings");
    }

    public void removeAllPolyEdges() {
        throw new UnsupportedOperationException("DualGraph.removeAllPolyEdges");
    }

    public void renameDisconnectedContours() {
        throw new UnsupportedOperationException("DualGraph.renameDisconnectedContours");
    }

    public boolean isConnected() {
        throw new UnsupportedOperationException("DualGraph.isConnected");
    }

    public ArrayList findFoci(boolean b) {
        throw new UnsupportedOperationException("DualGraph.findFoci");
    }

    public void fitInBounds(Point topLeft, int width, int height) {
        throw new UnsupportedOperationException("DualGraph.fitInBounds");
    }

    /** the contour layout made by buildDiagram() */
    private ContourLayout layout = null;

    /** lays the contours out from the nodes' current positions */
    public void buildDiagram() {
        layout = new ContourLayout(this);
        layout.initialise();
    }

    /** @return the contour layout kept by buildDiagram(), null before */
    public DiagramUtils getDiagram() {
        return layout;
    }

    /** @return true if buildDiagram() made a legal diagram */
    public boolean isValid() {
        return layout != null && layout.isLegalDiagram();
    }

    /** finishes the layout made by buildDiagram() */
    public void finishGraph() {
        if (layout != null) {
            layout.finish();
        }
    }

    private CycleSet cycles = null;

    /** finds the faces of the graph's straight-line drawing; getCycles() returns them */
    public void computeCycles() {
        cycles = PlanarGraph.faces(this);
    }

    /**
     * @return a new planar graph with one node per node of this graph, at its
     * centre, and one edge per edge, in the same order
     */
    public PlanarGraph generatePlanarGraph() {
        PlanarGraph ret = new PlanarGraph();
        HashMap<GraphNode, GraphNode> copies = new HashMap<GraphNode, GraphNode>();
        for (GraphNode n : nodes) {
            GraphNode copy = new GraphNode(n.getLabel(), n.getCentre());
            copies.put(n, copy);
            ret.addNode(copy);
        }
        for (GraphEdge e : edges) {
            ret.addEdge(new GraphEdge(copies.get(e.getFrom()), copies.get(e.getTo()), e.getLabel()));
        }
        return ret;
    }

    /** @return the faces found by computeCycles(), null before */
    public CycleSet getCycles() {
        return cycles;
    }
}
