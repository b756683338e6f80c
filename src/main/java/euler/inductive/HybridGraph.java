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
        double a = 0, cx = 0, cy = 0, mx = 0, my = 0;
        for (int i = 0; i < p.npoints; i++) {
            int j = (i + 1) % p.npoints;
            double cross = (double) p.xpoints[i] * p.ypoints[j] - (double) p.xpoints[j] * p.ypoints[i];
            a += cross;
            cx += (p.xpoints[i] + p.xpoints[j]) * cross;
            cy += (p.ypoints[i] + p.ypoints[j]) * cross;
            mx += p.xpoints[i];
            my += p.ypoints[i];
        }
        if (a == 0) {
            // no area: the mean of the vertices
            return new Point((int) Math.round(mx / p.npoints), (int) Math.round(my / p.npoints));
        }
        return new Point((int) Math.round(cx / (3 * a)), (int) Math.round(cy / (3 * a)));
    }
}
