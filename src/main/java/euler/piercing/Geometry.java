package euler.piercing;

import euler.polygon.Disc;

/**
 * One step of a piercing construction: the curve it adds, how it is
 * added (nested in a zone, 1-piercing one curve or 2-piercing two) and
 * where, relative to the curves built before it. Also holds the circle
 * geometry the construction needs.
 */
public class Geometry  {

    public static final int NESTED = 0;
    public static final int ONE_PIERCING = 1;
    public static final int TWO_PIERCING = 2;

    final String label;
    final int kind;
    final String zone;
    final String pierced;

    /**
     * @param label the curve added
     * @param kind NESTED, ONE_PIERCING or TWO_PIERCING
     * @param zone the zone the curve lies in, outside the pierced curves
     * @param pierced the labels of the pierced curves: "", "p" or "pq"
     */
    Geometry(String label, int kind, String zone, String pierced) {
        this.label = label;
        this.kind = kind;
        this.zone = zone;
        this.pierced = pierced;
    }

    public String getLabel() {
        return label;
    }

    /**
     * The crossing points of the two discs' circles, or null when the
     * circles do not cross (apart, touching, one inside the other, or
     * concentric).
     * @return two rows {x, y}
     */
    public static double[][] intersections(Disc a, Disc b) {
        double x1 = a.getX(), y1 = a.getY(), r1 = a.getRadius();
        double x2 = b.getX(), y2 = b.getY(), r2 = b.getRadius();
        double d = Math.hypot(x2 - x1, y2 - y1);
        if (d == 0 || d >= r1 + r2 || d <= Math.abs(r1 - r2)) {
            return null;
        }
        double along = (d * d + r1 * r1 - r2 * r2) / (2 * d);
        double h = Math.sqrt(Math.max(0, r1 * r1 - along * along));
        double mx = x1 + along * (x2 - x1) / d;
        double my = y1 + along * (y2 - y1) / d;
        double nx = -(y2 - y1) / d;
        double ny = (x2 - x1) / d;
        return new double[][] {{mx + h * nx, my + h * ny}, {mx - h * nx, my - h * ny}};
    }
}
