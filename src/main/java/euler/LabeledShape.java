package euler;

import euler.polygon.Disc;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;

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

    /**
     * Zone label to Area for the zones the shapes make (see zoneAreas); the empty
     * label is the part of a box around the shapes outside them all.
     */
    public static HashMap zoneAreaMap(ArrayList shapes) {
        return zoneAreas(shapes);
    }

    /**
     * @return zone label (the sorted labels of the shapes holding the zone) to
     *         the zone's Area, the outside zone under the empty label; shapes
     *         with one label count as one contour, slivers are left out
     *         (Construction.mapZones)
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
        HashMap zones = zoneAreas(shapes);
        zones.remove("");
        return zones;
    }

    /**
     * The pieces of the area as polygons, vertices rounded to integers. A hole runs the other way
     * round from the outlines (the largest piece is one); it is joined to the smallest outline
     * that holds it by a slit to that outline's nearest vertex, so that the polygon's area is the
     * outline's less the hole's.
     */
    public static ArrayList toPolygons(Area a) {
        ArrayList pieces = new ArrayList();
        Polygon current = null;
        double[] coords = new double[6];
        for (PathIterator it = a.getPathIterator(null, 0.5); !it.isDone(); it.next()) {
            int type = it.currentSegment(coords);
            if (type == PathIterator.SEG_MOVETO) {
                current = new Polygon();
            }
            if (type == PathIterator.SEG_MOVETO || type == PathIterator.SEG_LINETO) {
                current.addPoint((int) Math.round(coords[0]), (int) Math.round(coords[1]));
            } else if (type == PathIterator.SEG_CLOSE && current.npoints > 2) {
                pieces.add(current);
            }
        }
        double outerSign = 0.0;
        double largest = 0.0;
        for (Object o : pieces) {
            double s = signedArea((Polygon) o);
            if (Math.abs(s) > largest) {
                largest = Math.abs(s);
                outerSign = Math.signum(s);
            }
        }
        ArrayList polygons = new ArrayList();
        ArrayList holes = new ArrayList();
        for (Object o : pieces) {
            (Math.signum(signedArea((Polygon) o)) == outerSign ? polygons : holes).add(o);
        }
        for (Object o : holes) {
            Polygon hole = (Polygon) o;
            int best = -1;
            for (int i = 0; i < polygons.size(); i++) {
                Polygon p = (Polygon) polygons.get(i);
                if (p.contains(hole.xpoints[0], hole.ypoints[0]) && (best < 0
                        || Geometry.polygonArea(p) < Geometry.polygonArea((Polygon) polygons.get(best)))) {
                    best = i;
                }
            }
            if (best < 0) {
                polygons.add(hole);
                continue;
            }
            Polygon outline = (Polygon) polygons.get(best);
            int near = 0;
            for (int i = 1; i < outline.npoints; i++) {
                if (Point.distanceSq(outline.xpoints[i], outline.ypoints[i], hole.xpoints[0], hole.ypoints[0])
                        < Point.distanceSq(outline.xpoints[near], outline.ypoints[near], hole.xpoints[0], hole.ypoints[0])) {
                    near = i;
                }
            }
            Polygon joined = new Polygon();
            for (int i = 0; i <= near; i++) {
                joined.addPoint(outline.xpoints[i], outline.ypoints[i]);
            }
            for (int i = 0; i <= hole.npoints; i++) {
                joined.addPoint(hole.xpoints[i % hole.npoints], hole.ypoints[i % hole.npoints]);
            }
            for (int i = near; i < outline.npoints; i++) {
                joined.addPoint(outline.xpoints[i], outline.ypoints[i]);
            }
            polygons.set(best, joined);
        }
        return polygons;
    }

    /** Shoelace area, positive or negative by the way the vertices run. */
    static double signedArea(Polygon p) {
        double sum = 0.0;
        for (int i = 0; i < p.npoints; i++) {
            int j = (i + 1) % p.npoints;
            sum += (double) p.xpoints[i] * p.ypoints[j] - (double) p.xpoints[j] * p.ypoints[i];
        }
        return sum / 2.0;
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
