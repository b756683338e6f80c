/*
 * Drives the Create Wellformed n-Curve items of a SimpleDiagramWindow and checks the DualGraph
 * work beneath them: planar layout, foci, planarity and connectivity. click presses an item on the
 * event thread, while a daemon thread answers any dialog it opens. action finds the generator
 * behind an item, so the test can compare the drawn contours with the abstract diagram of the
 * graph that generator built.
 */
package forcedirected;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import javax.swing.*;

import org.junit.*;

import euler.AbstractDiagram;
import euler.DualGraph;
import euler.LabeledShape;
import euler.drawers.GraphDrawer;
import euler.utilities.DiagramAction;
import pjr.graph.GraphEdge;

/** The Create Wellformed n-Curve items and the graph rules they rest on. */
public class RandomWellformedGeneratorTest {
	SimpleDiagramWindow w;

	@After public void close() { for (Frame f : Frame.getFrames()) f.dispose(); }

	/**
	 * Matches the generator by its label among the panel's utilities, casting each entry to
	 * DiagramAction; no match fails the test with n as the message.
	 */
	RandomWellformedGenerator action(int n) {
		for (Object a : w.diagramPanel.getUtilities())
			if (((DiagramAction) a).getLabel().equals("Create Wellformed " + n + "-Curve Euler Diagram")) return (RandomWellformedGenerator) a;
		throw new AssertionError(n);
	}

	/** Clicks the item; a confirmation dialog it opens is answered with the button of the given text. */
	void click(String text, String answer) throws Exception {
		Thread t = new Thread(new Runnable() { public void run() {
			// Polls every 50 ms for up to 200 rounds, about 10 seconds, and answers only the first
			// showing JDialog.
			for (int n = 0; n < 200; n++) {
				try { Thread.sleep(50); } catch (InterruptedException e) { return; }
				for (Window d : Window.getWindows())
					if (d instanceof JDialog && d.isShowing()) {
						final JButton b = button((Container) d, answer);
						// The press is posted with invokeLater because the item's doClick is still
						// running inside invokeAndWait; the modal dialog keeps dispatching events,
						// so the posted click runs and closes it.
						SwingUtilities.invokeLater(new Runnable() { public void run() { b.doClick(); } });
						return;
					}
			}
		} });
		t.setDaemon(true);
		// With no answer no dialog is expected, so the poller is never started, and join on an
		// unstarted thread returns at once.
		if (answer != null) t.start();
		SwingUtilities.invokeAndWait(new Runnable() { public void run() { SimpleDiagramWindowTest.item(w, text).doClick(); } });
		t.join(5000);
	}

	static JButton button(Container c, String text) {
		for (Component k : c.getComponents()) {
			if (k instanceof JButton && text.equals(((JButton) k).getText())) return (JButton) k;
			// Searches depth first and returns the first match; a match in a child container is
			// found by a second identical call.
			if (k instanceof Container && button((Container) k, text) != null) return button((Container) k, text);
		}
		return null;
	}

	ArrayList contours() { return w.diagramPanel.getDiagramFile().getContours(); }

	@Test(timeout = 60000) public void itemsDrawTheGeneratedDiagramAndFiveCurvesAskFirst() throws Exception {
		w = new SimpleDiagramWindow(new DiagramFile(), true);
		// Counts down, so each item replaces the drawing the previous one left.
		for (int n = 4; n >= 2; n--) {
			click("Create Wellformed " + n + "-Curve Euler Diagram", null);
			String generated = action(n).getWindow().getGraph().getAbstractDiagram().toString();
			assertEquals(n, contours().size());
			assertEquals(generated, LabeledShape.getAbstractDescription(contours()));
		}
		String before = LabeledShape.getAbstractDescription(contours());
		// Five curves ask for confirmation first; answering No must leave the 2-curve diagram from
		// the loop as it was.
		click("Create Wellformed 5-Curve Euler Diagram", "No");
		assertEquals(before, LabeledShape.getAbstractDescription(contours()));
	}

	static void assertNoCrossings(DualGraph g) {
		ArrayList<GraphEdge> edges = g.getEdges();
		for (GraphEdge e : edges)
			for (GraphEdge f : edges) {
				// Edges sharing an endpoint always meet there, so those pairs are skipped; every
				// other pair is tested, in both orders.
				if (e.getFrom() == f.getFrom() || e.getFrom() == f.getTo() || e.getTo() == f.getFrom() || e.getTo() == f.getTo()) continue;
				assertFalse(e + " crosses " + f, new Line2D.Double(e.getFrom().getCentre(), e.getTo().getCentre())
						.intersectsLine(new Line2D.Double(f.getFrom().getCentre(), f.getTo().getCentre())));
			}
	}

	@Test(timeout = 30000) public void planarLayoutLeavesNoTwoEdgesCrossing() {
		RandomWellformedGenerator generator = new RandomWellformedGenerator(0, "4", 0, 4, false);
		DualGraph g = generator.generateDiagram(4, false);
		assertEquals(4, g.getAbstractDiagram().getContours().size());
		assertNoCrossings(g);
		// abd hangs off ab, so the face round it meets ab twice
		g = new DualGraph(new AbstractDiagram("0 a b ab c ac abd"));
		// Node centres must land in the 400-pixel square at (50,50); the checking rectangle is 401
		// wide because Rectangle.contains leaves out its right and bottom edges.
		g.fitInBounds(new Point(50, 50), 400, 400);
		for (pjr.graph.GraphNode n : g.getNodes()) assertTrue(new Rectangle(50, 50, 401, 401).contains(n.getCentre()));
		GraphDrawer drawer = new GraphDrawer(0, "", 0, generator.getPanel());
		drawer.setGraph(g);
		drawer.layout();
		assertNoCrossings(g);
	}

	static int foci(String description) { return new DualGraph(new AbstractDiagram(description)).findFoci(false).size(); }

	@Test public void fociArePlacesWhereThreeContoursMustCross() {
		assertEquals(0, foci("0 a b ab"));
		assertEquals(0, foci("0 a b c ab ac bc abc"));
		// a six-cycle with the word abcabc on both faces
		assertEquals(2, foci("0 a c ab bc abc"));
	}

	@Test public void planarityAndConnectivity() {
		// The test expects the dual graph of the full four-set description to be non-planar and
		// the three-set one planar; "0 ab" is expected disconnected, "0 a b ab" connected.
		assertFalse(new DualGraph(new AbstractDiagram("0 a b c d ab ac ad bc bd cd abc abd acd bcd abcd")).isPlanar());
		assertTrue(new DualGraph(new AbstractDiagram("0 a b c ab ac bc abc")).isPlanar());
		assertFalse(new DualGraph(new AbstractDiagram("0 ab")).isConnected());
		assertTrue(new DualGraph(new AbstractDiagram("0 a b ab")).isConnected());
	}
}
