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

    /**
     * @return a new Area of the disc's shape, or of the polygon for a shape
     *         that has no disc
     */
    public Area getArea() {
        return new Area(disc != null ? disc.getShape() : polygon);
    }

    public Disc getDisc() {
        return disc;
    }

    public Polygon getPolygon() {
        return polygon;
    }

    public void setPolygon(Polygon p) {
        polygon = p;
    }

    /** the polygon sides, rebuilt by updateEdges() */
    private ArrayList<Edge> edges = null;

    public ArrayList<Edge> getEdges() {
        if (edges == null) {
            updateEdges();
        }
        return edges;
    }

    /**
     * Rebuilds the edges from the polygon: edge i runs from vertex i to vertex
     * i+1, the last one back to vertex 0.
     */
    public void updateEdges() {
        edges = new ArrayList<Edge>();
        for (int i = 0; i < polygon.npoints; i++) {
            int j = (i + 1) % polygon.npoints;
            edges.add(new Edge(new Line2D.Double(polygon.xpoints[i], polygon.ypoints[i],
                    polygon.xpoints[j], polygon.ypoints[j])));
        }
    }

    /**
     * Refreshes what the polygon derives from its vertices (its bounds), after
     * they were written in place.
     */
    public void updateGeometry() {
        polygon.invalidate();
    }

    /** @return the polygon's vertices in order */
    public ArrayList<Point> getPoints() {
        ArrayList<Point> points = new ArrayList<Point>();
        for (int i = 0; i < polygon.npoints; i++) {
            points.add(new Point(polygon.xpoints[i], polygon.ypoints[i]));
        }
        return points;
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

    /**
     * @return zone name to Area for the shapes, as Construction.mapZones
     */
    public static HashMap zoneAreas(ArrayList shapes) {
        return euler.construction.Construction.mapZones(shapes);
    }

    /**
     * @return zone label (the sorted labels of the shapes containing the
     *         region) to the zone's Area, for every non-empty zone but the
     *         outside one
     */
    public static HashMap computeZoneAreas(ArrayList shapes) {
        ArrayList sorted = new ArrayList(shapes);
        Collections.sort(sorted, new Comparator() {
            public int compare(Object o1, Object o2) {
                return ((LabeledShape) o1).getLabel().compareTo(((LabeledShape) o2).getLabel());
            }
        });
        // Each shape in turn splits every zone found so far into the part
        // inside it and the part outside; what it covers of no zone yet is its
        // own zone. Shapes go in label order, so the labels come out sorted.
        HashMap<String, Area> zones = new HashMap<String, Area>();
        Area covered = new Area();
        for (Object o : sorted) {
            LabeledShape ls = (LabeledShape) o;
            Area shape = ls.polygon != null ? new Area(ls.polygon) : ls.getArea();
            HashMap<String, Area> next = new HashMap<String, Area>();
            for (Map.Entry<String, Area> e : zones.entrySet()) {
                Area in = (Area) e.getValue().clone();
                in.intersect(shape);
                Area out = (Area) e.getValue().clone();
                out.subtract(shape);
                addZone(next, e.getKey() + ls.getLabel(), in);
                addZone(next, e.getKey(), out);
            }
            Area alone = (Area) shape.clone();
            alone.subtract(covered);
            addZone(next, ls.getLabel(), alone);
            covered.add(shape);
            zones = next;
        }
        return zones;
    }

    /** Adds the area under the label, to what is there, unless it is empty. */
    private static void addZone(HashMap<String, Area> zones, String label, Area a) {
        if (a.isEmpty()) {
            return;
        }
        if (zones.containsKey(label)) {
            zones.get(label).add(a);
        } else {
            zones.put(label, a);
        }
    }

    /**
     * @return the closed sub-paths of the area, flattened, as polygons (a hole
     *         runs the other way round from its outer boundary)
     */
    public static ArrayList toPolygons(Area a) {
        ArrayList<Polygon> polygons = new ArrayList<Polygon>();
        Polygon current = new Polygon();
        double[] c = new double[6];
        for (PathIterator i = a.getPathIterator(null, 1.0); !i.isDone(); i.next()) {
            int type = i.currentSegment(c);
            if (type == PathIterator.SEG_MOVETO) {
                current = new Polygon();
            }
            if (type == PathIterator.SEG_CLOSE) {
                polygons.add(current);
            } else {
                current.addPoint((int) Math.round(c[0]), (int) Math.round(c[1]));
            }
        }
        return polygons;
    }

    /**
     * @return true if the outlines of the two shapes do not cross: they are
     *         apart or one lies inside the other (to about a square unit)
     */
    public static boolean areDisjoint(Polygon a, Polygon b) {
        Area both = new Area(a);
        both.intersect(new Area(b));
        Area aOnly = new Area(a);
        aOnly.subtract(new Area(b));
        Area bOnly = new Area(b);
        bOnly.subtract(new Area(a));
        return euler.construction.Construction.area(both) < 1
            || euler.construction.Construction.area(aOnly) < 1
            || euler.construction.Construction.area(bOnly) < 1;
    }

    /** @return true if no part of inner lies outside outer */
    public static boolean polygonContains(Polygon outer, Polygon inner) {
        Area outside = new Area(inner);
        outside.subtract(new Area(outer));
        return outside.isEmpty();
    }

    public static String abstractDescription(ArrayList shapes) {
        return getAbstractDescription(shapes);
    }

    /**
     * @return the abstract description of the zones the shapes form, e.g.
     *         "0 a b ab": "0" first, then the zones by length, then
     *         alphabetically
     */
    public static String getAbstractDescription(ArrayList shapes) {
        StringBuilder zones = new StringBuilder("0");
        for (Object zone : computeZoneAreas(shapes).keySet()) {
            zones.append(' ').append(zone);
        }
        return new AbstractDiagram(zones.toString()).toString();
    }
}
