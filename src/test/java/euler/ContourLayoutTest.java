package euler;

import static org.junit.Assert.*;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import pjr.graph.CycleSet;
import pjr.graph.GraphNode;

/** The contour layout of laid-out dual graphs, and its checks. */
public class ContourLayoutTest {

	/** A dual graph of "zone x y" triples, an edge between every two zones one contour apart. */
	static DualGraph graph(String spec) {
		DualGraph g = new DualGraph();
		String[] t = spec.split(" ");
		for (int i = 0; i < t.length; i += 3)
			g.addNode(new pjr.graph.Node(t[i].equals("0") ? "" : t[i], new Point(Integer.parseInt(t[i + 1]), Integer.parseInt(t[i + 2]))));
		ArrayList<GraphNode> n = g.getNodes();
		for (int i = 0; i < n.size(); i++)
			for (int j = i + 1; j < n.size(); j++) {
				String d = DualGraph.zoneDifference(n.get(i).getLabel(), n.get(j).getLabel());
				if (d.length() == 1) g.addEdge(new pjr.graph.Edge((pjr.graph.Node) n.get(i), (pjr.graph.Node) n.get(j), d));
			}
		return g;
	}

	static ContourLayout layout(String spec) {
		ContourLayout l = new ContourLayout(graph(spec));
		l.initialise();
		return l;
	}

	@Test(timeout = 20000) public void twoAndThreeContoursGiveTheirDescriptions() {
		for (boolean relaxed : new boolean[] {false, true}) {
			ContourLayout two = new ContourLayout(graph("0 100 300 a 200 100 ab 200 200 b 300 300"));
			two.relaxed = relaxed;
			two.initialise();
			assertTrue(two.isLegalDiagram());
			assertEquals("0 a b ab", LabeledShape.getAbstractDescription(two.getContours()));
		}
		ContourLayout three = layout("0 100 100 a 300 100 ac 300 300 c 100 300 b 150 150 ab 250 150 abc 250 250 bc 150 250");
		assertTrue(three.isLegalDiagram());
		assertEquals("0 a b c ab ac bc abc", LabeledShape.getAbstractDescription(three.getContours()));
		assertEquals(Arrays.asList(), three.getBadCrossings());
		assertEquals(Arrays.asList(), three.getDuplicateZones());
	}

	@Test(timeout = 20000) public void treeDualsAndPendantsOutsideGiveTheirDescriptions() {
		// the outer face walk repeats nodes: 0 between a and b, a on both sides of ab, 0 on both sides of c
		String[][] cases = {{"0 100 100 a 0 100 b 200 100", "0 a b"}, {"0 100 100 a 200 100 ab 300 150", "0 a ab"},
				{"0 100 300 a 200 100 ab 200 200 b 300 300 c 0 350", "0 a b c ab"}};
		for (String[] c : cases) {
			ContourLayout l = layout(c[0]);
			assertTrue(c[1], l.isLegalDiagram());
			assertEquals(c[1], LabeledShape.getAbstractDescription(l.getContours()));
		}
	}

	@Test(timeout = 20000) public void wrongDrawingsAreReported() {
		// the outside zone inside the hexagon a ab b bc c ac: it is drawn twice
		ContourLayout inside = layout("0 200 200 a 100 100 ab 200 50 b 300 100 bc 300 300 c 200 350 ac 100 300");
		assertFalse(inside.isLegalDiagram());
		assertEquals(Arrays.asList("0"), inside.getDuplicateZones());

		// a segment whose cut-points are not those of the contours between its ends
		ContourLayout two = layout("0 100 300 a 200 100 ab 200 200 b 300 300");
		for (Node s : two.planarGraph.getVertices())
			if (s.getLabel().equals("ab")) s.setContours(new ArrayList<String>(Arrays.asList("a")));
		assertTrue(two.getBadCrossings().toString().contains("has cut-points [a], expected [a, b]"));

		// crossing edges: no layout, the failure is reported and nothing is drawn
		ContourLayout crossing = layout("0 200 50 a 100 200 ab 200 150 b 300 200 bc 300 300 c 200 350 ac 100 300");
		assertFalse(crossing.isLegalDiagram());
		assertTrue(crossing.getContours().isEmpty());
		assertTrue(crossing.getBadCrossings().get(0).toString().startsWith("layout failed"));
	}

	@Test public void contoursCrossWhereTheirLettersInterleave() {
		assertTrue(CycleSet.crosses('a', 'b', "baba"));
		assertTrue(CycleSet.crosses('a', 'c', "cbaca"));
		assertFalse(CycleSet.crosses('a', 'b', "abba"));
		assertFalse(CycleSet.crosses('a', 'b', "aabb"));
		assertFalse(CycleSet.crosses('a', 'c', "abab"));
		// a face owes the crossings of its interleaving pairs until they are laid out
		CycleSet face = new CycleSet();
		face.addCycle(new ArrayList<GraphNode>(Arrays.asList(new GraphNode("c", new Point()),
				new GraphNode("bc", new Point()), new GraphNode("abc", new Point()), new GraphNode("ac", new Point()))));
		assertEquals(Arrays.asList("ab"), face.getCrossings());
		face.addCrossing("ab");
		assertEquals(Arrays.asList(), face.getCrossings());
		assertEquals(Arrays.asList("ab"), face.getRequiredCrossings());
	}
}
