package euler.inductive;

import euler.AbstractDiagram;
import euler.DualGraph;
import euler.LabeledShape;
import forcedirected.Zone;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import pjr.graph.GraphEdge;
import pjr.graph.GraphNode;
import pjr.graph.Node;

/**
 * The hybrid graph of a drawn diagram: one node per zone, at the zone's centroid, the outside
 * zone (listed as "0") included, its node outside the contours, and an edge between two zones
 * that differ in exactly one contour. It finds the paths a new contour can take through the zones and builds the dual
 * graph of the diagram with that contour added.
 */
public class HybridGraph {
    /** The only comparator: the smallest perimeter through the zone centroids. */
    private static final String SHORTEST_PATH = "Shortest Path";
    
    /** How far beyond the contours' bounds the outside zone's node lies. */
    private static final int OUTSIDE_GAP = 40;
    
    /** How many places round the contours are tried for the outside zone's node. */
    private static final int OUTSIDE_DIRECTIONS = 16;
    
    /** How far a new node lies beside its zone's node when the path has fewer than three zones. */
    private static final int SIDE_GAP = 20;
    
    /** The zone labels, sorted, the outside zone as "0". */
    private ArrayList<String> zones = new ArrayList<String>();
    
    /** The node position of each zone. */
    private HashMap<String, Point> centres = new HashMap<String, Point>();
    
    /** Zone label to Double area, for every zone but the outside one. */
    private HashMap<String, Double> zoneAreas = new HashMap<String, Double>();
    
    /** The contour labels, sorted. */
    private ArrayList<String> contours;
    
    /** The edges, each a pair of zone labels. */
    private ArrayList<String[]> edges = new ArrayList<String[]>();
    
    /** The comparator used when the best path rather than the first is asked for. */
    private String comparator = SHORTEST_PATH;
    
    /**
     * Builds the hybrid graph of the given contours.
     * @param shapes The contours, as LabeledShapes.
     */
    public HybridGraph(final ArrayList shapes) {
        ArrayList<String> labels = new ArrayList<String>();
        Rectangle bounds = null;
        
        for (Iterator s = shapes.iterator(); s.hasNext();) {
            LabeledShape shape = (LabeledShape) s.next();
            labels.add(shape.getLabel());
            Rectangle r = shape.getPolygon().getBounds();
            bounds = bounds == null ? r : bounds.union(r);
        }
        
        contours = AbstractDiagram.contoursOf(labels);
        zones.add("0");
        
        if (bounds == null) {
            centres.put("0", new Point(0, 0));
        } else {
            HashMap areas = LabeledShape.computeZoneAreas(shapes);
            
            for (Iterator e = areas.keySet().iterator(); e.hasNext();) {
                String label = (String) e.next();
                Area area = (Area) areas.get(label);
                Zone zone = new Zone(label, area, LabeledShape.toPolygons(area));
                zones.add(label);
                zoneAreas.put(label, zone.getArea());
                centres.put(label, insidePoint(zone.getCentroid(), area));
            }
        }
        
        AbstractDiagram.sortZones(zones);
        
        for (int i = 0; i < zones.size(); i++) {
            for (int j = i + 1; j < zones.size(); j++) {
                if (joined(zones.get(i), zones.get(j))) {
                    edges.add(new String[] {zones.get(i), zones.get(j)});
                }
            }
        }
        
        if (bounds != null) {
            placeOutside(bounds);
        }
    }
    
    /**
     * Places the outside zone's node: of the points round the contours, the one from which its
     * edges cross fewest other edges and, of those, the furthest from the zones it is not joined
     * to (the first from the top, clockwise, when they tie).
     */
    private void placeOutside(final Rectangle bounds) {
        double radius = Math.hypot(bounds.width, bounds.height) / 2 + OUTSIDE_GAP;
        Point2D.Double inner = new Point2D.Double(bounds.getCenterX(), bounds.getCenterY());
        int count = 0;
        
        for (String zone : zones) {
            if (!zone.equals("0") && !joined("0", zone)) {
                inner.x = (inner.x * count + centres.get(zone).x) / (count + 1);
                inner.y = (inner.y * count + centres.get(zone).y) / (count + 1);
                count++;
            }
        }
        
        Point best = null;
        int fewest = Integer.MAX_VALUE;
        
        for (int k = 0; k < OUTSIDE_DIRECTIONS; k++) {
            double angle = 2 * Math.PI * k / OUTSIDE_DIRECTIONS;
            Point p = new Point((int) Math.round(bounds.getCenterX() + radius * Math.sin(angle)),
                                (int) Math.round(bounds.getCenterY() - radius * Math.cos(angle)));
            int crossings = 0;
            
            for (String[] e1 : edges) {
                for (String[] e2 : edges) {
                    if (e1[0].equals("0") && !e2[0].equals(e1[1]) && !e2[1].equals(e1[1]) && !e2[0].equals("0")
                            && new Line2D.Double(p, centres.get(e1[1])).intersectsLine(
                                    new Line2D.Double(centres.get(e2[0]), centres.get(e2[1])))) {
                        crossings++;
                    }
                }
            }
            
            if (crossings < fewest || crossings == fewest && p.distance(inner) > best.distance(inner) + 1) {
                best = p;
                fewest = crossings;
            }
        }
        
        centres.put("0", best);
    }
    
    /**
     * The centroid when it lies in the zone, else the middle of the longest run of the zone
     * along the centroid's row, so that the node lies in its zone (a ring's centroid does not).
     */
    private static Point insidePoint(final Point2D.Double centroid, final Area area) {
        Point ret = new Point((int) Math.round(centroid.x), (int) Math.round(centroid.y));
        
        if (area.contains(ret)) {
            return ret;
        }
        
        Rectangle r = area.getBounds();
        int bestStart = 0;
        int bestLength = 0;
        int start = 0;
        
        for (int x = r.x; x <= r.x + r.width; x++) {
            if (!area.contains(x, ret.y)) {
                start = x + 1;
            } else if (x - start + 1 > bestLength) {
                bestStart = start;
                bestLength = x - start + 1;
            }
        }
        
        if (bestLength > 0) {
            ret.x = bestStart + bestLength / 2;
        }
        
        return ret;
    }
    
    /** @return the zone label as used in dual graphs: "" for the outside zone. */
    private static String inner(final String zone) {
        return AbstractDiagram.isOutsideZone(zone) ? "" : zone;
    }
    
    /** @return the zone label as used in this graph: "0" for the outside zone. */
    private static String outer(final String zone) {
        return AbstractDiagram.isOutsideZone(zone) ? "0" : zone;
    }
    
    /**
     * @return zone label to Double area, for every zone but the outside one.
     */
    public HashMap getZoneAreas() {
        return new HashMap(zoneAreas);
    }
    
    /**
     * @return the zone labels, sorted, the outside zone as "0".
     */
    public ArrayList getZones() {
        return new ArrayList(zones);
    }
    
    /**
     * @return a copy of the contour labels.
     */
    public ArrayList getContours() {
        return new ArrayList(contours);
    }
    
    /**
     * Selects the comparator used to pick the best path.
     * @param description One of getComparators().
     */
    public void setComparator(String description) {
        comparator = description;
    }
    
    /**
     * Finds a path for a new contour: the cyclic list of zones it passes through, each split zone
     * once, consecutive zones (and last to first) joined by an edge, the interior zones inside the
     * polygon through the path's centroids and the other zones outside it. Paths are enumerated
     * depth first from the first split zone, neighbours in zone order, each cycle in one
     * direction only.
     * @param splitZones The zones the new contour splits ("" for the outside zone).
     * @param interiorZones The zones the new contour holds.
     * @param iteration How many paths to skip, in the order enumerated or, for the comparator, in
     * its order.
     * @param findMinSolution True for the paths in the order enumerated, false for the
     * comparator's order.
     * @return The path, as zone labels with "" for the outside zone, or null when there is none.
     */
    public ArrayList findSimplePath(ArrayList splitZones, ArrayList interiorZones, int iteration, boolean findMinSolution) {
        ArrayList<String> split = new ArrayList<String>();
        
        for (Iterator z = splitZones.iterator(); z.hasNext();) {
            split.add(outer((String) z.next()));
        }
        
        ArrayList<String> interior = new ArrayList<String>();
        
        for (Iterator z = interiorZones.iterator(); z.hasNext();) {
            interior.add(outer((String) z.next()));
        }
        
        if (split.isEmpty()) {
            return null;
        }
        
        Collections.sort(split, new Comparator<String>() {
            public int compare(String z1, String z2) {
                return zones.indexOf(z1) - zones.indexOf(z2);
            }
        });
        ArrayList<ArrayList<String>> paths = new ArrayList<ArrayList<String>>();
        ArrayList<String> path = new ArrayList<String>();
        path.add(split.get(0));
        int wanted = findMinSolution ? iteration + 1 : Integer.MAX_VALUE;
        extendPaths(path, split, interior, paths, wanted);
        
        if (!findMinSolution && SHORTEST_PATH.equals(comparator)) {
            Collections.sort(paths, new Comparator<ArrayList<String>>() {
                public int compare(ArrayList<String> p1, ArrayList<String> p2) {
                    return Double.compare(perimeter(p1), perimeter(p2));
                }
            });
        }
        
        if (iteration >= paths.size()) {
            return null;
        }
        
        ArrayList ret = new ArrayList();
        
        for (String zone : paths.get(iteration)) {
            ret.add(inner(zone));
        }
        
        return ret;
    }
    
    /**
     * Depth-first extension of a partial path, adding each complete valid path to paths until
     * wanted paths are found.
     */
    private void extendPaths(final ArrayList<String> path, final ArrayList<String> split,
                             final ArrayList<String> interior, final ArrayList<ArrayList<String>> paths,
                             final int wanted) {
        if (paths.size() >= wanted) {
            return;
        }
        
        String last = path.get(path.size() - 1);
        
        if (path.size() == split.size()) {
            int n = path.size();
            
            if ((n == 1 || joined(last, path.get(0)))
                    && (n < 3 || split.indexOf(path.get(1)) < split.indexOf(last))
                    && separates(path, interior)) {
                paths.add(new ArrayList<String>(path));
            }
            
            return;
        }
        
        for (String next : split) {
            if (!path.contains(next) && joined(last, next)) {
                path.add(next);
                extendPaths(path, split, interior, paths, wanted);
                path.remove(path.size() - 1);
            }
        }
    }
    
    /** @return true when the two zones differ in exactly one contour. */
    private static boolean joined(final String z1, final String z2) {
        return DualGraph.zoneDifference(inner(z1), inner(z2)).length() == 1;
    }
    
    /**
     * @return true when the interior zones lie inside the polygon through the path's centroids
     * and every other zone not on the path lies outside it.
     */
    private boolean separates(final ArrayList<String> path, final ArrayList<String> interior) {
        Polygon polygon = new Polygon();
        
        for (String zone : path) {
            polygon.addPoint(centres.get(zone).x, centres.get(zone).y);
        }
        
        for (String zone : zones) {
            if (!path.contains(zone)
                    && (path.size() > 2 && polygon.contains(centres.get(zone))) != interior.contains(zone)) {
                return false;
            }
        }
        
        return true;
    }
    
    /** @return the length of the closed path through the zone centroids. */
    private double perimeter(final ArrayList<String> path) {
        double length = 0;
        
        for (int i = 0; i < path.size(); i++) {
            length += centres.get(path.get(i)).distance(centres.get(path.get((i + 1) % path.size())));
        }
        
        return length;
    }
    
    /**
     * Builds the dual graph of the diagram with a new contour along a path: the old zones, plus
     * zone + contourLabel for each zone on the path, the zones inside the path's polygon
     * replaced by zone + contourLabel; edges between zones that differ in exactly one contour,
     * less those that cross a shorter one when every placement of the new nodes has crossings.
     * Old nodes keep their positions; each new node is placed half way between its zone's node
     * and the centroid of the path (beside it, when the path has fewer than three zones).
     * @param contourLabel The new contour's label.
     * @param path A path from findSimplePath.
     * @return The new dual graph, drawn with no crossing edges.
     */
    public DualGraph createEulerGraph(String contourLabel, ArrayList path) {
        ArrayList<String> p = new ArrayList<String>();
        Polygon polygon = new Polygon();
        double cx = 0;
        double cy = 0;
        
        for (Iterator z = path.iterator(); z.hasNext();) {
            String zone = outer((String) z.next());
            Point c = centres.get(zone);
            p.add(zone);
            polygon.addPoint(c.x, c.y);
            cx += c.x / (double) path.size();
            cy += c.y / (double) path.size();
        }
        
        // Beside the path: a one-zone path's node towards the middle of the drawing first (a
        // contour nested in a zone of the outer face cannot be laid out), either side of a
        // two-zone one.
        double[][] sides = {{0, 0}};
        
        if (p.size() == 1) {
            double mx = 0;
            double my = 0;
            for (Point c : centres.values()) {
                mx += (c.x - cx) / centres.size();
                my += (c.y - cy) / centres.size();
            }
            double length = Math.hypot(mx, my);
            if (length < 1) {
                mx = 0;
                my = 1;
                length = 1;
            }
            sides = new double[][] {{mx * SIDE_GAP / length, my * SIDE_GAP / length}, {-mx * SIDE_GAP / length, -my * SIDE_GAP / length}};
        } else if (p.size() == 2) {
            Point a = centres.get(p.get(0));
            Point b = centres.get(p.get(1));
            double length = Math.max(1, a.distance(b));
            double nx = -(b.y - a.y) * SIDE_GAP / length;
            double ny = (b.x - a.x) * SIDE_GAP / length;
            sides = new double[][] {{nx, ny}, {-nx, -ny}};
        }
        
        DualGraph crossed = null;
        
        for (double[] side : sides) {
            DualGraph graph = new DualGraph();
            
            for (String zone : zones) {
                Point c = centres.get(zone);
                String label = inner(zone);
                
                if (!p.contains(zone) && p.size() > 2 && polygon.contains(c)) {
                    label = withContour(label, contourLabel);
                }
                
                graph.addNode(new Node(label, c));
                
                if (p.contains(zone)) {
                    Point n = new Point((int) Math.round((c.x + cx) / 2 + side[0]),
                                        (int) Math.round((c.y + cy) / 2 + side[1]));
                    graph.addNode(new Node(withContour(label, contourLabel), n));
                }
            }
            
            graph.addZoneEdges();
            
            if (!hasCrossings(graph)) {
                return graph;
            }
            
            if (crossed == null) {
                crossed = graph;
            }
        }
        
        return DualGraph.createPlanarDual(crossed);
    }
    
    /** @return the zone's letters and the contour's, sorted. */
    public static String withContour(final String zone, final String contourLabel) {
        ArrayList<String> letters = AbstractDiagram.contoursOf(new ArrayList<String>(java.util.Arrays.asList(zone, contourLabel)));
        StringBuilder ret = new StringBuilder();
        
        for (String letter : letters) {
            ret.append(letter);
        }
        
        return ret.toString();
    }
    
    /**
     * @return true when two edges of the graph's straight-line drawing cross or overlap.
     */
    private static boolean hasCrossings(final DualGraph graph) {
        ArrayList<GraphEdge> list = graph.getEdges();
        
        for (int i = 0; i < list.size(); i++) {
            for (int j = i + 1; j < list.size(); j++) {
                GraphEdge e1 = list.get(i);
                GraphEdge e2 = list.get(j);
                Line2D l1 = new Line2D.Double(e1.getFrom().getCentre(), e1.getTo().getCentre());
                Line2D l2 = new Line2D.Double(e2.getFrom().getCentre(), e2.getTo().getCentre());
                GraphNode shared = null;
                
                if (e1.getFrom() == e2.getFrom() || e1.getFrom() == e2.getTo()) {
                    shared = e1.getFrom();
                } else if (e1.getTo() == e2.getFrom() || e1.getTo() == e2.getTo()) {
                    shared = e1.getTo();
                }
                
                if (shared == null) {
                    if (l1.intersectsLine(l2)) {
                        return true;
                    }
                } else if (l1.ptSegDist(e2.getOppositeEnd(shared).getCentre()) < 1
                           || l2.ptSegDist(e1.getOppositeEnd(shared).getCentre()) < 1) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * Draws each zone's area at its node and, when asked, the graph: edges, nodes and labels.
     * @param g The graphics to draw on.
     * @param showGraph Whether to draw the graph too.
     */
    public void paint(final Graphics2D g, final boolean showGraph) {
        if (showGraph) {
            g.setColor(Color.RED);
            
            for (String[] edge : edges) {
                Point a = centres.get(edge[0]);
                Point b = centres.get(edge[1]);
                g.drawLine(a.x, a.y, b.x, b.y);
            }
            
            for (String zone : zones) {
                Point c = centres.get(zone);
                g.fillOval(c.x - 4, c.y - 4, 8, 8);
                g.drawString(zone, c.x + 6, c.y - 6);
            }
        }
        
        g.setColor(Color.BLACK);
        
        for (String zone : zoneAreas.keySet()) {
            Point c = centres.get(zone);
            g.drawString(Long.toString(Math.round(zoneAreas.get(zone))), c.x - 12, c.y + 16);
        }
    }
    
    /**
     * @return the descriptions of the comparators.
     */
    public static ArrayList<String> getComparators() {
        ArrayList<String> ret = new ArrayList<String>();
        ret.add(SHORTEST_PATH);
        return ret;
    }
    
    /**
     * @return a copy of a zone list.
     */
    public static ArrayList copyZoneList(ArrayList zones) {
        return new ArrayList(zones);
    }
    
    /**
     * @return the centroid of the polygon's area, or the mean of its vertices when it has no area.
     */
    public static Point getCentroid(Polygon p) {
        double a = 0;
        double cx = 0;
        double cy = 0;
        double mx = 0;
        double my = 0;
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
