package euler.apInductive;

import euler.DualGraph;
import euler.LabeledShape;
import euler.inductive.HybridGraph;

import java.awt.Polygon;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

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
    
    /** The longest side of the new contour's polygon while it is moved, in pixels. */
    private static final double MAX_SIDE = 8.0;
    
    public APRunner() {
    }
    
    /**
     * Lays out the graph's contours, then moves the vertices of the new contour: a vertex in a
     * zone whose part inside the new contour is too small moves outward, one in a zone whose part
     * is too large inward, by a step proportional to the relative error. Stops when every split
     * zone is within 5% of its target or after MAX_ROUNDS rounds, and prints each zone's target
     * and result.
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
        
        ArrayList<double[]> points = subdivide(contour.getPolygon());
        HashMap areas = new HybridGraph(shapes).getZoneAreas();
        int round = 0;
        
        while (round < MAX_ROUNDS && !closeEnough(contourLabel, splitZones, splitAreas, areas)) {
            double orientation = Math.signum(signedArea(points));
            ArrayList<double[]> moved = new ArrayList<double[]>();
            
            for (int i = 0; i < points.size(); i++) {
                double[] prev = points.get((i + points.size() - 1) % points.size());
                double[] p = points.get(i);
                double[] next = points.get((i + 1) % points.size());
                String zone = zoneOf(p, others);
                double step = 0;
                
                if (splitZones.contains(zone)) {
                    double target = ((Number) splitAreas.get(zone)).doubleValue();
                    Double area = (Double) areas.get(splitZone(zone, contourLabel));
                    double error = (target - (area == null ? 0 : area.doubleValue())) / target;
                    step = MAX_STEP * Math.max(-1, Math.min(1, error));
                }
                
                // the outward normal: the side direction turned away from the inside
                double dx = next[0] - prev[0];
                double dy = next[1] - prev[1];
                double length = Math.max(1e-9, Math.hypot(dx, dy));
                moved.add(new double[] {p[0] + orientation * dy / length * step,
                                        p[1] - orientation * dx / length * step});
            }
            
            points = moved;
            Polygon polygon = new Polygon();
            
            for (double[] p : points) {
                polygon.addPoint((int) Math.round(p[0]), (int) Math.round(p[1]));
            }
            
            contour.setPolygon(polygon);
            areas = new HybridGraph(shapes).getZoneAreas();
            round++;
        }
        
        System.out.println("APRunner: contour " + contourLabel + " after " + round + " rounds");
        
        for (Iterator z = splitZones.iterator(); z.hasNext();) {
            String zone = (String) z.next();
            String split = splitZone(zone, contourLabel);
            System.out.println("zone " + split + " target " + splitAreas.get(zone) + " result " + areas.get(split));
        }
    }
    
    /** @return true when every split zone is within TOLERANCE of its target. */
    private static boolean closeEnough(final String contourLabel, final ArrayList splitZones,
                                       final HashMap splitAreas, final HashMap areas) {
        for (Iterator z = splitZones.iterator(); z.hasNext();) {
            String zone = (String) z.next();
            double target = ((Number) splitAreas.get(zone)).doubleValue();
            Double area = (Double) areas.get(splitZone(zone, contourLabel));
            
            if (area == null || Math.abs(area.doubleValue() - target) > TOLERANCE * target) {
                return false;
            }
        }
        
        return true;
    }
    
    /** @return the zone split off by the new contour: its letters and the contour's, sorted. */
    private static String splitZone(final String zone, final String contourLabel) {
        char[] letters = (zone + contourLabel).toCharArray();
        java.util.Arrays.sort(letters);
        return new String(letters);
    }
    
    /** @return the zone of the old contours a point lies in, "" for the outside zone. */
    private static String zoneOf(final double[] p, final ArrayList others) {
        String zone = "";
        
        for (Iterator s = others.iterator(); s.hasNext();) {
            LabeledShape shape = (LabeledShape) s.next();
            
            if (shape.getPolygon().contains(p[0], p[1])) {
                zone = splitZone(zone, shape.getLabel());
            }
        }
        
        return zone;
    }
    
    /** @return the polygon's vertices, with sides longer than MAX_SIDE cut into equal parts. */
    private static ArrayList<double[]> subdivide(final Polygon polygon) {
        ArrayList<double[]> ret = new ArrayList<double[]>();
        
        for (int i = 0; i < polygon.npoints; i++) {
            int j = (i + 1) % polygon.npoints;
            double dx = polygon.xpoints[j] - polygon.xpoints[i];
            double dy = polygon.ypoints[j] - polygon.ypoints[i];
            int parts = Math.max(1, (int) Math.ceil(Math.hypot(dx, dy) / MAX_SIDE));
            
            for (int k = 0; k < parts; k++) {
                ret.add(new double[] {polygon.xpoints[i] + dx * k / parts, polygon.ypoints[i] + dy * k / parts});
            }
        }
        
        return ret;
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
