/*
 * Runs a SimpleDiagramWindow through its menu items and checks contours, saved files, painted
 * pixels and printed reports. click presses an item on the event thread while a daemon thread
 * answers each file dialog in turn, recording the folder it opened in dirSeen. panelImage paints a
 * panel into an image, and textEnd compares the window's panel with a bare panel on the same
 * diagram to find its text lines. The exit test starts this class's own main in a child JVM.
 */
package forcedirected;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.Files;
import java.util.ArrayList;
import javax.imageio.ImageIO;
import javax.swing.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

import euler.LabeledShape;

/** The window's jobs, driven through its menu items under Xvfb. */
public class SimpleDiagramWindowTest {
	/**
	 * Two 200-pixel squares, a at (100,100) and b at (200,200), overlapping in a 100-pixel square;
	 * each contour line gives a label, then x|y pairs.
	 */
	static final String TWO = "DIAGRAM\n\nABSTRACTDESCRIPTION\n0 a b ab\n\nCONTOURS\n"
			+ "a|100|100|300|100|300|300|100|300|\nb|200|200|400|200|400|400|200|400|\n";
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	SimpleDiagramWindow w;
	File dirSeen;	// the folder the last file dialog opened in

	@After public void close() { for (Frame f : Frame.getFrames()) f.dispose(); }

	File write(String name, String text) throws IOException {
		File f = new File(tmp.getRoot(), name);
		Files.writeString(f.toPath(), text);
		return f;
	}

	/**
	 * Looks only at the components directly inside each menu; an absent item fails the test with
	 * its text.
	 */
	static JMenuItem item(JFrame w, String text) {
		for (int i = 0; i < w.getJMenuBar().getMenuCount(); i++)
			for (Component c : w.getJMenuBar().getMenu(i).getMenuComponents())
				if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(text)) return (JMenuItem) c;
		throw new AssertionError(text);
	}

	/** Clicks the item; each file dialog it opens is answered with the next of the files. */
	void click(String text, File... files) throws Exception {
		Thread t = new Thread(new Runnable() {
			public void run() {
				for (File f : files) {
					JFileChooser fc = null;
					// For each file in order, waits up to 200 rounds of 50 ms for a showing dialog
					// holding a JFileChooser.
					for (int n = 0; fc == null && n < 200; n++) {
						try { Thread.sleep(50); } catch (InterruptedException e) { return; }
						for (Window d : Window.getWindows())
							if (d instanceof JDialog && d.isShowing()) fc = find((Container) d);
					}
					final JFileChooser c = fc;
					try {
						SwingUtilities.invokeAndWait(new Runnable() {
							// On the event thread, records the chooser's folder, selects the file
							// and approves it as a user would; this can run while the item's click
							// is still blocked, because the modal dialog keeps dispatching events.
							public void run() { dirSeen = c.getCurrentDirectory(); c.setSelectedFile(f); c.approveSelection(); }
						});
					}
					catch (Exception e) { return; }
				}
			}
		});
		t.setDaemon(true);
		t.start();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() { item(w, text).doClick(); }
		});
		// Waits at most 5 seconds for the answering thread.
		t.join(5000);
	}

	static JFileChooser find(Container c) {
		for (Component k : c.getComponents()) {
			if (k instanceof JFileChooser) return (JFileChooser) k;
			// Depth first; a match inside a child container is returned by a second identical
			// call.
			if (k instanceof Container && find((Container) k) != null) return find((Container) k);
		}
		return null;
	}

	ArrayList contours() { return w.diagramPanel.getDiagramFile().getContours(); }

	/**
	 * Concatenates each shape's label and points in list order, so equal strings mean identical
	 * layouts.
	 */
	String points(ArrayList l) {
		StringBuilder s = new StringBuilder();
		for (Object o : l) s.append(((LabeledShape) o).getLabel()).append(((LabeledShape) o).getPoints());
		return s.toString();
	}

	void open() throws Exception {
		w = new SimpleDiagramWindow(new DiagramFile(), true);
		click("Open", write("two.scd", TWO));
	}

	/** The right end of the panel's text line 1, 2 or 3 (what a bare panel on the diagram lacks), -1 for none. */
	int textEnd(int line) throws Exception {
		BufferedImage img = panelImage(w.diagramPanel), bare = panelImage(new DiagramPanel(w.diagramPanel.getDiagramFile(), w));
		int end = -1;
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = line * 20 - 12; y < line * 20 + 4; y++)
				if (img.getRGB(x, y) != bare.getRGB(x, y)) end = x;
		return end;
	}

	/**
	 * The test expects a text line to end at 10 pixels plus the string's width in the panel's
	 * font.
	 */
	int width(String s) { return 10 + w.diagramPanel.getFontMetrics(w.diagramPanel.getFont()).stringWidth(s); }

	@Test(timeout = 20000) public void startLaysOutTheEmptyDiagramFullScreen() {
		SimpleDiagramWindow.main(new String[0]);
		for (Frame f : Frame.getFrames()) if (f.isShowing()) w = (SimpleDiagramWindow) f;
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// As started, the window is as wide as the screen and 30 pixels shorter.
		assertEquals(new Dimension(screen.width, screen.height - 30), w.getSize());
		assertTrue(item(w, "Show Layout Description and Validity").isSelected());
		assertTrue(item(w, "Show Stopwatch").isSelected());
		assertTrue(contours().isEmpty());
	}

	BufferedImage panelImage(DiagramPanel p) throws Exception {
		BufferedImage img = new BufferedImage(w.diagramPanel.getWidth(), w.diagramPanel.getHeight(), BufferedImage.TYPE_INT_RGB);
		// The bare panel takes the window panel's size, so both paint into same-sized images and
		// their pixels can be compared one by one.
		p.setSize(w.diagramPanel.getSize());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() { p.paint(img.getGraphics()); }
		});
		return img;
	}

	static boolean dark(BufferedImage img, int x0, int y0, int x1, int y1) {
		for (int x = x0; x <= x1; x++)
			for (int y = y0; y <= y1; y++)
				if ((img.getRGB(x, y) & 0xff) < 128) return true;
		return false;
	}

	@Test(timeout = 20000) public void openDrawsTheContoursCentredWithLabels() throws Exception {
		open();
		assertEquals(2, contours().size());
		Rectangle r = ((LabeledShape) contours().get(0)).getPolygon().getBounds().union(((LabeledShape) contours().get(1)).getPolygon().getBounds());
		// The two contours together are centred on half of 95% of the window's width, within a
		// pixel: a width of 1000 gives round(950)/2 = 475, a width of 1001 gives round(950.95) =
		// 951, then 475 by whole-number division.
		assertEquals(Math.round(w.getWidth() * 0.95) / 2, r.getCenterX(), 1);
		assertEquals(Math.round(w.getHeight() * 0.85) / 2, r.getCenterY(), 1);
		BufferedImage img = panelImage(w.diagramPanel);
		for (Object o : contours()) {
			Polygon p = ((LabeledShape) o).getPolygon();
			// The second vertex must be drawn, and the label must show just above and to the right
			// of the first vertex.
			assertTrue(dark(img, p.xpoints[1] - 1, p.ypoints[1] - 1, p.xpoints[1] + 1, p.ypoints[1] + 1));
			assertTrue("label", dark(img, p.xpoints[0] + 4, p.ypoints[0] - 12, p.xpoints[0] + 10, p.ypoints[0] - 4));
		}
	}

	@Test(timeout = 30000) public void saveExportAndSaveAll() throws Exception {
		open();
		// The chosen names have no extension; the checks find out.scd and pic.png, and Save All
		// opens two dialogs, answered in order.
		click("Save", new File(tmp.getRoot(), "out"));
		DiagramFile back = new DiagramFile();
		back.loadContours(new File(tmp.getRoot(), "out.scd"));
		assertEquals(points(contours()), points(back.getContours()));
		click("Export Image", new File(tmp.getRoot(), "pic"));
		assertEquals(w.getWidth(), ImageIO.read(new File(tmp.getRoot(), "pic.png")).getWidth());
		click("Save All", new File(tmp.getRoot(), "all"), new File(tmp.getRoot(), "all"));
		assertEquals("0 a b ab", DiagramFile.readDescription(new File(tmp.getRoot(), "all.scd")));
		assertTrue(new File(tmp.getRoot(), "all.png").exists());
	}

	@Test(timeout = 20000) public void newKeepsTheFolderAndClearClears() throws Exception {
		open();
		click("New");
		assertTrue(contours().isEmpty());
		click("Open", new File(tmp.getRoot(), "two.scd"));
		// After New, the Open dialog must still start in the folder two.scd was opened from.
		assertEquals(tmp.getRoot(), dirSeen);
		assertEquals(2, contours().size());
		click("Clear Diagram");
		assertTrue(contours().isEmpty());
	}

	@Test(timeout = 30000) public void exitAndClosingEndTheProgram() throws Exception {
		// Each way runs main in a child JVM on the same class path; it must end within 20 seconds
		// with status 0. The child otherwise falls through to status 3 after 10 seconds, so 0
		// shows the window ended the program.
		for (String how : new String[] { "exit", "close" }) {
			Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
					System.getProperty("java.class.path"), getClass().getName(), how).inheritIO().start();
			assertTrue(how, p.waitFor(20, java.util.concurrent.TimeUnit.SECONDS));
			assertEquals(0, p.exitValue());
		}
	}

	/** The child program of exitAndClosingEndTheProgram; it ends only by the window. */
	public static void main(String[] args) throws Exception {
		SimpleDiagramWindow w = new SimpleDiagramWindow(new DiagramFile(), true);
		// With DO_NOTHING_ON_CLOSE the frame's own close operation does nothing, so the closing
		// event can end the program only through the window's listeners.
		w.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				if (args[0].equals("exit")) item(w, "Exit").doClick();
				else w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
			}
		});
		Thread.sleep(10000);
		System.exit(3);
	}

	@Test(timeout = 30000) public void forceDirectedKeepsTwoOverlappingSquaresAndTheViewsShowIt() throws Exception {
		open();
		String before = points(contours());
		PrintStream out = System.out;
		ByteArrayOutputStream report = new ByteArrayOutputStream();
		// Captures what the layout prints, restoring System.out even when the click fails.
		System.setOut(new PrintStream(report, true));
		try { click("Force Directed"); } finally { System.setOut(out); }
		assertTrue(report.toString().contains("Original: 0 a b ab\nCurrent:  0 a b ab\n++ Diagram structure maintained"));
		String after = points(contours());
		// The layout must move the contours yet keep the description.
		assertNotEquals(before, after);
		assertEquals("0 a b ab", LabeledShape.getAbstractDescription(contours()));
		assertTrue(w.diagramPanel.getStopwatch().getElapsedTime() > 0);

		assertEquals(width("Layout description: 0 a b ab"), textEnd(1), 2);
		assertEquals(width("Valid: the description is the original one"), textEnd(2), 2);
		assertTrue(textEnd(3) > 0);
		// the layout shows both whatever the check boxes say; the second click clears them
		click("Show Stopwatch");
		click("Show Stopwatch");
		assertEquals(-1, textEnd(3));
		click("Show Layout Description and Validity");
		click("Show Layout Description and Validity");
		assertEquals(-1, textEnd(1));

		click("View Initial Layout");
		// View Initial Layout brings back the coordinates read from the file, a starting at
		// (100,100) and (300,100).
		assertTrue(points(contours()).startsWith("a[java.awt.Point[x=100,y=100], java.awt.Point[x=300,y=100]"));
		click("View Final Layout");
		assertEquals(after, points(contours()));
		// With b moved 2000 pixels right the squares no longer overlap, so the drawn description
		// loses ab and the validity line reports it.
		moveBAway();
		click("Show Layout Description and Validity");
		assertEquals(width("Not valid: the original description was 0 a b ab"), textEnd(2), 2);
	}

	void moveBAway() {
		// translate works on a list, so b is wrapped alone and a stays.
		ArrayList b = new ArrayList();
		b.add(contours().get(1));
		euler.DiagramUtils.translate(b, 2000, 0);
	}

	@Test(timeout = 20000) public void anEmptyFileGivesAnEmptyDiagramAndTheWindowGoesOn() throws Exception {
		w = new SimpleDiagramWindow(new DiagramFile(), true);
		// An empty file gives no contours; Force Directed on nothing and a later Open must then
		// still work.
		click("Open", write("empty.scd", ""));
		assertTrue(contours().isEmpty());
		click("Force Directed");
		click("Open", write("two.scd", TWO));
		assertEquals(2, contours().size());
	}
}
