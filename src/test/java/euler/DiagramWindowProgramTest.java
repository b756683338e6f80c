/*
 * Drives the diagram window through Swing. Each test builds a window on the event thread from a
 * zone description, clicks items of its first menu by their text, and checks the dual graph, the
 * laid-out contours, the window title or what was printed. The run helper redirects standard
 * output around the window's creation and the clicks. The find helper searches a component tree
 * depth first, and noCrossings tests straight edges pairwise for intersections. After each test
 * every open window is disposed, so no test sees another's frames.
 */
package euler;

import static org.junit.Assert.*;

import euler.EulerDiagramGenerator.EulerDiagramWindow;
import euler.dialogs.DiagramDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.geom.Line2D;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import pjr.graph.GraphEdge;

/** The diagram window program: its dialog and every Utilities item, run through the windows. */
public class DiagramWindowProgramTest {

    /**
     * The sixteen zones of a four-set Venn diagram, written in the canonical order that toString
     * gives, so it can be compared with a graph's description.
     */
    private static final String VENN4 = "0 a b c d ab ac ad bc bd cd abc abd acd bcd abcd";

    /**
     * Set by run, or found among the open windows; the menu clicks act on this window.
     */
    private DiagramWindow window;

    @After
    public void closeWindows() throws Exception {
        // Disposal runs on the event thread, and the call waits for it to finish before the next
        // test starts.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (Window w : Window.getWindows()) {
                    w.dispose();
                }
            }
        });
    }

    /** Opens a diagram window on the description and clicks the Utilities items; @return what was printed */
    private String run(String description, String... items) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The stream flushes on each println, so everything printed is in the buffer when it is
        // read.
        System.setOut(new PrintStream(printed, true));
        try {
            // The window is built on the event thread; the description is parsed as an abstract
            // diagram and turned into its dual graph.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    window = new DiagramWindow(new DualGraph(new AbstractDiagram(description)));
                }
            });
            click(items);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    /**
     * Every item of the first menu whose text matches is clicked, in the order the names are
     * given. A name that matches nothing has no effect.
     */
    private void click(String... items) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JMenu menu = window.getJMenuBar().getMenu(0);
                for (String item : items) {
                    for (int i = 0; i < menu.getItemCount(); i++) {
                        if (menu.getItem(i).getText().equals(item)) {
                            menu.getItem(i).doClick();
                        }
                    }
                }
            }
        });
    }

    private static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            // A matching component is returned without searching inside it. A container that does
            // not match is searched depth first, and the first hit in component order wins.
            T found = type.isInstance(child) ? type.cast(child) : child instanceof Container ? find((Container) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean noCrossings(DualGraph g) {
        for (GraphEdge e1 : g.getEdges()) {
            for (GraphEdge e2 : g.getEdges()) {
                // Edges that share an end point meet there, so only edges with four distinct ends
                // count. An edge compared with itself is skipped the same way.
                boolean joined = e1.getFrom() == e2.getFrom() || e1.getFrom() == e2.getTo() || e1.getTo() == e2.getFrom() || e1.getTo() == e2.getTo();
                // Edges are treated as straight segments between their nodes' positions; bends are
                // ignored.
                if (!joined && Line2D.linesIntersect(e1.getFrom().getX(), e1.getFrom().getY(), e1.getTo().getX(), e1.getTo().getY(),
                    e2.getFrom().getX(), e2.getFrom().getY(), e2.getTo().getX(), e2.getTo().getY())) {
                    return false;
                }
            }
        }
        return true;
    }

    @Test(timeout = 20000)
    public void openDiagramWindowAsksUntilTheDescriptionIsZones() throws Exception {
        EulerDiagramWindow[] main = new EulerDiagramWindow[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                main[0] = new EulerDiagramWindow();
            }
        });
        // The menu item opens a modal dialog, so it is clicked with invokeLater; invokeAndWait
        // would block until the dialog closed.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                main[0].getJMenuBar().getMenu(0).getItem(0).doClick();
            }
        });
        DiagramDialog[] dialog = new DiagramDialog[1];
        // The test thread polls until the dialog shows; the timeout ends the test if it never
        // appears.
        while (dialog[0] == null) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                dialog[0] = w instanceof DiagramDialog && w.isShowing() ? (DiagramDialog) w : dialog[0];
            }
        }
        String[] message = new String[1];
        // A blank text and a text with a comma must both leave the dialog open with a message;
        // only the valid description closes it.
        for (String text : new String[] {" ", "0 a, b", "0 a b ab"}) {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    find(dialog[0], JTextField.class).setText(text);
                    dialog[0].getRootPane().getDefaultButton().doClick();
                    // The message is read from the label that is the third component of the text
                    // field's parent.
                    message[0] = ((JLabel) find(dialog[0], JTextField.class).getParent().getComponent(2)).getText();
                }
            });
            assertEquals(!text.equals("0 a b ab"), dialog[0].isShowing());
            assertTrue(message[0].trim().length() > 0);
        }
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (Window w : Window.getWindows()) {
                    // The diagram window that the dialog opened is taken as the last showing one
                    // found.
                    window = w instanceof DiagramWindow && w.isShowing() ? (DiagramWindow) w : window;
                }
            }
        });
        assertEquals("0 a b ab", window.getGraph().getAbstractDiagram().toString());
        assertEquals(2, window.getDiagram().getContours().size());
    }

    @Test(timeout = 20000)
    public void addEdgesToFacesJoinsTheComponents() throws Exception {
        // Zones 0 and ab differ in two contours, so the dual has no edge between them. Adding
        // edges to faces must join them into one component.
        run("0 ab", "Add Edges to Faces");
        assertEquals(1, window.getGraph().getComponents(null).size());
    }

    @Test(timeout = 20000)
    public void planarDualOfTheFourCubeThenEdgeRuleAndItsRemoval() throws Exception {
        DualGraph cube = new DualGraph(new AbstractDiagram(VENN4));
        // The dual of Venn-4 is the 4-cube, which is not planar, so createPlanarDual must return a
        // graph whose straight edges do not cross.
        assertTrue(noCrossings(DualGraph.createPlanarDual(cube)));
        run(VENN4, "Find Planar Dual");
        DualGraph plane = window.getGraph();
        assertNotSame(cube, plane);
        assertEquals(16, plane.getNodes().size());
        // There must be fewer edges than the cube's 32, since edges have to be dropped to make the
        // graph planar.
        assertTrue(plane.isPlanar() && plane.getEdges().size() < 32);
        // Copied so the edge list can be compared after the edge rule's additions are removed.
        ArrayList<GraphEdge> before = new ArrayList<GraphEdge>(plane.getEdges());
        click("Apply Edge Rule");
        assertTrue(plane.isPlanar() && plane.getEdges().size() > before.size());
        // Removing all poly edges must give back exactly the edges from before the edge rule, in
        // the same order.
        click("Remove All Poly Edges");
        assertEquals(before, plane.getEdges());
    }

    @Test(timeout = 20000)
    public void checkHamiltonCycleFindsOneOrSaysThereIsNone() throws Exception {
        // Each run opens a new window. Three disjoint contours give a star around 0, which has no
        // Hamilton cycle.
        assertTrue(run("0 a b ab", "Check Hamilton Cycle").contains("Hamilton cycle: 0 a ab b"));
        assertTrue(run("0 a b c", "Check Hamilton Cycle").contains("No Hamilton cycle"));
    }

    @Test(timeout = 20000)
    public void createRandomGraphShowsAPlanarDualWithBentEdges() throws Exception {
        run("0 a", "Create Random Graph");
        DualGraph g = window.getGraph();
        // More than two nodes rules out a trivial graph, and each edge must carry exactly one
        // bend.
        assertTrue(g.isPlanar() && g.getNodes().size() > 2);
        for (GraphEdge e : g.getEdges()) {
            assertEquals(1, e.getBends().size());
        }
    }

    @Test(timeout = 60000)
    public void createRandomGraphLaysTheGraphOutAndDrawsItsContoursLegally() throws Exception {
        run("0 a b ab");
        // most random descriptions cannot be drawn legally (a contour's zones not joined): click until one
        // is drawn legally whose edges cross on the start circle that new DualGraph(AbstractDiagram) gives
        DualGraph g = null;
        boolean drawn = false;
        // Up to 400 clicks. The loop stops at the first random diagram that is drawn legally and
        // whose plain dual, placed by the DualGraph constructor, has crossing edges, so the shown
        // graph must have been laid out without crossings.
        for (int i = 0; i < 400 && !drawn; i++) {
            click("Create Random Graph");
            g = window.getGraph();
            assertEquals("Diagram: " + g.getAbstractDiagram(), window.getTitle());
            drawn = window.getDiagram().isLegalDiagram() && !noCrossings(new DualGraph(g.getAbstractDiagram()));
        }
        assertTrue(drawn && noCrossings(g));
        // Zone names are read from the drawn contours' areas, with 0 prefixed for the outside,
        // then parsed again so their canonical text can be compared with the graph's description.
        StringBuilder zones = new StringBuilder("0");
        for (Object zone : LabeledShape.zoneAreas(window.getDiagram().getContours()).keySet()) {
            zones.append(' ').append(zone);
        }
        assertEquals(g.getAbstractDiagram().toString(), new AbstractDiagram(zones.toString()).toString());
    }

    @Test(timeout = 20000)
    public void createVenn4ShowsFourContours() throws Exception {
        run("0 a", "Create Venn-4");
        assertEquals(VENN4, window.getGraph().getAbstractDiagram().toString());
        assertEquals(4, window.getDiagram().getContours().size());
        assertEquals("Diagram: " + VENN4, window.getTitle());
    }

    @Test(timeout = 20000)
    public void renameDisconnectedContoursGivesTheSecondPartANewLetter() throws Exception {
        // Zones ac and bc differ in two contours, so c falls into two parts; the part in bc is
        // renamed, giving bd.
        assertTrue(run("0 a b ab ac bc", "Rename Disconnected Contours").contains("Contour c in zones [bc] renamed d"));
        assertEquals("0 a b ab ac bd", window.getGraph().getAbstractDiagram().toString());
    }

    @Test(timeout = 20000)
    public void resetConcreteDiagramLaysTheContoursOutAgain() throws Exception {
        run("0 a b ab");
        DiagramUtils before = window.getDiagram();
        click("Reset Concrete Diagram");
        // Reset must replace the diagram object, not only redraw it.
        assertNotSame(before, window.getDiagram());
        assertEquals(2, window.getDiagram().getContours().size());
    }
}
