package euler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

/**
 * An abstract description of an Euler diagram: a set of zones, each zone a
 * string of one-character contour labels. "0" names the outside zone, which
 * every diagram has.
 */
public class AbstractDiagram {

    /** the zones (letters sorted) in first-appearance order, without the outside zone */
    private ArrayList<String> zones = new ArrayList<String>();

    private static Random random = new Random();

    /**
     * Orders zones by length, then alphabetically.
     */
    private static Comparator<String> zoneOrder = new Comparator<String>() {
        public int compare(String z1, String z2) {
            if (z1.length() != z2.length()) {
                return z1.length() - z2.length();
            }
            return z1.compareTo(z2);
        }
    };

    /**
     * @param description space-separated zones, e.g. "0 a b ab"; "0" and empty
     *                    tokens are the outside zone.
     */
    public AbstractDiagram(String description) {
        for (String token : description.trim().split(" +")) {
            if (isOutsideZone(token)) {
                continue;
            }
            String zone = normaliseZone(token);
            if (!zones.contains(zone)) {
                zones.add(zone);
            }
        }
    }

    /** @return the zone's letters sorted, duplicates dropped */
    private static String normaliseZone(String zone) {
        StringBuilder ret = new StringBuilder();
        for (String letter : contoursOf(zone)) {
            ret.append(letter);
        }
        return ret.toString();
    }

    public AtomicAbstractDiagram toAtomicDiagram() {
        throw new UnsupportedOperationException("AbstractDiagram.toAtomicDiagram");
    }

    /** @return the distinct contour labels, sorted */
    public ArrayList<String> getContours() {
        return contoursOf(zones);
    }

    /** @return the zones in first-appearance order, without the outside zone */
    public ArrayList<String> getZones() {
        return new ArrayList<String>(zones);
    }

    /**
     * Removes the adjacent equal entries of a sorted list, in place.
     */
    public static void removeDuplicates(ArrayList<String> sortedList) {
        for (int i = sortedList.size() - 1; i > 0; i--) {
            if (sortedList.get(i).equals(sortedList.get(i - 1))) {
                sortedList.remove(i);
            }
        }
    }

    /**
     * @return the sorted distinct letters of the given zone strings
     */
    public static ArrayList<String> contoursOf(ArrayList zones) {
        StringBuilder all = new StringBuilder();
        for (Object zone : zones) {
            all.append((String) zone);
        }
        return contoursOf(all.toString());
    }

    private static ArrayList<String> contoursOf(String letters) {
        ArrayList<String> ret = new ArrayList<String>();
        for (char c : letters.toCharArray()) {
            String letter = Character.toString(c);
            if (c != ' ' && c != '0' && !ret.contains(letter)) {
                ret.add(letter);
            }
        }
        Collections.sort(ret);
        return ret;
    }

    /**
     * Sorts a list of zone strings in place: by length, then alphabetically.
     */
    public static void sortZones(ArrayList zones) {
        Collections.sort((ArrayList<String>) zones, zoneOrder);
    }

    /** @return true for the outside zone's label, "0" or "" */
    public static boolean isOutsideZone(String zone) {
        return zone.equals("0") || zone.equals("");
    }

    public static AbstractDiagram randomDiagram(int numberOfContours) {
        return randomDiagram(numberOfContours, 0.5);
    }

    /**
     * @return a diagram on the first numberOfContours letters in which each
     *         non-empty set of them is a zone with the given chance; it may
     *         have fewer contours than asked for.
     */
    public static AbstractDiagram randomDiagram(int numberOfContours, double chance) {
        StringBuilder description = new StringBuilder("0");
        for (int set = 1; set < (1 << numberOfContours); set++) {
            if (random.nextDouble() >= chance) {
                continue;
            }
            description.append(' ');
            for (int i = 0; i < numberOfContours; i++) {
                if ((set & (1 << i)) != 0) {
                    description.append((char) ('a' + i));
                }
            }
        }
        return new AbstractDiagram(description.toString());
    }

    /**
     * @return the canonical description: "0" first, then the zones by length,
     *         then alphabetically
     */
    public String toString() {
        ArrayList<String> sorted = getZones();
        sortZones(sorted);
        StringBuilder ret = new StringBuilder("0");
        for (String zone : sorted) {
            ret.append(' ').append(zone);
        }
        return ret.toString();
    }
}
