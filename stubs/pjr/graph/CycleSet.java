/*
 * Stand-in for the outside graph library pjr.graph (not available): a small
 * working replacement written from this project's callers.
 */
package pjr.graph;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * A set of cycles of graph nodes (the faces of a plane drawing), and a record
 * of crossings. Holding one face, it is the face's crossing set: the pairs of
 * contours whose labels interleave around the face must cross once in it
 * (the required crossings), and the crossings laid out so far are recorded.
 */
public class CycleSet {

    private ArrayList<ArrayList<GraphNode>> cycles = new ArrayList<ArrayList<GraphNode>>();

    private ArrayList<String> realised = new ArrayList<String>();

    public void addCycle(ArrayList<GraphNode> cycle) {
        cycles.add(cycle);
    }

    public ArrayList<ArrayList<GraphNode>> getCycles() {
        return cycles;
    }

    /** @return the cycle with the most negative signed area (the outer face), null if there is none */
    public ArrayList<GraphNode> getOuterCycle() {
        ArrayList<GraphNode> ret = null;
        double least = 0;
        for (ArrayList<GraphNode> cycle : cycles) {
            double s = signedArea(cycle);
            if (ret == null || s < least) {
                ret = cycle;
                least = s;
            }
        }
        return ret;
    }

    /** @return the shoelace sum of the cycle's node centres (twice its signed area) */
    public static double signedArea(ArrayList<GraphNode> cycle) {
        double s = 0;
        for (int i = 0; i < cycle.size(); i++) {
            GraphNode a = cycle.get(i);
            GraphNode b = cycle.get((i + 1) % cycle.size());
            s += (double) a.getX() * b.getY() - (double) b.getX() * a.getY();
        }
        return s;
    }

    /**
     * @return the keys "xy" (x before y) of the contour pairs whose labels
     * interleave in the word of a cycle; the word lists, going round, the
     * contours that separate each node from the next
     */
    public ArrayList<String> getRequiredCrossings() {
        TreeSet<String> ret = new TreeSet<String>();
        for (ArrayList<GraphNode> cycle : cycles) {
            StringBuilder word = new StringBuilder();
            for (int i = 0; i < cycle.size(); i++) {
                String a = cycle.get(i).getLabel();
                String b = cycle.get((i + 1) % cycle.size()).getLabel();
                TreeSet<Character> difference = new TreeSet<Character>();
                for (char c : (a + b).toCharArray()) {
                    if (a.indexOf(c) < 0 || b.indexOf(c) < 0) {
                        difference.add(c);
                    }
                }
                for (char c : difference) {
                    word.append(c);
                }
            }
            String w = word.toString();
            for (char x : w.toCharArray()) {
                for (char y : w.toCharArray()) {
                    if (x < y && crosses(x, y, w)) {
                        ret.add("" + x + y);
                    }
                }
            }
        }
        return new ArrayList<String>(ret);
    }

    /** @return the required crossings not yet recorded by addCrossing */
    public ArrayList<String> getCrossings() {
        ArrayList<String> ret = getRequiredCrossings();
        ret.removeAll(realised);
        return ret;
    }

    /** records a crossing key, once */
    public void addCrossing(String crossing) {
        if (!realised.contains(crossing)) {
            realised.add(crossing);
        }
    }

    /** forgets the recorded crossings */
    public void clearCrossings() {
        realised.clear();
    }

    /**
     * @return true if the occurrences of a and b interleave in the cyclic word:
     * keeping only those characters, the character changes at least 4 times
     * going once round ("baba" true, "abba" false)
     */
    public static boolean crosses(char a, char b, String word) {
        StringBuilder kept = new StringBuilder();
        for (char c : word.toCharArray()) {
            if (c == a || c == b) {
                kept.append(c);
            }
        }
        int changes = 0;
        for (int i = 0; i < kept.length(); i++) {
            if (kept.charAt(i) != kept.charAt((i + 1) % kept.length())) {
                changes++;
            }
        }
        return changes >= 4;
    }
}
