package euler;

import pjr.graph.GraphNode;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class Node  {

    public ArrayList<Edge> getEdges() {
        throw new UnsupportedOperationException("Node.getEdges");
    }

    public String getLabel() {
        throw new UnsupportedOperationException("Node.getLabel");
    }

    public void setContours(ArrayList<String> contours) {
        throw new UnsupportedOperationException("Node.setContours");
    }

    public ArrayList<Corner> getCorners(String label) {
        throw new UnsupportedOperationException("Node.getCorners");
    }

    public ArrayList<String> getContourNames() {
        throw new UnsupportedOperationException("Node.getContourNames");
    }

    public GraphNode getFrom() {
        throw new UnsupportedOperationException("Node.getFrom");
    }

    public GraphNode getTo() {
        throw new UnsupportedOperationException("Node.getTo");
    }

    public ArrayList<Triangle> getTriangles() {
        throw new UnsupportedOperationException("Node.getTriangles");
    }

    public static void positionCutPoint(Edge cutPoint, double ratio) {
        throw new UnsupportedOperationException("Node.positionCutPoint");
    }
}
