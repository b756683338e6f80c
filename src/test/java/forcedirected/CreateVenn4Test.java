package forcedirected;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import euler.LabeledShape;

/** Utilities > Create Venn-4 Diagram, then Layout > Force Directed, as the window runs them. */
public class CreateVenn4Test {
	SimpleDiagramWindow w;

	/** disposed from the event thread, so that a layout that overran the timeout does not hold the test up */
	@After public void close() { SwingUtilities.invokeLater(new Runnable() { public void run() { for (Frame f : Frame.getFrames()) f.dispose(); } }); }

	/** @return what clicking the menu item printed */
	String click(String text) throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(printed, true));
		try {
			SwingUtilities.invokeAndWait(new Runnable() { public void run() {
				for (int i = 0; i < w.getJMenuBar().getMenuCount(); i++)
					for (Component c : w.getJMenuBar().getMenu(i).getMenuComponents())
						if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(text)) ((JMenuItem) c).doClick();
			} });
		} finally { System.setOut(out); }
		return printed.toString();
	}

	@Test(timeout = 60000) public void venn4DrawsFourContoursThatForceDirectedThenLaysOut() throws Exception {
		SimpleDiagramWindow.main(new String[0]);	// as started: main runs Force Directed once, on nothing
		for (Frame f : Frame.getFrames()) if (f.isShowing()) w = (SimpleDiagramWindow) f;
		assertEquals("Generated hard coded Venn4", click("Create Venn-4 Diagram").trim());
		assertEquals(4, w.diagramPanel.getDiagramFile().getContours().size());
		assertEquals("0 a b c d ab ac ad bc bd cd abc abd acd bcd abcd",
				LabeledShape.getAbstractDescription(w.diagramPanel.getDiagramFile().getContours()));
		String report = click("Force Directed");
		assertTrue(report, report.contains("Finished Executing Algorithm")
				&& report.contains("Original: 0 a b c d ab ac ad bc bd cd abc abd acd bcd abcd"));
	}
}
