package euler;

import pjr.graph.CycleSet;
import pjr.graph.GraphEdge;
import pjr.graph.GraphNode;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.geom.Area;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Builds the contours of a laid-out dual graph and checks them. The dual
 * graph's straight-line drawing is copied to a planar graph, a ring is put
 * around its outer face, every face is cut into triangles and the subclass
 * (ContourLayout) assigns the contours' cut-points on the triangles' sides.
 * The checks compare the drawn contours with the dual graph.
 */
public abstract class DiagramChecker extends DiagramUtils {

    /** stores the dual graph; the layout is made by initialise() */
    public DiagramChecker(DualGraph dualGraph) {
        this.dualGraph = dualGraph;
    }

    protected DualGraph dualGraph;

    protected PlanarGraph planarGraph = null;

    /** when true, the contours' corner angles are smoothed */
    protected boolean relaxed = false;

    /** when true, the contours are fitted inside the triangles they pass through */
    protected boolean clipToPolygons = false;

    /** builds the planar graph with its triangles, then resolves the contours */
    public abstract void prepareGraph();

    /** assigns the cut-points, links them and makes the contour shapes */
    public abstract void resolveContours();

    public DualGraph getDualGraph() {
        return dualGraph;
    }

    private ArrayList<LabeledShape> contourShapes = new ArrayList<LabeledShape>();

    /** @return the contours made by the layout, one per contour in sorted order; empty before */
    public ArrayList<LabeledShape> getContourShapes() {
        return contourShapes;
    }

    /** drops every cut-point and recorded crossing and the contour shapes, so that the contours can be resolved again */
    protected void clearCutPoints() {
        for (Node v : planarGraph.getVertices()) {
            v.clearContours();
        }
        for (Triangle t : planarGraph.getTriangles()) {
            t.getCrossingPoints().clearCrossings();
        }
        contourShapes.clear();
    }

    /** makes one shape per contour from the positions of its linked cut-points */
    protected void createContourShapes() {
        contourShapes.clear();
        for (String label : dualGraph.getAbstractDiagram().getContours()) {
            ArrayList<Corner> corners = planarGraph.getContourCorners(label);
            if (corners != null) {
                ArrayList<Point> points = new ArrayList<Point>();
                for (Corner c : corners) {
                    points.add(c.getEdge().getPosition());
                }
                contourShapes.add(new LabeledShape(label, PlanarGraph.toPolygon(points)));
            }
        }
    }

    /** the distance in pixels between the outer face G and its ring */
    private static final int RING_GAP = 40;

    /** @return cross(a, b, c), positive where a, b, c turn the way a bounded face goes round */
    private static long cross(GraphNode a, GraphNode b, GraphNode c) {
        return (long) (b.getX() - a.getX()) * (c.getY() - a.getY()) - (long) (b.getY() - a.getY()) * (c.getX() - a.getX());
    }

    /** adds to the ring plan the point base + offset * (nx, ny), its offset capped by the distance to the G edges not containing it */
    private static void planRingPoint(PlanarGraph g, ArrayList<GraphNode> cycle, double x, double y, double nx, double ny,
            GraphNode base, int onEdge) {
        double offset = RING_GAP;
        int m = cycle.size();
        for (int j = 0; j < m; j++) {
            GraphNode a = cycle.get(j);
            GraphNode b = cycle.get((j + 1) % m);
            if (j == onEdge || (base != null && (a == base || b == base)) || (onEdge >= 0 && sameEdge(cycle, j, onEdge))) {
                continue;
            }
            offset = Math.min(offset, 0.4 * Line2D.ptSegDist(a.getX(), a.getY(), b.getX(), b.getY(), x, y));
        }
        g.ringPlan.add(new Point((int) Math.round(x + offset * nx), (int) Math.round(y + offset * ny)));
        g.ringBases.add(base);
    }

    /** @return true if edges i and j of the cycle join the same two nodes (a walk that repeats nodes goes both ways along an edge) */
    private static boolean sameEdge(ArrayList<GraphNode> cycle, int i, int j) {
        int m = cycle.size();
        return cycle.get(i) == cycle.get((j + 1) % m) && cycle.get((i + 1) % m) == cycle.get(j);
    }

    /**
     * Plans the ring G' around the outer face G: G with its edges cut into
     * pieces of at most maxLength, pushed outward. Nothing is added to the graph.
     */
    public static void subdivideEdges(PlanarGraph g, int maxLength, ArrayList<GraphNode> cycle) {
        g.setOuterFace(cycle);
        g.ringPlan.clear();
        g.ringBases.clear();
        int m = cycle.size();
        double sign = CycleSet.signedArea(cycle) > 0 ? -1 : 1;
        double[][] normals = new double[m][2];
        for (int i = 0; i < m; i++) {
            GraphNode a = cycle.get(i);
            GraphNode b = cycle.get((i + 1) % m);
            double length = a.getCentre().distance(b.getCentre());
            if (length > 0) {
                normals[i][0] = -sign * (b.getY() - a.getY()) / length;
                normals[i][1] = sign * (b.getX() - a.getX()) / length;
            }
        }
        for (int i = 0; i < m; i++) {
            GraphNode a = cycle.get(i);
            GraphNode b = cycle.get((i + 1) % m);
            double[] n = normals[i];
            double[] previous = normals[(i + m - 1) % m];
            double vx = n[0] + previous[0];
            double vy = n[1] + previous[1];
            double length = Math.hypot(vx, vy);
            GraphNode before = cycle.get((i + m - 1) % m);
            if (length < 1e-9 && before == b && a != b) {
                // the walk turns back at a leaf: the ring goes round its end
                double d = a.getCentre().distance(b.getCentre());
                vx = (a.getX() - b.getX()) / d;
                vy = (a.getY() - b.getY()) / d;
            } else if (length < 1e-9) {
                vx = n[0];
                vy = n[1];
            } else {
                vx /= length;
                vy /= length;
            }
            planRingPoint(g, cycle, a.getX(), a.getY(), vx, vy, a, -1);
            // a walk along one edge and back gets a ring point beside each side, so the ring encloses it
            int k = Math.max(m == 2 ? 2 : 1, (int) Math.ceil(a.getCentre().distance(b.getCentre()) / maxLength));
            for (int j = 1; j < k; j++) {
                double t = (double) j / k;
                planRingPoint(g, cycle, a.getX() + t * (b.getX() - a.getX()), a.getY() + t * (b.getY() - a.getY()),
                        n[0], n[1], null, i);
            }
        }
    }

    /** @return the ring nodes, one per planned point, added to the graph; they lie in the outside zone */
    protected static ArrayList<GraphNode> breakEdges(PlanarGraph g) {
        ArrayList<GraphNode> ring = g.getRing();
        ring.clear();
        for (Point p : g.ringPlan) {
            GraphNode n = new GraphNode("", p);
            g.addNode(n);
            ring.add(n);
        }
        return new ArrayList<GraphNode>(ring);
    }

    /** @return the ring edges, each ring node to the next, added to the graph */
    protected static ArrayList<GraphEdge> copyEdges(PlanarGraph g) {
        ArrayList<GraphEdge> ret = new ArrayList<GraphEdge>();
        ArrayList<GraphNode> ring = g.getRing();
        for (int j = 0; j < ring.size(); j++) {
            GraphEdge e = new GraphEdge(ring.get(j), ring.get((j + 1) % ring.size()), "");
            g.addEdge(e);
            ret.add(e);
        }
        return ret;
    }

    /** joins G and its ring: a spoke from every G node to its ring point */
    public static void combineGraphs(PlanarGraph g) {
        ArrayList<GraphNode> ring = g.getRing();
        for (int j = 0; j < ring.size(); j++) {
            GraphNode base = g.ringBases.get(j);
            if (base != null) {
                g.addEdge(new GraphEdge(base, ring.get(j), base.getLabel()));
            }
        }
    }

    /**
     * Cuts every bounded face into triangles and makes their sides, one segment
     * per pair of nodes. The triangles of a face share one crossing set; the
     * faces between G and its ring share G's.
     */
    public static void addCutPoints(PlanarGraph g, CycleSet cycles) {
        ArrayList<GraphNode> outer = cycles.getOuterCycle();
        HashSet<GraphNode> ring = new HashSet<GraphNode>(g.getRing());
        CycleSet outerCrossings = null;
        HashMap<GraphNode, HashMap<GraphNode, Node>> segments = new HashMap<GraphNode, HashMap<GraphNode, Node>>();
        for (ArrayList<GraphNode> face : cycles.getCycles()) {
            if (face == outer) {
                continue;
            }
            CycleSet crossings;
            if (!Collections.disjoint(face, ring)) {
                if (outerCrossings == null) {
                    outerCrossings = new CycleSet();
                    outerCrossings.addCycle(g.getOuterFace());
                }
                crossings = outerCrossings;
            } else {
                crossings = new CycleSet();
                crossings.addCycle(face);
            }
            for (GraphNode[] t : triangulate(face)) {
                Node pq = segment(g, segments, t[0], t[1]);
                Node qr = segment(g, segments, t[1], t[2]);
                Node rp = segment(g, segments, t[2], t[0]);
                Triangle triangle = new Triangle(pq, qr, rp, crossings);
                for (Node side : new Node[] {pq, qr, rp}) {
                    if (side.getTriangles().size() == 2) {
                        // only where edges of the drawing cross; the contours could not be followed round
                        throw new IllegalStateException("segment " + zoneName(side.getFrom().getLabel()) + "-"
                                + zoneName(side.getTo().getLabel()) + " in more than two triangles: the drawing is not plane");
                    }
                }
                g.getTriangles().add(triangle);
                pq.addTriangle(triangle);
                qr.addTriangle(triangle);
                rp.addTriangle(triangle);
            }
        }
    }

    /** @return the segment between p and q, made and added to the graph the first time */
    private static Node segment(PlanarGraph g, HashMap<GraphNode, HashMap<GraphNode, Node>> segments, GraphNode p, GraphNode q) {
        segments.putIfAbsent(p, new HashMap<GraphNode, Node>());
        segments.putIfAbsent(q, new HashMap<GraphNode, Node>());
        Node ret = segments.get(p).get(q);
        if (ret == null) {
            ret = new Node(p, q);
            segments.get(p).put(q, ret);
            segments.get(q).put(p, ret);
            g.getVertices().add(ret);
        }
        return ret;
    }

    /**
     * Ear clipping of a bounded face: an ear is a convex corner whose triangle
     * holds no other corner of the face; the ear with the shortest new diagonal
     * is cut off first.
     */
    private static ArrayList<GraphNode[]> triangulate(ArrayList<GraphNode> face) {
        ArrayList<GraphNode[]> ret = new ArrayList<GraphNode[]>();
        ArrayList<GraphNode> v = new ArrayList<GraphNode>(face);
        while (v.size() > 3) {
            int n = v.size();
            int best = -1;
            double bestLength = 0;
            for (int i = 0; i < n; i++) {
                GraphNode a = v.get((i + n - 1) % n);
                GraphNode b = v.get(i);
                GraphNode c = v.get((i + 1) % n);
                if (cross(a, b, c) <= 0) {
                    continue;
                }
                boolean empty = true;
                for (GraphNode p : v) {
                    Point pc = p.getCentre();
                    if (!pc.equals(a.getCentre()) && !pc.equals(b.getCentre()) && !pc.equals(c.getCentre())
                            && cross(a, b, p) >= 0 && cross(b, c, p) >= 0 && cross(c, a, p) >= 0) {
                        empty = false;
                    }
                }
                double length = a.getCentre().distance(c.getCentre());
                if (empty && (best < 0 || length < bestLength)) {
                    best = i;
                    bestLength = length;
                }
            }
            if (best < 0) {
                throw new IllegalStateException("no ear to cut in face " + faceName(face));
            }
            ret.add(new GraphNode[] {v.get((best + n - 1) % n), v.get(best), v.get((best + 1) % n)});
            v.remove(best);
        }
        if (v.size() == 3) {
            ret.add(new GraphNode[] {v.get(0), v.get(1), v.get(2)});
        }
        return ret;
    }

    /** @return the zone labels of the nodes, 0 for the outside zone, separated by spaces */
    private static String faceName(ArrayList<GraphNode> face) {
        StringBuilder ret = new StringBuilder();
        for (GraphNode n : face) {
            ret.append(ret.length() > 0 ? " " : "").append(zoneName(n.getLabel()));
        }
        return ret.toString();
    }

    private static String zoneName(String zone) {
        return zone.isEmpty() ? "0" : zone;
    }

    /** the message of the exception that stopped the last layout, null if it completed */
    private String failure = null;

    /** makes the layout; a failure is recorded (see getBadCrossings) and leaves no contours */
    public void initialise() {
        planarGraph = null;
        contourShapes.clear();
        failure = null;
        if (verbose) {
            System.out.println("contour layout of " + dualGraph.getAbstractDiagram());
        }
        try {
            prepareGraph();
        } catch (RuntimeException e) {
            failure = e.getMessage() == null ? e.toString() : e.getMessage();
            contourShapes.clear();
            if (verbose || debug) {
                e.printStackTrace();
            }
        }
        if (verbose) {
            System.out.println(failure == null ? "contour layout made " + contourShapes.size() + " contours" : "contour layout failed: " + failure);
        }
    }

    /**
     * @return true if the layout completed, made one simple polygon per contour,
     * its zones are the dual graph's, each once, and every dual node lies in
     * exactly the contours its label names
     */
    public boolean isLegalDiagram() {
        ArrayList<String> contours = dualGraph.getAbstractDiagram().getContours();
        if (failure != null || planarGraph == null || contourShapes.size() != contours.size()) {
            return false;
        }
        for (LabeledShape s : contourShapes) {
            if (!isSimple(s.getPolygon())) {
                return false;
            }
        }
        TreeSet<String> nodeZones = new TreeSet<String>();
        for (GraphNode n : dualGraph.getNodes()) {
            nodeZones.add(sorted(n.getLabel()));
            for (LabeledShape s : contourShapes) {
                if (s.getPolygon().contains(n.getCentre()) != n.getLabel().contains(s.getLabel())) {
                    return false;
                }
            }
        }
        return computeZones().keySet().equals(nodeZones) && getDuplicateZones().isEmpty();
    }

    private static String sorted(String zone) {
        char[] c = zone.toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    /** @return true if the polygon has 3 or more points and no two sides that are not neighbours meet */
    private static boolean isSimple(Polygon p) {
        int n = p.npoints;
        if (n < 3) {
            return false;
        }
        for (int i = 0; i < n; i++) {
            for (int j = i + 2; j < n; j++) {
                if (i == 0 && j == n - 1) {
                    continue;
                }
                if (Line2D.linesIntersect(p.xpoints[i], p.ypoints[i], p.xpoints[(i + 1) % n], p.ypoints[(i + 1) % n],
                        p.xpoints[j], p.ypoints[j], p.xpoints[(j + 1) % n], p.ypoints[(j + 1) % n])) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * @return the zones of the drawn contours (letters sorted, "" outside), each
     * with its number of separate components
     */
    protected TreeMap<String, Integer> computeZones() {
        TreeMap<String, Integer> ret = new TreeMap<String, Integer>();
        if (contourShapes.isEmpty()) {
            return ret;
        }
        TreeMap<String, Area> zones = new TreeMap<String, Area>(LabeledShape.zoneAreas(contourShapes));
        for (Map.Entry<String, Area> z : zones.entrySet()) {
            // one polygon per separate piece, its holes joined to it
            int components = 0;
            for (Object piece : LabeledShape.toPolygons(z.getValue())) {
                if (Geometry.polygonArea((Polygon) piece) >= 1) {
                    components++;
                }
            }
            if (components > 0) {
                ret.put(z.getKey(), components);
            }
        }
        return ret;
    }

    /** @return the zones (0 for the outside zone) drawn in two or more separate pieces */
    public ArrayList getDuplicateZones() {
        ArrayList<String> ret = new ArrayList<String>();
        for (Map.Entry<String, Integer> z : computeZones().entrySet()) {
            if (z.getValue() > 1) {
                ret.add(zoneName(z.getKey()));
            }
        }
        return ret;
    }

    /**
     * @return what is wrong with the cut-points: a failed layout, pairs of
     * contours that do not cross as often as their dual face asks (once if their
     * labels interleave around it, else not), segments whose cut-points are not
     * those of the contours separating its ends, contours that do not close
     */
    public ArrayList getBadCrossings() {
        ArrayList<String> ret = new ArrayList<String>();
        if (failure != null) {
            ret.add("layout failed: " + failure);
            return ret;
        }
        if (planarGraph == null) {
            return ret;
        }
        LinkedHashMap<CycleSet, TreeMap<String, Integer>> faces = new LinkedHashMap<CycleSet, TreeMap<String, Integer>>();
        for (Triangle t : planarGraph.getTriangles()) {
            TreeMap<String, Integer> counts = faces.get(t.getCrossingPoints());
            if (counts == null) {
                counts = new TreeMap<String, Integer>();
                faces.put(t.getCrossingPoints(), counts);
            }
            GraphNode[] nodes = t.getNodes();
            Node[] sides = {t.getFirstVertex(), t.getSecondVertex(), t.getThirdVertex()};
            StringBuilder word = new StringBuilder();
            for (int i = 0; i < 3; i++) {
                if (sides[i].getEdges() == null) {
                    word = null;
                    break;
                }
                ArrayList<Edge> cutPoints = new ArrayList<Edge>(sides[i].getEdges());
                if (sides[i].getFrom() != nodes[i]) {
                    Collections.reverse(cutPoints);
                }
                for (Edge e : cutPoints) {
                    word.append(e.getCorners().get(0).getLabel());
                }
            }
            if (word == null) {
                continue;
            }
            String w = word.toString();
            TreeSet<Character> letters = new TreeSet<Character>();
            for (char c : w.toCharArray()) {
                letters.add(c);
            }
            for (char x : letters) {
                for (char y : letters) {
                    if (x < y) {
                        String pair = "" + x + y;
                        int crossings = CycleSet.crosses(x, y, w) ? 1 : 0;
                        if (counts.containsKey(pair)) {
                            crossings += counts.get(pair);
                        }
                        counts.put(pair, crossings);
                    }
                }
            }
        }
        for (Map.Entry<CycleSet, TreeMap<String, Integer>> face : faces.entrySet()) {
            ArrayList<String> required = face.getKey().getRequiredCrossings();
            TreeSet<String> pairs = new TreeSet<String>(required);
            pairs.addAll(face.getValue().keySet());
            for (String pair : pairs) {
                int count = face.getValue().containsKey(pair) ? face.getValue().get(pair) : 0;
                int expected = required.contains(pair) ? 1 : 0;
                if (count != expected) {
                    ret.add("face [" + faceName(face.getKey().getCycles().get(0)) + "]: " + pair + " crosses " + count
                            + "x, expected " + expected);
                }
            }
        }
        for (Node v : planarGraph.getVertices()) {
            String name = zoneName(v.getFrom().getLabel()) + "-" + zoneName(v.getTo().getLabel());
            if (v.getEdges() == null) {
                ret.add("segment " + name + " has no cut-points");
                continue;
            }
            ArrayList<String> labels = new ArrayList<String>();
            for (Edge e : v.getEdges()) {
                labels.add(e.getCorners().get(0).getLabel());
            }
            ArrayList<String> sortedLabels = new ArrayList<String>(labels);
            Collections.sort(sortedLabels);
            if (!sortedLabels.equals(v.getContourNames())) {
                ret.add("segment " + name + " has cut-points " + labels + ", expected " + v.getContourNames());
            }
        }
        for (String label : dualGraph.getAbstractDiagram().getContours()) {
            if (planarGraph.getContourCorners(label) == null) {
                ret.add("contour " + label + " does not close");
            }
        }
        return ret;
    }

    /** readies the contours for the force-directed layout (their sides); safe to call more than once */
    public void finish() {
        for (LabeledShape s : contourShapes) {
            s.updateEdges();
        }
        if (verbose) {
            System.out.println("contour layout finished: " + contourShapes.size() + " contours, "
                    + (isLegalDiagram() ? "legal" : "not legal"));
        }
    }

    /** @return the contour shapes */
    public ArrayList getContours() {
        return getContourShapes();
    }
}
