/*
 * Exercises InductiveWindow through its buttons on the event thread. A modal dialog blocks the
 * click that opened it, so click starts a daemon thread that waits for each newly shown modal
 * dialog and hands it, on the event thread, to the next handler in turn. Meanwhile the test thread
 * waits in invokeAndWait. An exception thrown by a handler is stored and rethrown once the click
 * returns. The message and choose helpers answer option panes and the area path dialog, and
 * graphWindows lists the titles of the Euler graph windows a job opens.
 */
package euler.inductive;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseWheelEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The inductive window's jobs through its buttons; modal dialogs are answered from another thread. */
public class InductiveWindowTest {

    /**
     * Opened on "0 a b ab" before each test; apply replaces it with a window on another
     * description.
     */
    private InductiveWindow window;

    @Before
    public void open() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                window = new InductiveWindow("0 a b ab");
            }
        });
    }

    @After
    public void close() {
        // Also called within tests, to clear graph windows between two jobs.
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    /** @return the components of a type in c, in order, buttons with the text when one is given */
    private static <T extends Component> ArrayList<T> find(Container c, Class<T> type, String text) {
        ArrayList<T> ret = new ArrayList<T>();
        for (Component child : c.getComponents()) {
            // When text is given, each match is cast to AbstractButton to read its label, so text
            // works only with button types.
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
                ret.add(type.cast(child));
            }
            // A matching container is also searched, so nested matches follow their parent in the
            // list.
            if (child instanceof Container) {
                ret.addAll(find((Container) child, type, text));
            }
        }
        return ret;
    }

    /** Clicks on the event thread while another thread hands each new modal dialog to the next handler. */
    @SafeVarargs
    private static void click(AbstractButton button, Consumer<JDialog>... handlers) throws Throwable {
        // Dialogs already handed to a handler are remembered, so each handler gets a different
        // dialog even while an earlier one is still showing.
        HashSet<Window> seen = new HashSet<Window>();
        Throwable[] failure = new Throwable[1];
        Thread t = new Thread(new Runnable() {
            public void run() {
                for (Consumer<JDialog> h : handlers) {
                    JDialog d = null;
                    while (d == null) {
                        for (Window w : Window.getWindows()) {
                            if (d == null && w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal() && seen.add(w)) {
                                d = (JDialog) w;
                            }
                        }
                        // Polls every 50 ms until a new modal dialog is showing.
                        java.util.concurrent.locks.LockSupport.parkNanos(50000000);
                    }
                    JDialog dialog = d;
                    // The modal dialog's own event loop keeps dispatching events, so this handler
                    // runs while doClick is still blocked.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            try {
                                h.accept(dialog);
                            } catch (Throwable e) {
                                // The failure is kept and the dialog disposed, so the blocked
                                // click can return and the failure is rethrown.
                                failure[0] = e;
                                dialog.dispose();
                            }
                        }
                    });
                }
            }
        });
        // A daemon thread still waiting for a dialog that never opens does not keep the JVM
        // running.
        t.setDaemon(true);
        t.start();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
        if (failure[0] != null) {
            // Rethrown on the test thread so that JUnit reports the handler's failure.
            throw failure[0];
        }
    }

    /** @return a handler that checks a message's start and closes it */
    private static Consumer<JDialog> message(String start) {
        return new Consumer<JDialog>() {
            public void accept(JDialog d) {
                JOptionPane pane = find(d, JOptionPane.class, null).get(0);
                assertTrue(pane.getMessage().toString(), pane.getMessage().toString().startsWith(start));
                // Setting the option pane's value closes the dialog that shows it.
                pane.setValue(JOptionPane.OK_OPTION);
            }
        };
    }

    private AbstractButton button(String text) {
        return find(window, AbstractButton.class, text).get(0);
    }

    /** @return the titles of the shown Euler graph windows */
    private static String graphWindows() {
        ArrayList<String> ret = new ArrayList<String>();
        for (Frame f : Frame.getFrames()) {
            // Only showing frames count, so windows disposed by close drop out of the list.
            if (f instanceof EulerGraphWindow && f.isShowing()) {
                ret.add(f.getTitle());
            }
        }
        return ret.toString();
    }

    /** @return a handler choosing Exterior, Interior or Split (E, I, S) row by row, then clicking a button */
    private static Consumer<JDialog> choose(String choices, String button) {
        return new Consumer<JDialog>() {
            public void accept(JDialog d) {
                for (int i = 0; i < choices.length(); i++) {
                    String text = choices.charAt(i) == 'E' ? "Exterior" : choices.charAt(i) == 'I' ? "Interior" : "Split";
                    // The i-th radio button with that label is taken as the one in row i.
                    find(d, JRadioButton.class, text).get(i).doClick();
                }
                if (button != null) {
                    find(d, AbstractButton.class, button).get(0).doClick();
                }
            }
        };
    }

    @Test(timeout = 20000)
    public void startShowsDiagramZonesAndLabel() {
        assertTrue(window.isShowing());
        assertEquals(2, window.contours.size());
        assertEquals("[0, a, b, ab]", window.hybridGraph.getZones().toString());
        assertEquals("c", window.controller.labelField.getText());
    }

    @Test(timeout = 60000)
    public void applyFindsPathsAndOpensEulerGraphWindows() throws Throwable {
        click(button("Apply"), new Consumer<JDialog>() {
            public void accept(JDialog d) {
                FindAreaPathDialog dialog = (FindAreaPathDialog) d;
                assertEquals("[0, a, b, ab]", dialog.zones.toString());
                // The split field for ab starts at a third of ab's area.
                double third = (Double) window.hybridGraph.getZoneAreas().get("ab") / 3;
                assertEquals(third, Double.parseDouble(((JTextField) dialog.splitFields.get("ab")).getText()), 0.01);
                for (JTextField field : find(d, JTextField.class, null)) {
                    // The field holding the default label c is changed, so the new contour is
                    // named d.
                    if (field.getText().equals("c")) {
                        field.setText("d");
                    }
                }
                choose("SSSS", "OK").accept(d);
            }
        });
        // With every zone split, d gets a part of every region. The title ends with a space after
        // the description.
        assertEquals("[Area Proportional Euler Graph for: 0 a b d ab ad bd abd ]", graphWindows());
        // Disposes the first graph window so that the second job's window is listed alone.
        close();
        click(button("Apply"), new Consumer<JDialog>() {
            public void accept(JDialog d) {
                // After ESSE the dialog must still be showing. After ESES a message starting
                // "FAILED to find path" is expected, and then the window for 0 a b ab ac abc.
                choose("ESSE", "OK").accept(d);
                assertTrue(d.isShowing());
                choose("ESES", "OK").accept(d);
            }
        }, message("FAILED to find path"));
        assertEquals("[Area Proportional Euler Graph for: 0 a b ab ac abc ]", graphWindows());
    }

    /** Opens the window on the description, clicks Apply, answers the dialog and returns what was printed. */
    private String apply(final String description, Consumer<JDialog> handler) throws Throwable {
        close();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                window = new InductiveWindow(description);
            }
        });
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            click(button("Apply"), handler);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    /** The new graph of every zone of three sets split (the 4-cube) has no plane drawing: a plane part of it is drawn. */
    @Test(timeout = 60000)
    public void splittingEveryZoneOfThreeSetsDrawsSixteenZones() throws Throwable {
        String printed = apply("0 a b c ab ac bc abc", choose("", "OK"));
        assertEquals("[Area Proportional Euler Graph for: 0 a b c d ab ac ad bc bd cd abc abd acd bcd abcd ]", graphWindows());
        // One line matching zone, target and result is expected for each of the eight parts of the
        // new contour.
        Matcher drawn = Pattern.compile("zone \\w+ target [0-9.]+ result [0-9.]+").matcher(printed);
        int zones = 0;
        while (drawn.find()) {
            zones++;
        }
        assertEquals(printed, 8, zones);
    }

    /** A first contour, in the outside zone alone, is drawn with its area within the runner's 5%. */
    @Test(timeout = 60000)
    public void firstContourIsDrawnWithItsArea() throws Throwable {
        String printed = apply("0", new Consumer<JDialog>() {
            public void accept(JDialog d) {
                ((JTextField) ((FindAreaPathDialog) d).splitFields.get("0")).setText("50000");
                choose("", "OK").accept(d);
            }
        });
        assertEquals("[Area Proportional Euler Graph for: 0 a ]", graphWindows());
        Matcher result = Pattern.compile("zone a target 50000.0 result ([0-9.]+)").matcher(printed);
        assertTrue(printed, result.find());
        // 2500 is 5% of the 50000 target.
        assertEquals(50000, Double.parseDouble(result.group(1)), 2500);
    }

    @Test(timeout = 20000)
    public void splitFieldsCancelAndBadValues() throws Throwable {
        click(button("Apply"), new Consumer<JDialog>() {
            public void accept(JDialog d) {
                JTextField a = (JTextField) ((FindAreaPathDialog) d).splitFields.get("a");
                // Choosing Exterior or Interior for a disables its split field, and choosing Split
                // enables it again.
                choose("SESS", null).accept(d);
                assertFalse(a.isEnabled());
                choose("SISS", null).accept(d);
                assertFalse(a.isEnabled());
                choose("SSSS", null).accept(d);
                assertTrue(a.isEnabled());
                // x cannot be converted, and 1e9 is larger than the split zone. Each OK leaves the
                // dialog open and shows a message, answered by the two message handlers in order.
                a.setText("x");
                choose("", "OK").accept(d);
                a.setText("1e9");
                choose("", "OK").accept(d);
                assertTrue(d.isShowing());
                // Cancel closes the dialog without opening any graph window.
                choose("", "Cancel").accept(d);
                assertFalse(d.isShowing());
            }
        }, message("FAILED to convert: x"), message("Values must be less than the split zone"));
        assertEquals("[]", graphWindows());
    }

    @Test(timeout = 20000)
    public void showHideRefreshAndZoom() throws Throwable {
        click(button("Show"));
        assertTrue(window.showing);
        click(button("Hide"));
        assertFalse(window.showing);
        HybridGraph old = window.hybridGraph;
        click(button("Refresh"));
        assertNotSame(old, window.hybridGraph);
        assertEquals(old.getZones(), window.hybridGraph.getZones());
        JPanel panel = window.getDisplayPanel();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // One wheel notch with rotation −1 is expected to zoom in by a tenth, from 1.0 to
                // 1.1.
                panel.dispatchEvent(new MouseWheelEvent(panel, MouseWheelEvent.MOUSE_WHEEL,
                        0, 0, 10, 10, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1));
            }
        });
        assertEquals(1.1, window.zoom, 1e-9);
        click(button("Reset Zoom"));
        assertEquals(1.0, window.zoom, 0);
    }

    @Test(timeout = 20000)
    public void applyWithEmptyOrExistingLabelGivesMessage() throws Throwable {
        // A blank label and a label already used by a contour each give a message instead of
        // opening the dialog.
        window.controller.labelField.setText(" ");
        click(button("Apply"), message("Enter a label"));
        window.controller.labelField.setText("a");
        click(button("Apply"), message("There is already a contour a"));
    }
}
