package euler.apInductive;

import euler.DiagramUtils;
import euler.DualGraph;
import euler.LabeledShape;
import euler.inductive.HybridGraph;
import forcedirected.Zone;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import pjr.graph.GraphNode;

/**
 * APRunner lays out the contours of a dual graph with a new contour and then moves the new
 * contour's vertices so that the zones it splits off come close to the areas asked for.
 */
public class APRunner {
    /** The most rounds of vertex moves. */
    private static final int MAX_ROUNDS = 300;
    
    /** A zone is close enough when it is within this fraction of its target. */
    private static final double TOLERANCE = 0.05;
    
    /** The furthest a vertex moves in one round, in pixels. */
    private static final double MAX_STEP = 3.0;
    
    /** The step, as a fraction of the furthest, for each unit of relative error. */
    private static final double GAIN = 4.0;
    
    /** How far, as a fraction, a moved vertex goes towards the middle of its neighbours. */
    private static final double SMOOTHING = 0.1;
    
    /** After enlarging, each split zone is at least this many times its target. */
    private static final double ROOM = 2.0;
    
    /** The longest side of the new contour's polygon while it is moved, in pixels. */
    private static final double MAX_SIDE = 8.0;
    
    /**
     * Lays out the graph's contours, enlarged if need be so that each split zone can hold its
     * target with room to spare, then moves the vertices of the new contour: a vertex in a zone
     * whose part inside the new contour is too small moves outward, one in a zone whose part is
     * too large inward, by a step proportional to the relative error, and only within its zone.
     * A move that would make the contour cross itself, or another contour once more, is left out;
     * a round that changes the zones all the same is undone and the step halved (a kept round
     * doubles it again, up to MAX_STEP). Stops when every split zone is within 5% of its target or
     * after MAX_ROUNDS rounds, and prints each zone's target and result.
     * @param contourLabel The new contour's label.
     * @param contours The contour labels, the new one included.
     * @param dualGraph The dual graph with the new contour.
     * @param splitZones The zones the new contour splits ("" for the outside zone).
     * @param splitAreas Zone to the Double area of its part inside the new contour.
     */
    public void run(String contourLabel, ArrayList contours, DualGraph dualGraph, ArrayList splitZones, HashMap splitAreas) {
        dualGraph.buildDiagram();
        ArrayList shapes = dualGraph.getDiagram().getContours();
        LabeledShape contour = null;
        ArrayList others = new ArrayList();
        
        for (Iterator s = shapes.iterator(); s.hasNext();) {
            LabeledShape shape = (LabeledShape) s.next();
            
            if (shape.getLabel().equals(contourLabel)) {
                contour = shape;
            } else if (contours.contains(shape.getLabel())) {
                others.add(shape);
            }
        }
        
        if (contour == null) {
            System.out.println("APRunner: no contour " + contourLabel + " was laid out for " + dualGraph.getAbstractDiagram());
            return;
        }
        
        HashMap areas = zoneAreas(shapes);
        enlarge(dualGraph, shapes, contourLabel, splitZones, splitAreas, areas);
        areas = zoneAreas(shapes);
        ArrayList<double[]> points = new ArrayList<double[]>();
        
        for (int i = 0; i < contour.getPolygon().npoints; i++) {
            points.add(new double[] {contour.getPolygon().xpoints[i], contour.getPolygon().ypoints[i]});
        }
        
        double maxStep = MAX_STEP;
        int round = 0;
        
        while (round < MAX_ROUNDS && !closeEnough(contourLabel, splitZones, splitAreas, areas)) {
            double orientation = Math.signum(signedArea(points));
            // the grown sides are cut again, so that the vertices stay close together
            ArrayList<double[]> moved = subdivide(points, others);
            
            for (int i = 0; i < moved.size(); i++) {
                double[] prev = moved.get((i + moved.size() - 1) % moved.size());
                double[] p = moved.get(i);
                double[] next = moved.get((i + 1) % moved.size());
                String zone = zoneOf(p, others);
                
                if (splitZones.contains(zone)) {
                    double target = ((Number) splitAreas.get(zone)).doubleValue();
                    double error = (target - value(areas, HybridGraph.withContour(zone, contourLabel))) / target;
                    double step = maxStep * Math.max(-1, Math.min(1, GAIN * error));
                    // the outward normal: the side direction turned away from the inside
                    double dx = next[0] - prev[0];
                    double dy = next[1] - prev[1];
                    double length = Math.max(1e-9, Math.hypot(dx, dy));
                    // a pull towards the middle of its neighbours keeps the contour smooth
                    double[] q = {p[0] + orientation * dy / length * step + SMOOTHING * ((prev[0] + next[0]) / 2 - p[0]),
                                  p[1] - orientation * dx / length * step + SMOOTHING * ((prev[1] + next[1]) / 2 - p[1])};
                    
                    // once rounded, the vertex stays in its zone, its sides cross the other
                    // contours as often as before and cross no other side of the contour
                    if (zoneOf(round(q), others).equals(zone)
                            && crossings(round(prev), round(q), others) == crossings(round(prev), round(p), others)
                            && crossings(round(q), round(next), others) == crossings(round(p), round(next), others)
                            && !crossesSides(moved, i, round(q))) {
                        moved.set(i, q);
                    }
                }
            }
            
            Polygon old = contour.getPolygon();
            contour.setPolygon(toPolygon(moved));
            HashMap newAreas = zoneAreas(shapes);
            
            if (newAreas.keySet().equals(areas.keySet())) {
                points = moved;
                areas = newAreas;
                maxStep = Math.min(MAX_STEP, maxStep * 2);
            } else {
                contour.setPolygon(old);
                maxStep /= 2;
            }
            
            round++;
        }
        
        System.out.println("APRunner: contour " + contourLabel + " after " + round + " rounds");
        
        for (Iterator z = splitZones.iterator(); z.hasNext();) {
            String zone = (String) z.next();
            String split = HybridGraph.withContour(zone, contourLabel);
            System.out.println("zone " + split + " target " + splitAreas.get(zone) + " result " + areas.get(split));
        }
    }
    
    /**
     * Scales the contours and the graph's nodes about the contours' centre so that every split
     * zone (but the outside one) is at least ROOM times its target; never shrinks them.
     */
    private static void enlarge(final DualGraph dualGraph, final ArrayList shapes, final String contourLabel,
                                final ArrayList splitZones, final HashMap splitAreas, final HashMap areas) {
        double factor = 1;
        
        for (Iterator z = splitZones.iterator(); z.hasNext();) {
            String zone = (String) z.next();
            
            if (!zone.equals("")) {
                double whole = value(areas, zone) + value(areas, HybridGraph.withContour(zone, contourLabel));
                factor = Math.max(factor, ROOM * ((Number) splitAreas.get(zone)).doubleValue() / whole);
            }
        }
        
        if (factor > 1) {
            factor = Math.sqrt(factor);
            Rectangle r = new Rectangle(((LabeledShape) shapes.get(0)).getPolygon().getBounds());
            
            for (Object o : shapes) {
                r.add(((LabeledShape) o).getPolygon().getBounds());
            }
            
            DiagramUtils.scale(shapes, factor);
            DiagramUtils.moveCentreTo(shapes, (int) r.getCenterX(), (int) r.getCenterY());
            
            for (GraphNode n : dualGraph.getNodes()) {
                n.setCentre(new Point((int) Math.round(r.getCenterX() + (n.getX() - r.getCenterX()) * factor),
                                      (int) Math.round(r.getCenterY() + (n.getY() - r.getCenterY()) * factor)));
            }
        }
    }
    
    /** @return the zone's area, 0 when it is not there */
    private static double value(final HashMap areas, final String zone) {
        Double area = (Double) areas.get(zone);
        return area == null ? 0 : area.doubleValue();
    }
    
    /** @return zone label to Double area, for every zone the shapes make but the outside one */
    private static HashMap zoneAreas(final ArrayList shapes) {
        HashMap ret = new HashMap();
        HashMap areas = LabeledShape.computeZoneAreas(shapes);
        
        for (Object o : areas.keySet()) {
            Area area = (Area) areas.get(o);
            ret.put(o, new Zone((String) o, area, LabeledShape.toPolygons(area)).getArea());
        }
        
        return ret;
    }
    
    /** @return how many sides of the shapes the segment from p to q crosses */
    private static int crossings(final double[] p, final double[] q, final ArrayList shapes) {
        int ret = 0;
        
        for (Object o : shapes) {
            Polygon s = ((LabeledShape) o).getPolygon();
            
            for (int i = 0; i < s.npoints; i++) {
                int j = (i + 1) % s.npoints;
                
                if (Line2D.linesIntersect(p[0], p[1], q[0], q[1], s.xpoints[i], s.ypoints[i], s.xpoints[j], s.ypoints[j])) {
                    ret++;
                }
            }
        }
        
        return ret;
    }
    
    /** @return the polygon through the points, rounded, without repeated vertices */
    private static Polygon toPolygon(final ArrayList<double[]> points) {
        Polygon polygon = new Polygon();
        
        for (double[] p : points) {
            int x = (int) Math.round(p[0]);
            int y = (int) Math.round(p[1]);
            
            if (polygon.npoints == 0 || x != polygon.xpoints[polygon.npoints - 1] || y != polygon.ypoints[polygon.npoints - 1]) {
                polygon.addPoint(x, y);
            }
        }
        
        return polygon;
    }
    
    /**
     * @return true when a side from vertex i, moved to q, to one of its neighbours crosses a side
     * of the polygon through the points that does not share an end with it, all rounded
     */
    private static boolean crossesSides(final ArrayList<double[]> points, final int i, final double[] q) {
        int n = points.size();
        double[][] ends = {round(points.get((i + n - 1) % n)), round(points.get((i + 1) % n))};
        
        for (int k = 0; k < n; k++) {
            double[] c = round(points.get(k));
            double[] d = round(points.get((k + 1) % n));
            
            for (double[] e : ends) {
                if (k != i && (k + 1) % n != i && !Arrays.equals(c, e) && !Arrays.equals(d, e) && !Arrays.equals(c, q)
                        && !Arrays.equals(d, q) && Line2D.linesIntersect(q[0], q[1], e[0], e[1], c[0], c[1], d[0], d[1])) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /** @return true when every split zone is within TOLERANCE of its target. */
    private static boolean closeEnough(final String contourLabel, final ArrayList splitZones,
                                       final HashMap splitAreas, final HashMap areas) {
        for (Iterator z = splitZones.iterator(); z.hasNext();) {
            String zone = (String) z.next();
            double target = ((Number) splitAreas.get(zone)).doubleValue();
            Double area = (Double) areas.get(HybridGraph.withContour(zone, contourLabel));
            
            if (area == null || Math.abs(area.doubleValue() - target) > TOLERANCE * target) {
                return false;
            }
        }
        
        return true;
    }
    
    /** @return the zone of the old contours a point lies in, "" for the outside zone. */
    private static String zoneOf(final double[] p, final ArrayList others) {
        String zone = "";
        
        for (Iterator s = others.iterator(); s.hasNext();) {
            LabeledShape shape = (LabeledShape) s.next();
            
            if (shape.getPolygon().contains(p[0], p[1])) {
                zone = HybridGraph.withContour(zone, shape.getLabel());
            }
        }
        
        return zone;
    }
    
    /**
     * @return the points, with sides longer than MAX_SIDE cut into equal parts; a cut is left out
     * when, rounded, it would change how often the side crosses the other shapes.
     */
    private static ArrayList<double[]> subdivide(final ArrayList<double[]> points, final ArrayList others) {
        ArrayList<double[]> ret = new ArrayList<double[]>();
        
        for (int i = 0; i < points.size(); i++) {
            double[] start = points.get(i);
            double[] end = points.get((i + 1) % points.size());
            double dx = end[0] - start[0];
            double dy = end[1] - start[1];
            int parts = Math.max(1, (int) Math.ceil(Math.hypot(dx, dy) / MAX_SIDE));
            ret.add(start);
            
            for (int k = 1; k < parts; k++) {
                double[] cut = round(new double[] {start[0] + dx * k / parts, start[1] + dy * k / parts});
                double[] last = ret.get(ret.size() - 1);
                
                if (crossings(last, cut, others) + crossings(cut, end, others) == crossings(last, end, others)) {
                    ret.add(cut);
                }
            }
        }
        
        return ret;
    }
    
    /** @return the point rounded to whole pixels */
    private static double[] round(final double[] p) {
        return new double[] {Math.round(p[0]), Math.round(p[1])};
    }
    
    /** @return twice the signed area of the polygon through the points. */
    private static double signedArea(final ArrayList<double[]> points) {
        double sum = 0;
        
        for (int i = 0; i < points.size(); i++) {
            double[] p = points.get(i);
            double[] q = points.get((i + 1) % points.size());
            sum += p[0] * q[1] - q[0] * p[1];
        }
        
        return sum;
    }
}
