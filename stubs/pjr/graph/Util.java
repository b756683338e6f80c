/*
 * Stand-in for the outside graph library pjr.graph (not available): a small
 * working replacement written from this project's callers.
 */
package pjr.graph;

/**
 * Number helpers.
 */
public class Util {

    /** @return d rounded to the given number of decimal places (12.5/3 to 2 places gives 4.17) */
    public static double roundToDecimalPlaces(double d, int places) {
        double factor = Math.pow(10, places);
        return Math.round(d * factor) / factor;
    }
}
