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

public class DiagramChecker extends DiagramUtils {

    public DiagramChecker(DualGraph dualGraph) {
        throw new UnsupportedOperationException("DiagramChecker.DiagramChecker");
    }

    protected DualGraph dualGraph;

    protected DualGraph planarGraph;

    protected boolean relaxed;

    protected boolean clipToPolygons;

    public void prepareGraph() {
        throw new UnsupportedOperationException("DiagramChecker.prepareGraph");
    }

    public void resolveContours() {
        throw new UnsupportedOperationException("DiagramChecker.resolveContours");
    }

    public DualGraph getDualGraph() {
        throw new UnsupportedOperationException("DiagramChecker.getDualGraph");
    }

    public ArrayList<LabeledShape> getContourShapes() {
        throw new UnsupportedOperationException("DiagramChecker.getContourShapes");
    }

    protected void clearCutPoints() {
        throw new UnsupportedOperationException("DiagramChecker.clearCutPoints");
    }

    protected void createContourShapes() {
        throw new UnsupportedOperationException("DiagramChecker.createContourShapes");
    }

    protected ArrayList<GraphNode> breakEdges(DualGraph g) {
        throw new UnsupportedOperationException("DiagramChecker.breakEdges");
    }

    protected ArrayList<GraphEdge> copyEdges(DualGraph g) {
        throw new UnsupportedOperationException("DiagramChecker.copyEdges");
    }

    public static void subdivideEdges(DualGraph g, int n, ArrayList<GraphNode> cycle) {
        throw new UnsupportedOperationException("DiagramChecker.subdivideEdges");
    }

    public static void combineGraphs(DualGraph g) {
        throw new UnsupportedOperationException("DiagramChecker.combineGraphs");
    }

    public static void addCutPoints(DualGraph g, CycleSet cycles) {
        throw new UnsupportedOperationException("DiagramChecker.addCutPoints");
    }
}
