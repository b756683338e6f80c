package euler;

import euler.polygon.Disc;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class LabeledShape  {

    public LabeledShape(String label, Polygon polygon) {
        throw new UnsupportedOperationException("LabeledShape.LabeledShape");
    }

    public LabeledShape(String label, Disc disc) {
        throw new UnsupportedOperationException("LabeledShape.LabeledShape");
    }

    public String getLabel() {
        throw new UnsupportedOperationException("LabeledShape.getLabel");
    }

    public Area getArea() {
        throw new UnsupportedOperationException("LabeledShape.getArea");
    }

    public Disc getDisc() {
        throw new UnsupportedOperationException("LabeledShape.getDisc");
    }

    public Polygon getPolygon() {
        throw new UnsupportedOperationException("LabeledShape.getPolygon");
    }

    public void setPolygon(Polygon p) {
        throw new UnsupportedOperationException("LabeledShape.setPolygon");
    }

    public ArrayList<Edge> getEdges() {
        throw new UnsupportedOperationException("LabeledShape.getEdges");
    }

    public void updateEdges() {
        throw new UnsupportedOperationException("LabeledShape.updateEdges");
    }

    public void updateGeometry() {
        throw new UnsupportedOperationException("LabeledShape.updateGeometry");
    }

    public Object getPoints() {
        throw new UnsupportedOperationException("LabeledShape.getPoints");
    }

    public Polygon getShape(DualGraph planarGraph) {
        throw new UnsupportedOperationException("LabeledShape.getShape");
    }

    public void setShape(Polygon p) {
        throw new UnsupportedOperationException("LabeledShape.setShape");
    }

    public Polygon getContainingPolygon(DualGraph planarGraph) {
        throw new UnsupportedOperationException("LabeledShape.getContainingPolygon");
    }

    public static HashMap zoneAreaMap(ArrayList shapes) {
        throw new UnsupportedOperationException("LabeledShape.zoneAreaMap");
    }

    public static HashMap zoneAreas(ArrayList shapes) {
        throw new UnsupportedOperationException("LabeledShape.zoneAreas");
    }

    public static HashMap computeZoneAreas(ArrayList shapes) {
        throw new UnsupportedOperationException("LabeledShape.computeZoneAreas");
    }

    public static ArrayList toPolygons(Area a) {
        throw new UnsupportedOperationException("LabeledShape.toPolygons");
    }

    public static boolean areDisjoint(Polygon a, Polygon b) {
        throw new UnsupportedOperationException("LabeledShape.areDisjoint");
    }

    public static boolean polygonContains(Polygon outer, Polygon inner) {
        throw new UnsupportedOperationException("LabeledShape.polygonContains");
    }

    public static String abstractDescription(ArrayList shapes) {
        throw new UnsupportedOperationException("LabeledShape.abstractDescription");
    }

    public static String getAbstractDescription(ArrayList shapes) {
        throw new UnsupportedOperationException("LabeledShape.getAbstractDescription");
    }
}
