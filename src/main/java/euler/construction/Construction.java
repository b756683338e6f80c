package euler.construction;

import euler.LabeledShape;

import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * The labelled shapes of a drawn Euler diagram, and the zones they form.
 */
public class Construction  {

    /** Regions smaller than this (in square units) are slivers, not zones. */
    private static final double MIN_AREA = 1.0;
    /** How far the outside zone reaches beyond the shapes. */
    private static final int MARGIN = 20;

    private ArrayList<LabeledShape> shapes = new ArrayList<LabeledShape>();

    /**
     * Maps each zone the shapes form to its Area. Shapes with the same label
     * are one curve. Each key is the sorted labels of the curves containing
     * the region; "" is the outside, within the shapes' bounding box grown
     * by a margin.
     */
    public static HashMap mapZones(ArrayList shapes) {
        TreeMap<String, Area> curves = new TreeMap<String, Area>();
        Area all = new Area();
        for (Object o : shapes) {
            LabeledShape ls = (LabeledShape)o;
            Area a = ls.getArea();
            all.add(a);
            if (curves.containsKey(ls.getLabel())) {
                curves.get(ls.getLabel()).add(a);
            } else {
                curves.put(ls.getLabel(), a);
            }
        }
        Rectangle box = all.getBounds();
        box.grow(MARGIN, MARGIN);
        HashMap<String, Area> zones = new HashMap<String, Area>();
        zones.put("", new Area(box));
        for (String label : curves.keySet()) {
            HashMap<String, Area> next = new HashMap<String, Area>();
            for (String zone : zones.keySet()) {
                Area in = new Area(zones.get(zone));
                in.intersect(curves.get(label));
                Area out = new Area(zones.get(zone));
                out.subtract(curves.get(label));
                if (area(in) >= MIN_AREA) {
                    next.put(zone + label, in);
                }
                if (area(out) >= MIN_AREA) {
                    next.put(zone, out);
                }
            }
            zones = next;
        }
        return zones;
    }

    /**
     * The area enclosed by the Area's outline.
     */
    public static double area(Area a) {
        double sum = 0;
        double[] c = new double[6];
        double startX = 0, startY = 0, lastX = 0, lastY = 0;
        for (PathIterator it = a.getPathIterator(null, 0.1); !it.isDone(); it.next()) {
            int type = it.currentSegment(c);
            if (type == PathIterator.SEG_MOVETO) {
                startX = lastX = c[0];
                startY = lastY = c[1];
            } else {
                if (type == PathIterator.SEG_CLOSE) {
                    c[0] = startX;
                    c[1] = startY;
                }
                sum += lastX * c[1] - c[0] * lastY;
                lastX = c[0];
                lastY = c[1];
            }
        }
        return Math.abs(sum) / 2;
    }

    /**
     * Maps each zone of mapZones to one Polygon holding all of its rings,
     * each closed back to its start and then back to the first vertex, so
     * that the polygon's even-odd contains matches the zone.
     */
    public static HashMap zonePolygons(ArrayList shapes) {
        HashMap areas = mapZones(shapes);
        HashMap<String, Polygon> ret = new HashMap<String, Polygon>();
        for (Object zone : areas.keySet()) {
            Polygon p = new Polygon();
            double[] c = new double[6];
            int ringX = 0, ringY = 0;
            for (PathIterator it = ((Area)areas.get(zone)).getPathIterator(null, 0.1); !it.isDone(); it.next()) {
                int type = it.currentSegment(c);
                if (type == PathIterator.SEG_CLOSE) {
                    p.addPoint(ringX, ringY);
                    p.addPoint(p.xpoints[0], p.ypoints[0]);
                } else {
                    p.addPoint((int)Math.round(c[0]), (int)Math.round(c[1]));
                    if (type == PathIterator.SEG_MOVETO) {
                        ringX = (int)Math.round(c[0]);
                        ringY = (int)Math.round(c[1]);
                    }
                }
            }
            ret.put((String)zone, p);
        }
        return ret;
    }

    /**
     * The shapes in the order they were added.
     */
    public ArrayList<LabeledShape> getShapes() {
        return shapes;
    }

    public void addShape(LabeledShape s) {
        shapes.add(s);
    }

    /**
     * The first shape with the label, or null.
     */
    public LabeledShape getShape(String label) {
        for (LabeledShape s : shapes) {
            if (s.getLabel().equals(label)) {
                return s;
            }
        }
        return null;
    }
}
