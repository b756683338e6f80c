/*
 * Checks the construction built on piercing curves. PiercingExt turns a zone description into
 * shapes, and drawnZones maps those shapes back to zone labels, so they can be compared with the
 * zones AbstractDiagram parses from the same text. Further cases cover how PiercingDiagram finds
 * the curves that can be peeled, the areas collectAreas reports, shape disjointness and circle
 * intersection points, and a viewer window checked by painting it into an image.
 */
package euler.PiercingExt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import euler.AbstractDiagram;
import euler.LabeledShape;
import euler.construction.Construction;
import euler.piercing.Geometry;
import euler.piercing.PiercingDiagram;
import euler.polygon.Disc;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;
import org.junit.Test;

public class PiercingExtTest {

    /**
     * Contours a to d meet in every combination, and e meets only a, so e is the only curve that
     * can be peeled.
     */
    private static final String MAIN = "a b ab c ac bc abc d ad bd abd cd acd bcd abcd e ae";

    /** The zones the construction of spec draws, without the outside. */
    private static TreeSet<String> drawnZones(String spec) {
        TreeSet<String> zones = new TreeSet<String>(
            Construction.mapZones(new PiercingExt(spec).getConstruction().getShapes()).keySet());
        // The outside zone must be among the mapped zones. It is removed because
        // AbstractDiagram.getZones leaves it out.
        assertTrue(zones.remove(""));
        return zones;
    }

    private static TreeSet<String> specZones(String spec) {
        return new TreeSet<String>(new AbstractDiagram(spec).getZones());
    }

    private static ArrayList<String> labels(ArrayList items) {
        ArrayList<String> ret = new ArrayList<String>();
        for (Object o : items) {
            // Each item must be either a Geometry or a LabeledShape; anything else fails the cast.
            ret.add(o instanceof Geometry ? ((Geometry)o).getLabel() : ((LabeledShape)o).getLabel());
        }
        return ret;
    }

    @Test(timeout = 20000)
    public void mainDescriptionDrawsExactlyItsZones() {
        assertEquals(specZones(MAIN), drawnZones(MAIN));
    }

    @Test(timeout = 20000)
    public void piercingDescriptionsAreDrawnAsTheyAre() {
        for (String spec : new String[] {"a b ab", "a b ab c ac", "0 a b c"}) {
            // Each spec is also used as the assertion message.
            assertEquals(spec, specZones(spec), drawnZones(spec));
        }
        assertEquals(Arrays.asList("a", "b", "c"),
                     labels(new PiercingExt("a b ab c ac").getConstruction().getShapes()));
    }

    @Test(timeout = 20000)
    public void strippedCurvesAreAddedBack() {
        // c is stripped and goes back as discs on a's edge and in b
        TreeSet<String> drawn = drawnZones("a b ab c ac bc");
        assertTrue(drawn.toString(), drawn.containsAll(specZones("a b ab c ac bc")));
        // c is listed twice, once for each disc it goes back as.
        assertEquals(Arrays.asList("a", "b", "c", "c"),
                     labels(new PiercingExt("a b ab c ac bc").getConstruction().getShapes()));
        // forced: a twin of b goes back around it; this only ends if containment counts as disjoint
        assertTrue(drawnZones("ab").contains("ab"));
        // split: e goes back around a and b
        assertTrue(drawnZones("ae be c").containsAll(specZones("ae be c")));
        // d in two parts: stripping it keeps the a and b it leaves
        assertTrue(drawnZones("a ad bd").containsAll(specZones("a ad bd")));
    }

    @Test(timeout = 20000)
    public void oneCurveAndEmptyDescriptions() {
        assertEquals(specZones("a"), drawnZones("a"));
        // An empty description gives no shapes at all.
        assertTrue(new PiercingExt("").getConstruction().getShapes().isEmpty());
    }

    @Test
    public void collectAreasGivesTheZonesTheSpecLacks() {
        ArrayList shapes = new ArrayList();
        shapes.add(new LabeledShape("a", new Disc(100, 100, 50, 50)));
        shapes.add(new LabeledShape("b", new Disc(160, 100, 50, 50)));
        // The spec lists a and b but not ab, so the overlap of the two discs is the one extra area
        // returned.
        ArrayList extra = PiercingExt.collectAreas(shapes, "a b");
        assertEquals(1, extra.size());
        // the lens of two radius-50 circles 60 apart
        double lens = 2 * 2500 * Math.acos(0.6) - 30 * Math.sqrt(10000 - 3600);
        assertEquals(lens, Construction.area((java.awt.geom.Area)extra.get(0)), lens * 0.05);
        assertTrue(PiercingExt.collectAreas(shapes, "a b ab").isEmpty());
    }

    @Test
    public void piercingTest() {
        PiercingDiagram pd = new PiercingDiagram("a b ab c ac");
        assertTrue(pd.isPiercing());
        assertEquals(Arrays.asList("a", "b", "c"), labels(pd.getPiercings()));

        // a Venn-4 on a-d: only e can be peeled
        pd = new PiercingDiagram(MAIN);
        assertFalse(pd.isPiercing());
        assertEquals(Arrays.asList("e"), labels(pd.getPiercings()));
        assertEquals("", pd.getCurves().get(0).getParents());

        // twins: the zones b splits must survive outside it
        assertFalse(new PiercingDiagram("ab").isPiercing());
        assertTrue(new PiercingDiagram("").isPiercing());
        // In "a ab" the second curve lies inside a, and getParents gives a.
        assertEquals("a", new PiercingDiagram("a ab").getCurves().get(1).getParents());

        // d in two parts that differ in a and b
        assertEquals(Arrays.asList("ad", "bd"),
                     PiercingDiagram.splitComponents("d", new AbstractDiagram("a b ab ad bd")));
        // Both letters of ab are removed from ba whatever their order, which leaves the empty
        // string.
        assertEquals("", PiercingDiagram.removeCurve("ab", "ba"));
    }

    @Test
    public void containmentIsDisjointButCrossingIsNot() {
        Disc big = new Disc(200, 200, 100, 50);
        // A disc lying wholly inside another counts as disjoint, as does one far away; only discs
        // whose boundaries cross are not disjoint.
        assertTrue(LabeledShape.areDisjoint(big.getShape(), new Disc(210, 200, 50, 50).getShape()));
        assertTrue(LabeledShape.areDisjoint(big.getShape(), new Disc(500, 200, 50, 50).getShape()));
        assertFalse(LabeledShape.areDisjoint(big.getShape(), new Disc(300, 200, 50, 50).getShape()));
        // Contained circles have no boundary intersection, so the result is null.
        assertTrue(Geometry.intersections(big, new Disc(210, 200, 50, 50)) == null);
        double[][] is = Geometry.intersections(big, new Disc(300, 200, 75, 50));
        // Centres 100 apart with radii 100 and 75 put the chord at x = 200 + (100² − 75² +
        // 100²)/200 = 271.875. The y value is 200 plus the half chord √(100² − 71.875²).
        assertEquals(271.875, is[0][0], 1e-9);
        assertEquals(200 + Math.sqrt(10000 - 71.875 * 71.875), is[0][1], 1e-9);
    }

    @Test(timeout = 20000)
    public void viewerShowsTheConstructionTitledWithTheSpec() throws Exception {
        DiagramViewer viewer = new DiagramViewer("a b ab");
        try {
            assertEquals("a b ab", viewer.getTitle());
            assertTrue(viewer.isShowing());
            java.awt.Component panel = viewer.getContentPane().getComponent(0);
            // The panel is painted into an off-screen image. More than two distinct pixel colours
            // is taken to show that the construction was drawn.
            BufferedImage img = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
            panel.paint(img.getGraphics());
            TreeSet<Integer> colours = new TreeSet<Integer>();
            for (int x = 0; x < img.getWidth(); x++) {
                for (int y = 0; y < img.getHeight(); y++) {
                    colours.add(img.getRGB(x, y));
                }
            }
            assertTrue(colours.size() > 2);
        } finally {
            // The viewer is disposed even when an assertion fails, so its frame does not outlive
            // the test.
            viewer.dispose();
        }
    }
}
