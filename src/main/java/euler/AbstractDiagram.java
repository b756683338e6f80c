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
    public static final Comparator<String> zoneOrder = new Comparator<String>() {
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

    /**
     * Decomposes the diagram into its tree of atomic components. The root
     * stands for the outside zone "0". Contours that share zones form a
     * component; a set of a component's contours whose zones all lie in one
     * zone w of it (each is w plus letters of the set) is nested in w. Each
     * component becomes a node, whose text is its contours that are nested in
     * no zone, and whose children are the components of what is nested in its
     * zones, with the letters of the enclosing zone removed.
     */
    public AtomicAbstractDiagram toAtomicDiagram() {
        AtomicAbstractDiagram root = new AtomicAbstractDiagram(new AbstractDiagram("0"), null, null);
        addComponents(zones, root);
        return root;
    }

    /**
     * Adds a node under parent for each component of the zones, contours
     * being joined when they share a zone.
     */
    private static void addComponents(ArrayList<String> zoneList, AtomicAbstractDiagram parent) {
        ArrayList<String> left = new ArrayList<String>(zoneList);
        while (!left.isEmpty()) {
            ArrayList<String> component = new ArrayList<String>();
            component.add(left.remove(0));
            boolean grown = true;
            while (grown) {
                grown = false;
                String letters = letters(contoursOf(component));
                for (int i = 0; i < left.size(); i++) {
                    if (meets(left.get(i), letters)) {
                        component.add(left.remove(i));
                        grown = true;
                        i--;
                    }
                }
            }
            addComponent(component, parent);
        }
    }

    /**
     * Adds the node of one component under parent, then, under it, what is
     * nested in each of its zones (the largest nested sets only).
     */
    private static void addComponent(ArrayList<String> component, AtomicAbstractDiagram parent) {
        String core = letters(contoursOf(component));
        ArrayList<String> enclosing = new ArrayList<String>();
        ArrayList<String> nested = new ArrayList<String>();
        for (String w : component) {
            String inside = nestedIn(component, w);
            if (inside.length() > 0) {
                enclosing.add(w);
                nested.add(inside);
                core = minus(core, inside);
            }
        }
        StringBuilder description = new StringBuilder("0");
        for (String zone : component) {
            description.append(' ').append(zone);
        }
        AtomicAbstractDiagram node = new AtomicAbstractDiagram(new AbstractDiagram(description.toString()), parent, core);
        for (int i = 0; i < nested.size(); i++) {
            String inside = nested.get(i);
            boolean largest = true;
            for (String other : nested) {
                if (other.length() > inside.length() && minus(inside, other).length() == 0) {
                    largest = false;
                }
            }
            if (!largest) {
                continue;
            }
            ArrayList<String> childZones = new ArrayList<String>();
            for (String zone : component) {
                if (meets(zone, inside)) {
                    childZones.add(minus(zone, enclosing.get(i)));
                }
            }
            addComponents(childZones, node);
        }
    }

    /**
     * @return the largest set of the component's contours (as a string of
     *         letters) nested in zone w: every zone that meets it is w plus
     *         some of its letters; empty when there is none
     */
    private static String nestedIn(ArrayList<String> component, String w) {
        String inside = minus(letters(contoursOf(component)), w);
        boolean changed = true;
        while (changed) {
            changed = false;
            for (String zone : component) {
                if (meets(zone, inside) && !minus(zone, inside).equals(w)) {
                    inside = minus(inside, zone);
                    changed = true;
                }
            }
        }
        return inside;
    }

    /** @return the letters joined into one string */
    private static String letters(ArrayList<String> letterList) {
        StringBuilder ret = new StringBuilder();
        for (String letter : letterList) {
            ret.append(letter);
        }
        return ret.toString();
    }

    /** @return true when the zone has a letter of the given letters */
    private static boolean meets(String zone, String letters) {
        return minus(zone, letters).length() < zone.length();
    }

    /** @return the letters of the zone that are not in the given letters */
    private static String minus(String zone, String letters) {
        StringBuilder ret = new StringBuilder();
        for (char c : zone.toCharArray()) {
            if (letters.indexOf(c) < 0) {
                ret.append(c);
            }
        }
        return ret.toString();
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
