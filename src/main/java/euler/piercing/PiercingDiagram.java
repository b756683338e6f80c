package euler.piercing;

import euler.AbstractDiagram;
import euler.DualGraph;
import euler.LabeledShape;
import euler.construction.Construction;
import euler.polygon.Disc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * An abstract description examined for the piercing construction. The
 * curves are peeled one at a time, each time the alphabetically last one
 * that is nested in a zone, 1-pierces one curve or 2-pierces a crossing
 * of two curves of what is left, and whose split zones all remain zones.
 * The description is a piercing diagram when every curve can be peeled.
 */
public class PiercingDiagram  {

    private static final int R0 = 100;
    private static final int GAP = 40;
    private static final int POINTS = 50;

    private ArrayList<PiercingCurve> curves = new ArrayList<PiercingCurve>();
    /** One record per peeled curve, in build order. */
    private ArrayList<Geometry> piercings = new ArrayList<Geometry>();
    private boolean piercing;

    public PiercingDiagram(String spec) {
        AbstractDiagram ad = new AbstractDiagram(spec);
        ArrayList<String> contours = ad.getContours();
        HashSet<String> zones = new HashSet<String>(ad.getZones());
        zones.add("");
        for (String c : contours) {
            String parents = "";
            for (String p : contours) {
                if (!p.equals(c) && isStrictlyInside(c, p, zones)) {
                    parents += p;
                }
            }
            curves.add(new PiercingCurve(c, parents));
        }
        ArrayList<String> left = new ArrayList<String>(contours);
        boolean peeled = true;
        while (peeled) {
            peeled = false;
            for (int i = left.size() - 1; i >= 0 && !peeled; i--) {
                String c = left.get(i);
                Geometry g = piercingOf(c, zones);
                if (g != null) {
                    piercings.add(0, g);
                    left.remove(i);
                    HashSet<String> rest = new HashSet<String>();
                    for (String z : zones) {
                        rest.add(removeCurve(z, c));
                    }
                    zones = rest;
                    peeled = true;
                }
            }
        }
        piercing = left.isEmpty();
    }

    /**
     * Is every zone containing c also a zone containing p, with p in more
     * zones than c?
     */
    private static boolean isStrictlyInside(String c, String p, HashSet<String> zones) {
        boolean more = false;
        for (String z : zones) {
            if (z.contains(c) && !z.contains(p)) {
                return false;
            }
            if (z.contains(p) && !z.contains(c)) {
                more = true;
            }
        }
        return more;
    }

    /**
     * The record of c as a piercing of the zones, or null if c is not one.
     * The zones c splits, with c removed, must be zones themselves, all
     * holding a smallest one w and being w with every subset of at most
     * two further curves.
     */
    private static Geometry piercingOf(String c, HashSet<String> zones) {
        TreeSet<String> split = new TreeSet<String>();
        for (String z : zones) {
            if (z.contains(c)) {
                split.add(removeCurve(z, c));
            }
        }
        if (split.isEmpty() || !zones.containsAll(split)) {
            return null;
        }
        String w = split.first();
        for (String s : split) {
            if (s.length() < w.length()) {
                w = s;
            }
        }
        TreeSet<Character> extra = new TreeSet<Character>();
        for (String s : split) {
            if (!removeCurve(w, s).isEmpty()) {
                return null;
            }
            for (char ch : removeCurve(s, w).toCharArray()) {
                extra.add(ch);
            }
        }
        if (extra.size() > 2 || split.size() != (1 << extra.size())) {
            return null;
        }
        String pierced = "";
        for (Character ch : extra) {
            pierced += ch;
        }
        return new Geometry(c, extra.size(), w, pierced);
    }

    /**
     * The curves, in label order; the same objects on every call.
     */
    public ArrayList<PiercingCurve> getCurves() {
        return curves;
    }

    public boolean isPiercing() {
        return piercing;
    }

    /**
     * The piercing records of the curves that can be peeled, in the order
     * the construction adds them.
     */
    public ArrayList<Geometry> getPiercings() {
        return piercings;
    }

    /**
     * Draws the peeled curves as circles, each added as its piercing
     * record says to the circles added before it.
     */
    public Construction buildConstruction() {
        Construction construction = new Construction();
        TreeMap<String, Disc> discs = new TreeMap<String, Disc>();
        for (Geometry g : piercings) {
            Disc d = place(g, discs);
            discs.put(g.label, d);
            construction.addShape(new LabeledShape(g.label, d));
        }
        return construction;
    }

    /**
     * A circle for the record's curve among the existing discs.
     */
    private static Disc place(Geometry g, TreeMap<String, Disc> discs) {
        ArrayList<double[]> candidates = new ArrayList<double[]>();
        double cap = Double.POSITIVE_INFINITY;
        if (g.kind == Geometry.NESTED && g.zone.isEmpty()) {
            if (discs.isEmpty()) {
                return new Disc(200, 200, R0, POINTS);
            }
            int maxRight = Integer.MIN_VALUE;
            for (Disc d : discs.values()) {
                maxRight = Math.max(maxRight, d.getX() + d.getRadius());
            }
            return new Disc(maxRight + GAP + R0, 200, R0, POINTS);
        } else if (g.kind == Geometry.NESTED) {
            int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE;
            int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
            for (char ch : g.zone.toCharArray()) {
                Disc d = discs.get(String.valueOf(ch));
                minX = Math.min(minX, d.getX() - d.getRadius());
                minY = Math.min(minY, d.getY() - d.getRadius());
                maxX = Math.max(maxX, d.getX() + d.getRadius());
                maxY = Math.max(maxY, d.getY() + d.getRadius());
            }
            for (int x = minX; x <= maxX; x += 2) {
                for (int y = minY; y <= maxY; y += 2) {
                    candidates.add(new double[] {x, y});
                }
            }
        } else if (g.kind == Geometry.ONE_PIERCING) {
            Disc p = discs.get(g.pierced);
            for (int deg = 0; deg < 360; deg++) {
                double theta = Math.toRadians(deg);
                candidates.add(new double[] {p.getX() + p.getRadius() * Math.cos(theta),
                                             p.getY() + p.getRadius() * Math.sin(theta)});
            }
        } else {
            double[][] is = Geometry.intersections(discs.get(g.pierced.substring(0, 1)),
                                                   discs.get(g.pierced.substring(1)));
            if (is != null) {
                candidates.add(is[0]);
                candidates.add(is[1]);
                cap = Math.hypot(is[0][0] - is[1][0], is[0][1] - is[1][1]);
            }
        }
        String others = g.kind == Geometry.NESTED ? "" : g.pierced;
        double[] best = null;
        double bestK = -1;
        boolean valid = false;
        for (double[] pt : candidates) {
            boolean ok = containing(pt, discs, others).equals(g.zone);
            double k = Math.min(cap, clearance(pt, discs, others));
            if ((ok && !valid) || (ok == valid && k > bestK)) {
                best = pt;
                bestK = k;
                valid = ok;
            }
        }
        if (!valid) {
            System.out.println("No place found for curve " + g.label + " in zone " + g.zone
                               + "; using the best sample");
        }
        if (best == null) {
            return new Disc(200, 200, R0, POINTS);
        }
        double r;
        if (g.kind == Geometry.NESTED) {
            r = Math.min(R0, 0.6 * bestK);
        } else if (g.kind == Geometry.ONE_PIERCING) {
            r = Math.min(0.75 * discs.get(g.pierced).getRadius(), 0.8 * bestK);
        } else {
            int rp = discs.get(g.pierced.substring(0, 1)).getRadius();
            int rq = discs.get(g.pierced.substring(1)).getRadius();
            r = Math.min(0.5 * Math.min(rp, rq), 0.8 * bestK);
        }
        return new Disc((int)Math.round(best[0]), (int)Math.round(best[1]), Math.max(1, (int)r), POINTS);
    }

    /**
     * The sorted labels of the discs, other than those in skip, whose
     * circles strictly contain the point.
     */
    private static String containing(double[] pt, TreeMap<String, Disc> discs, String skip) {
        String ret = "";
        for (String label : discs.keySet()) {
            Disc d = discs.get(label);
            if (!skip.contains(label) && Math.hypot(pt[0] - d.getX(), pt[1] - d.getY()) < d.getRadius()) {
                ret += label;
            }
        }
        return ret;
    }

    /**
     * The distance from the point to the nearest circle of the discs other
     * than those in skip; infinite if there are none.
     */
    private static double clearance(double[] pt, TreeMap<String, Disc> discs, String skip) {
        double ret = Double.POSITIVE_INFINITY;
        for (String label : discs.keySet()) {
            Disc d = discs.get(label);
            if (!skip.contains(label)) {
                ret = Math.min(ret, Math.abs(Math.hypot(pt[0] - d.getX(), pt[1] - d.getY()) - d.getRadius()));
            }
        }
        return ret;
    }

    /**
     * True if every zone of the list contains the curve.
     */
    public static boolean inAllZones(ArrayList zones, String curve) {
        for (Object z : zones) {
            if (!((String)z).contains(curve)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Groups the zones containing the curve into parts joined by zones that
     * differ in one other curve, and gives for each part the sorted letters
     * of its zones; the parts with fewer zones first, ties by that string.
     */
    public static ArrayList<String> splitComponents(String curve, AbstractDiagram ad) {
        ArrayList<String> zones = new ArrayList<String>();
        for (String z : ad.getZones()) {
            if (z.contains(curve)) {
                zones.add(z);
            }
        }
        int[] group = new int[zones.size()];
        for (int i = 0; i < group.length; i++) {
            group[i] = i;
        }
        boolean changed = true;
        while (changed) {
            changed = false;
            for (int i = 0; i < group.length; i++) {
                for (int j = 0; j < group.length; j++) {
                    if (group[j] < group[i]
                        && DualGraph.zoneDifference(zones.get(i), zones.get(j)).length() == 1) {
                        group[i] = group[j];
                        changed = true;
                    }
                }
            }
        }
        final ArrayList<String> names = new ArrayList<String>();
        final ArrayList<Integer> sizes = new ArrayList<Integer>();
        for (int g = 0; g < group.length; g++) {
            TreeSet<Character> letters = new TreeSet<Character>();
            int size = 0;
            for (int i = 0; i < group.length; i++) {
                if (group[i] == g) {
                    size++;
                    for (char ch : zones.get(i).toCharArray()) {
                        letters.add(ch);
                    }
                }
            }
            if (size > 0) {
                String s = "";
                for (Character ch : letters) {
                    s += ch;
                }
                names.add(s);
                sizes.add(size);
            }
        }
        ArrayList<Integer> order = new ArrayList<Integer>();
        for (int i = 0; i < names.size(); i++) {
            order.add(i);
        }
        Collections.sort(order, new Comparator<Integer>() {
            public int compare(Integer i, Integer j) {
                return sizes.get(i).equals(sizes.get(j))
                       ? names.get(i).compareTo(names.get(j)) : sizes.get(i) - sizes.get(j);
            }
        });
        ArrayList<String> ret = new ArrayList<String>();
        for (int i : order) {
            ret.add(names.get(i));
        }
        return ret;
    }

    /**
     * The zone with every character of curve deleted; "" when nothing is
     * left.
     */
    public static String removeCurve(String zone, String curve) {
        String ret = "";
        for (char ch : zone.toCharArray()) {
            if (curve.indexOf(ch) < 0) {
                ret += ch;
            }
        }
        return ret;
    }
}
