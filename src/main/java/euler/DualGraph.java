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

    public void buildDiagram() {
        throw new UnsupportedOperationException("DualGraph.buildDiagram");
    }

    public boolean isValid() {
        throw new UnsupportedOperationException("DualGraph.isValid");
    }

    public void finishGraph() {
        throw new UnsupportedOperationException("DualGraph.finishGraph");
    }

    public void computeCycles() {
        throw new UnsupportedOperationException("DualGraph.computeCycles");
    }

    public DualGraph generatePlanarGraph() {
        throw new UnsupportedOperationException("DualGraph.generatePlanarGraph");
    }

    public CycleSet getCycles() {
        throw new UnsupportedOperationException("DualGraph.getCycles");
    }

    public ArrayList<GraphNode> findCycle() {
        throw new UnsupportedOperationException("DualGraph.findCycle");
    }

    public void clearCycles() {
        throw new UnsupportedOperationException("DualGraph.clearCycles");
    }

    public ArrayList<Node> getVertices() {
        throw new UnsupportedOperationException("DualGraph.getVertices");
    }

    public ArrayList<Triangle> getTriangles() {
        throw new UnsupportedOperationException("DualGraph.getTriangles");
    }

    public Node findVertex(String label) {
        throw new UnsupportedOperationException("DualGraph.findVertex");
    }
}
