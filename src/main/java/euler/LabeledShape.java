package euler;

import euler.polygon.Disc;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

/**
 * A labelled contour: a polygon read from a file or laid out, or a disc of the
 * piercing construction.
 */
public class LabeledShape {

    /** the contour label, one character */
    private String label;

    private Polygon polygon = null;

    private Disc disc = null;

    public LabeledShape(String label, Polygon polygon) {
        this.label = label;
        this.polygon = polygon;
    }

    public LabeledShape(String label, Disc disc) {
        this.label = label;
        this.disc = disc;
    }

    public String getLabel() {
        return label;
    }

    public Area getArea() {
        throw new UnsupportedOperationException("LabeledShape.getArea");
    }

    public Disc getDisc() {
        return disc;
    }

    public Polygon getPolygon() {
        return polygon;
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
