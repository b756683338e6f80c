/*
 * Tests HybridGraph on square contours given as polygons. It covers the listing of zones and their
 * areas, and findSimplePath choosing a path or cycle through given zones while keeping other zones
 * inside. It also covers createEulerGraph, which adds a new contour along such a path, and
 * APRunner, which lays that contour out toward target areas. Two fixtures are used: two squares
 * overlapping by half, and three squares overlapping as a Venn diagram.
 */
package euler.inductive;

import static org.junit.Assert.*;

import euler.DualGraph;
import euler.LabeledShape;
import euler.apInductive.APRunner;

import java.awt.Polygon;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.Test;

/** The hybrid graph of hand-made contours: zones, areas, the path rules and the area step. */
public class HybridGraphTest {

    private static LabeledShape square(String label, int x, int y, int size) {
        // The corners run clockwise on screen from the top-left, with x to the right and y down.
        return new LabeledShape(label, new Polygon(new int[] {x, x + size, x + size, x}, new int[] {y, y, y + size, y + size}, 4));
    }

    private static ArrayList list(Object... items) {
        return new ArrayList(Arrays.asList(items));
    }

    /** a and b overlapping by half: each zone 5000 */
    private static HybridGraph twoSquares() {
        // Both are 100 wide and offset by 50, so the a-only, b-only and ab parts are each 50 by
        // 100, which is 5000.
        return new HybridGraph(list(square("a", 100, 100, 100), square("b", 150, 100, 100)));
    }

    /** three squares overlapping as a Venn diagram */
    private static HybridGraph threeSquares() {
        // Side 120: a and b overlap by 60 across, and c sits 60 higher and 30 to the right of a,
        // so all seven zones exist; abc, for example, is x 160 to 220, y 160 to 220.
        return new HybridGraph(list(square("a", 100, 160, 120), square("b", 160, 160, 120), square("c", 130, 100, 120)));
    }

    @Test
    public void zonesAndAreas() {
        HybridGraph g = twoSquares();
        assertEquals(list("0", "a", "b", "ab"), g.getZones());
        // There are four zones but only three entries in the area map.
        assertEquals(3, g.getZoneAreas().size());
        assertEquals(5000.0, (Double) g.getZoneAreas().get("ab"), 1);
        assertEquals(list("a", "b"), g.getContours());
    }

    @Test
    public void nestedAndTwoZonePaths() {
        HybridGraph g = twoSquares();
        // A path through the single zone a is just that zone.
        assertEquals(list("a"), g.findSimplePath(list("a"), list(), 0, true));
        // the nested contour is laid out, its zone in a bounded face of the new graph
        DualGraph nested = g.createEulerGraph("c", list("ab"));
        HashMap targets = new HashMap();
        targets.put("ab", 1000.0);
        // APRunner lays out c with a target area for its zone inside ab, and the laid-out diagram
        // then holds all three contours.
        new APRunner().run("c", list("a", "b", "c"), nested, list("ab"), targets);
        assertEquals(3, nested.getDiagram().getContours().size());
        ArrayList path = g.findSimplePath(list("a", "ab"), list(), 0, true);
        assertEquals(list("a", "ab"), path);
        assertEquals("0 a b ab ac abc", g.createEulerGraph("c", path).getAbstractDiagram().toString());
    }

    @Test
    public void noPathBetweenUnjoinedZones() {
        // a and b differ in two contours, so no path made of just those two zones exists.
        assertNull(twoSquares().findSimplePath(list("a", "b"), list(), 0, true));
        // two split zones hold no interior zone
        assertNull(twoSquares().findSimplePath(list("a", "ab"), list("b"), 0, true));
    }

    @Test
    public void cycleThroughAllZonesAndRunnerBringsSplitZonesCloseToTargets() {
        HybridGraph g = twoSquares();
        // Here the outside is named by the empty string. Splitting all four zones gives c a part
        // of every region, which makes eight zones.
        ArrayList split = list("", "a", "b", "ab");
        DualGraph graph = g.createEulerGraph("c", g.findSimplePath(split, list(), 0, false));
        assertEquals("0 a b c ab ac bc abc", graph.getAbstractDiagram().toString());
        HashMap targets = new HashMap();
        for (Object z : split) {
            // The outside's target is 4000, and each other split zone's target is a third of its
            // 5000.
            targets.put(z, z.equals("") ? 4000.0 : 5000.0 / 3);
        }
        new APRunner().run("c", list("a", "b", "c"), graph, split, targets);
        HybridGraph result = new HybridGraph(graph.getDiagram().getContours());
        assertEquals("[0, a, b, c, ab, ac, bc, abc]", result.getZones().toString());
        for (Object z : split) {
            double target = (Double) targets.get(z);
            // The new contour's part of each split zone is named by that zone plus c, and it must
            // come within 10% of its target.
            assertEquals(target, (Double) result.getZoneAreas().get(z + "c"), 0.1 * target);
        }
    }

    @Test
    public void cycleWithInteriorZone() {
        HybridGraph g = threeSquares();
        ArrayList ring = list("a", "b", "c", "ab", "ac", "bc");
        ArrayList path = g.findSimplePath(ring, list("abc"), 0, true);
        // The path holds the six ring zones, and it must leave abc inside the new contour d.
        assertEquals(6, path.size());
        assertTrue(path.containsAll(ring));
        assertEquals("0 a b c ab ac ad bc bd cd abd acd bcd abcd", g.createEulerGraph("d", path).getAbstractDiagram().toString());
        // abc lies inside every such ring, so it cannot be exterior
        assertNull(g.findSimplePath(ring, list(), 0, true));
    }

    @Test
    public void iterationSkipsPaths() {
        HybridGraph g = threeSquares();
        ArrayList all = list("", "a", "b", "c", "ab", "ac", "bc", "abc");
        ArrayList first = g.findSimplePath(all, list(), 0, true);
        ArrayList second = g.findSimplePath(all, list(), 1, true);
        assertNotNull(second);
        assertNotEquals(first, second);
        // Iteration 0 and iteration 1 give different paths, and an index far beyond the number of
        // solutions gives null.
        assertNull(g.findSimplePath(all, list(), 1000, true));
        // in the comparator's order too, each iteration takes the next path
        HashSet<ArrayList> paths = new HashSet<ArrayList>();
        for (int i = 0; i < 6; i++) {
            paths.add(g.findSimplePath(all, list(), i, false));
        }
        // Exactly six distinct paths exist in this order, so index 6 gives null.
        assertEquals(6, paths.size());
        assertNull(g.findSimplePath(all, list(), 6, false));
    }
}
