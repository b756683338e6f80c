package euler.inductive;

import euler.DualGraph;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class HybridGraph  {

    public HashMap getZoneAreas() {
        throw new UnsupportedOperationException("HybridGraph.getZoneAreas");
    }

    public ArrayList getZones() {
        throw new UnsupportedOperationException("HybridGraph.getZones");
    }

    public ArrayList getContours() {
        throw new UnsupportedOperationException("HybridGraph.getContours");
    }

    public void setComparator(String description) {
        throw new UnsupportedOperationException("HybridGraph.setComparator");
    }

    public ArrayList findSimplePath(ArrayList splitZones, ArrayList interiorZones, int iteration, boolean findMinSolution) {
        throw new UnsupportedOperationException("HybridGraph.findSimplePath");
    }

    public DualGraph createEulerGraph(String contourLabel, ArrayList path) {
        throw new UnsupportedOperationException("HybridGraph.createEulerGraph");
    }

    public static ArrayList<String> getComparators() {
        throw new UnsupportedOperationException("HybridGraph.getComparators");
    }

    public static ArrayList copyZoneList(ArrayList zones) {
        throw new UnsupportedOperationException("HybridGraph.copyZoneList");
    }

    public static Point getCentroid(Polygon p) {
        throw new UnsupportedOperationException("HybridGraph.getCentroid");
    }
}
