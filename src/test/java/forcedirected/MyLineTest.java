/*
 * Checks MyLine's projection of a point onto the line through an edge, and its within-segment
 * test, on a horizontal, a vertical and a diagonal edge.
 */
package forcedirected;

import static org.junit.Assert.*;

import java.awt.geom.Point2D;

import org.junit.Test;

/** Projections onto polygon edges, as the overlap force takes them. */
public class MyLineTest {
	@Test public void horizontalAndVerticalEdgesTakeProjections() {
		Point2D.Double p = new Point2D.Double(150, 40);
		Point2D.Double none = new Point2D.Double(0, 0);
		MyLine horizontal = new MyLine(100, 100, 300, 100);
		assertEquals(new Point2D.Double(150, 100), horizontal.projectOnto(p));
		assertTrue(horizontal.isWithinSegment(horizontal.projectOnto(p), none));
		MyLine vertical = new MyLine(100, 100, 100, 300);
		assertEquals(new Point2D.Double(100, 40), vertical.projectOnto(p));
		assertTrue(vertical.isWithinSegment(new Point2D.Double(100, 300), none));
		assertFalse(vertical.isWithinSegment(vertical.projectOnto(p), none));
		// The line runs from (-2,0) along (2,2); (3,1) lies (5,1) from its start, whose dot with
		// (2,2) is 12, over a squared length of 8, giving t = 1.5 and the point (1,3).
		assertEquals(new Point2D.Double(1, 3), new MyLine(-2, 0, 0, 2).projectOnto(new Point2D.Double(3, 1)));
	}
}
