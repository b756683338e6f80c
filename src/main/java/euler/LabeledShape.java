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

    /**
     * @return the polygon through the current positions of this contour's
     * linked cut-points in the planar graph (empty if they do not close)
     */
    public Polygon getShape(PlanarGraph planarGraph) {
        ArrayList<Point> points = new ArrayList<Point>();
        ArrayList<Corner> corners = planarGraph.getContourCorners(label);
        for (Corner c : corners == null ? new ArrayList<Corner>() : corners) {
            points.add(c.getEdge().getPosition());
        }
        return PlanarGraph.toPolygon(points);
    }

    /** replaces the polygon and its sides */
    public void setShape(Polygon p) {
        setPolygon(p);
        updateEdges();
    }

    /**
     * @return the outer rim of the triangles this contour passes through: for
     * each cut-point in cycle order, the end of its segment outside the contour
     */
    public Polygon getContainingPolygon(PlanarGraph planarGraph) {
        ArrayList<Point> points = new ArrayList<Point>();
        ArrayList<Corner> corners = planarGraph.getContourCorners(label);
        for (Corner c : corners == null ? new ArrayList<Corner>() : corners) {
            Node segment = c.getEdge().getNode();
            points.add(segment.getFrom().getLabel().contains(label) ? segment.getTo().getCentre() : segment.getFrom().getCentre());
        }
        return PlanarGraph.toPolygon(points);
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
