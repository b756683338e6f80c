/*
 * Builds squares as LabeledShapes and checks zone areas, Zone containment and area, the ordering
 * of abstract descriptions, and whole-polygon containment. computeZoneAreas maps each zone label
 * to an Area, which Zone then wraps with its polygons.
 */
package forcedirected;

import static org.junit.Assert.*;

import java.awt.Polygon;
import java.awt.geom.Area;
import java.util.*;

import org.junit.Test;

import euler.LabeledShape;

/** The zones and descriptions the layout and the panel rest on. */
public class ZonesTest {
	/**
	 * Corners go from top-left (x,y) clockwise on screen.
	 */
	static LabeledShape square(String label, int x, int y, int size) {
		return new LabeledShape(label, new Polygon(new int[] { x, x + size, x + size, x }, new int[] { y, y, y + size, y + size }, 4));
	}

	// b overlaps a, c lies inside a; given out of label order
	static ArrayList shapes() {
		// a spans 100 to 300 and b 200 to 400, overlapping in a 100 by 100 square; c spans 120 to
		// 160, inside a and clear of b.
		return new ArrayList(Arrays.asList(square("b", 200, 200, 200), square("c", 120, 120, 40), square("a", 100, 100, 200)));
	}

	@Test public void zonesOfOverlappingAndNestedShapesLeaveTheOutsideOut() {
		HashMap zones = LabeledShape.computeZoneAreas(shapes());
		// No key for the outside, for c alone, or for abc, since c lies wholly in a and never
		// touches b.
		assertEquals(new TreeSet(Arrays.asList("a", "b", "ab", "ac")), new TreeSet(zones.keySet()));
		Area a = (Area) zones.get("a");
		Zone zone = new Zone("a", a, LabeledShape.toPolygons(a));
		// a less ab and the hole of c
		assertEquals(40000 - 10000 - 1600, zone.getArea(), 1e-9);
		// (140,140) lies in c's hole; (110,250) lies in a, to the left of b.
		assertFalse(zone.containsPoint(new java.awt.geom.Point2D.Double(140, 140)));
		assertTrue(zone.containsPoint(new java.awt.geom.Point2D.Double(110, 250)));
	}

	@Test public void descriptionIsZeroThenZonesByLengthThenAlphabetically() {
		// An empty list still gives "0", the outside zone.
		assertEquals("0 a b ab ac", LabeledShape.getAbstractDescription(shapes()));
		assertEquals("0", LabeledShape.getAbstractDescription(new ArrayList()));
		// Zones with empty areas sort by label only: a, b, then ab.
		ArrayList sorted = Zone.sortZones(new ArrayList(Arrays.asList(new Zone("ab", new Area(), new ArrayList()), new Zone("b", new Area(), new ArrayList()), new Zone("a", new Area(), new ArrayList()))));
		assertEquals("a", ((Zone) sorted.get(0)).getLabel());
		assertEquals("ab", ((Zone) sorted.get(2)).getLabel());
	}

	@Test public void containmentIsOfTheWholeShape() {
		ArrayList l = shapes();
		Polygon b = ((LabeledShape) l.get(0)).getPolygon(), c = ((LabeledShape) l.get(1)).getPolygon(), a = ((LabeledShape) l.get(2)).getPolygon();
		// a holds c entirely; a and b overlap, yet neither contains the other.
		assertTrue(LabeledShape.polygonContains(a, c));
		assertFalse(LabeledShape.polygonContains(a, b));
		assertFalse(LabeledShape.polygonContains(c, a));
	}
}
