package euler;

import pjr.graph.CycleSet;
import pjr.graph.GraphEdge;
import pjr.graph.GraphNode;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class DualGraph  {

    public DualGraph() {
        throw new UnsupportedOperationException("DualGraph.DualGraph");
    }

    public DualGraph(AbstractDiagram abstractDiagram) {
        throw new UnsupportedOperationException("DualGraph.DualGraph");
    }

    public AbstractDiagram getAbstractDiagram() {
        throw new UnsupportedOperationException("DualGraph.getAbstractDiagram");
    }

    public static DualGraph createPlanarDual(DualGraph graph) {
        throw new UnsupportedOperationException("DualGraph.createPlanarDual");
    }

    public static String zoneDifference(String zone1, String zone2) {
        throw new UnsupportedOperationException("DualGraph.zoneDifference");
    }

    public DualGraph findPlanarDual() {
        throw new UnsupportedOperationException("DualGraph.findPlanarDual");
    }

    public DualGraph getDualGraph() {
        throw new UnsupportedOperationException("DualGraph.getDualGraph");
    }

    public ArrayList<pjr.graph.Node> getNodes() {
        throw new UnsupportedOperationException("DualGraph.getNodes");
    }

    public void addNode(pjr.graph.Node n) {
        throw new UnsupportedOperationException("DualGraph.addNode");
    }

    public void addEdge(pjr.graph.Edge e) {
        throw new UnsupportedOperationException("DualGraph.addEdge");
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

    public void removeNode(GraphNode n) {
        throw new UnsupportedOperationException("DualGraph.removeNode");
    }

    public void removeEdge(GraphEdge e) {
        throw new UnsupportedOperationException("DualGraph.removeEdge");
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
