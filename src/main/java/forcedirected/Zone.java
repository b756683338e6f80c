package forcedirected;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class Zone  {

    public Zone(String label, Area area, ArrayList polygons) {
        throw new UnsupportedOperationException("Zone.Zone");
    }

    public String getLabel() {
        throw new UnsupportedOperationException("Zone.getLabel");
    }

    public double getArea() {
        throw new UnsupportedOperationException("Zone.getArea");
    }

    public Point2D.Double getCentroid() {
        throw new UnsupportedOperationException("Zone.getCentroid");
    }

    public boolean containsPoint(Point2D.Double p) {
        throw new UnsupportedOperationException("Zone.containsPoint");
    }

    public ArrayList getPolygons() {
        throw new UnsupportedOperationException("Zone.getPolygons");
    }

    public static ArrayList sortZones(ArrayList zones) {
        throw new UnsupportedOperationException("Zone.sortZones");
    }
}
