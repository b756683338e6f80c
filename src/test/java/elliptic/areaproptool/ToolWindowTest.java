/*
 * Drives the ellipse area tool end to end: its main method starts it, the test finds the shown
 * window and its drawing panel, then runs commands by clicking menu items on the Swing event
 * thread and answers the modal file choosers and messages they open. Tests check the default
 * diagram's zones, zone areas against closed-form values, open, save and reload, rejection of
 * malformed files, the undo history, view and label-key commands, export, help, printing and
 * closing. After each test every window is disposed, so the next start finds a fresh window.
 */
package elliptic.areaproptool;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.*;

import org.junit.*;

/** The tool's commands through its own menus, on a real window (run under Xvfb). */
public class ToolWindowTest
{
	private ToolWindow window;
	private DiagramPanel panel;

	@Before
	public void start() throws Exception
	{
		ToolWindow.main( new String[0]);
		// Polls every 50 ms, for at most 5 seconds, until a showing ToolWindow frame exists, as it
		// may not be showing yet when main returns.
		for ( long end = System.currentTimeMillis() + 5000; window == null; Thread.sleep( 50))
		{
			assertTrue( "window shown", System.currentTimeMillis() < end);
			for ( Frame f : Frame.getFrames())
				if ( f instanceof ToolWindow && f.isShowing())
					window = (ToolWindow)f;
		}
		// The first DiagramPanel met in a depth-first search of the window.
		panel = find( window, DiagramPanel.class);
	}

	@After
	public void stop() throws Exception
	{
		// Runs on the event thread and waits, so disposal is done before the next test looks for a
		// showing frame.
		SwingUtilities.invokeAndWait( new Runnable()
		{
			public void run()
			{
				for ( Window w : Window.getWindows()) w.dispose();
			}
		});
	}

	/**
	 * Depth-first over the children, returning the first of the type or null; a matching child is
	 * returned without searching inside it.
	 */
	static <T> T find( Container c, Class<T> type)
	{
		for ( Component k : c.getComponents())
		{
			if ( type.isInstance( k))
				return type.cast( k);
			T t = k instanceof Container ? find( (Container)k, type) : null;
			if ( t != null)
				return t;
		}
		return null;
	}

	/** Clicks the menu item; later, for a command that opens a modal dialog. */
	void click( String name, boolean later) throws Exception
	{
		JMenuBar bar = window.getJMenuBar();
		// Only the items directly in each menu are searched, by exact text; the first match is
		// clicked.
		for ( int i = 0; i < bar.getMenuCount(); ++i)
			for ( int j = 0; j < bar.getMenu( i).getItemCount(); ++j)
			{
				JMenuItem item = bar.getMenu( i).getItem( j);
				if ( item.getText().equals( name))
				{
					// doClick on a command that opens a modal dialog blocks until the dialog
					// closes, so it is queued with invokeLater; invokeAndWait would leave the test
					// thread unable to answer the dialog.
					if ( later)
						SwingUtilities.invokeLater( new Runnable()
						{
							public void run()
							{
								item.doClick();
							}
						});
					else
						SwingUtilities.invokeAndWait( new Runnable()
						{
							public void run()
							{
								item.doClick();
							}
						});
					return;
				}
			}
		fail( "no menu item " + name);
	}

	static Dialog dialog() throws Exception
	{
		// Polls every 50 ms, for at most 10 seconds, and returns the first showing Dialog of any
		// window.
		for ( long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep( 50))
			for ( Window w : Window.getWindows())
				if ( w instanceof Dialog && w.isShowing())
					return (Dialog)w;
		throw new AssertionError( "no dialog");
	}

	/** Answers the file dialog the command opens with the file. */
	void choose( String command, File f) throws Exception
	{
		click( command, true);
		JFileChooser chooser = find( dialog(), JFileChooser.class);
		SwingUtilities.invokeAndWait( new Runnable()
		{
			public void run()
			{
				chooser.setSelectedFile( f); chooser.approveSelection();
			}
		});
		// The empty task lets the event thread work through what approving the selection queued,
		// so the command's reaction to the file is done before choose returns.
		SwingUtilities.invokeAndWait( new Runnable()
		{
			public void run()
			{
			}
		});
	}

	/** The text of the message the command shows, then closes it. */
	String message( String command) throws Exception
	{
		click( command, true);
		Dialog d = dialog();
		JOptionPane pane = find( d, JOptionPane.class);
		SwingUtilities.invokeAndWait( new Runnable()
		{
			public void run()
			{
				d.dispose();
			}
		});
		// The pane is read after its dialog is disposed, through the reference taken before.
		return String.valueOf( pane.getMessage());
	}

	static File file( String text) throws Exception
	{
		File f = File.createTempFile( "ellipses", ".txt");
		f.deleteOnExit();
		Files.write( f.toPath(), text.getBytes());
		return f;
	}

	/**
	 * One ellipse per line: label, centre x, centre y, two radii and rotation; y is the one
	 * rotated, by 10.
	 */
	static final String THREE = "x 0 0 100 50 0\ny 80 0 100 50 10\nz 40 40 60 60 0\n";

	@Test
	public void startShowsDefaultDiagramWithSevenZones()
	{
		// Zone labels come in canonical order, by length and then alphabetically, and each zone
		// must be larger than 100.
		assertEquals( Arrays.asList( "a", "b", "c", "ab", "ac", "bc", "abc"),
				Arrays.asList( panel.getDiagram().getZoneLabels()));
		Map areas = panel.getDiagram().getZoneAreas();
		for ( String z : panel.getDiagram().getZoneLabels())
			assertTrue( z, (Double)areas.get( z) > 100.0);
	}

	@Test
	public void zoneAreasOfThreeCirclesAndOfANestedCircle()
	{
		// Three circles of radius 100 whose centres form an equilateral triangle of side 100: abc
		// ≈ 0.7048·10000 = 7048, each lens ≈ 1.2284·10000 = 12284 so ab ≈ 5236, and a ≈ 31416 −
		// 2·5236 − 7048 = 13896; the tolerance is 1%.
		double r = 100, s3 = Math.sqrt( 3);
		EllipseDiagram d = new EllipseDiagram( new Ellipse[] { new Ellipse( "a", 0, 0, r, r, 0),
				new Ellipse( "b", r, 0, r, r, 0), new Ellipse( "c", r / 2, r * s3 / 2, r, r, 0)});
		double abc = (Math.PI - s3) / 2 * r * r;
		double ab = (2 * Math.PI / 3 - s3 / 2) * r * r - abc;
		double[] expected = { Math.PI * r * r - 2 * ab - abc, ab, abc};
		String[][] zones = { { "a", "b", "c"}, { "ab", "ac", "bc"}, { "abc"}};
		Map areas = d.getZoneAreas();
		for ( int i = 0; i < 3; ++i)
			for ( String z : zones[i])
				assertEquals( z, expected[i], (Double)areas.get( z), expected[i] / 100);
		// c inside both b and a: zone ba has a hole; zones are named in ellipse order
		d = new EllipseDiagram( new Ellipse[] { new Ellipse( "b", 0, 0, r, r, 0),
				new Ellipse( "a", r, 0, r, r, 0), new Ellipse( "c", r / 2, 0, 20, 20, 0)});
		double lens = (2 * Math.PI / 3 - s3 / 2) * r * r;
		areas = d.getZoneAreas();
		// c, of radius 20 at (50,0), lies inside the lens, so ba ≈ 12284 − 1257 = 11027, bac ≈
		// 1257 and c alone is empty.
		assertEquals( lens - Math.PI * 400, (Double)areas.get( "ba"), lens / 100);
		assertEquals( Math.PI * 400, (Double)areas.get( "bac"), 40);
		assertEquals( 0.0, (Double)areas.get( "c"), 0.0);
	}

	@Test
	public void openSaveReloadRoundTrip() throws Exception
	{
		File f = file( THREE);
		choose( "Open...", f);
		Ellipse[] e = panel.getDiagram().getEllipses();
		assertEquals( "y", e[1].getLabel());
		assertEquals( 10.0, e[1].getRotation(), 0.0);
		// Index 3 follows the single zones x, y, z.
		assertEquals( "xy", panel.getDiagram().getZoneLabels()[3]);
		// The file is emptied first, so the lines read back prove Save rewrote the file that was
		// opened.
		Files.write( f.toPath(), new byte[0]);
		click( "Save", false);
		assertEquals( Arrays.asList( "x 0.0 0.0 100.0 50.0 0.0", "y 80.0 0.0 100.0 50.0 10.0",
				"z 40.0 40.0 60.0 60.0 0.0"), Files.readAllLines( f.toPath()));
		// Reload rereads the same file, now naming the third ellipse w with centre x 45.
		Files.write( f.toPath(), THREE.replace( "z 40", "w 45").getBytes());
		click( "Reload", false);
		assertEquals( 45.0, panel.getDiagram().getEllipses()[2].getCenterX(), 0.0);
	}

	@Test
	public void badFileGivesMessageAndChangesNothing() throws Exception
	{
		EllipseDiagram shown = panel.getDiagram();
		// Three malformed inputs: two lines only, a radius of 0, and a word for a number; each
		// must give the message and keep the very same diagram object.
		for ( String bad : new String[] { "x 0 0 1 1 0\ny 1 0 1 1 0\n", THREE.replace( "60 60", "0 60"),
				THREE.replace( "100 50 10", "100 fifty 10")})
		{
			choose( "Open...", file( bad));
			Dialog d = dialog();
			String text = String.valueOf( find( d, JOptionPane.class).getMessage());
			SwingUtilities.invokeAndWait( new Runnable()
			{
				public void run()
				{
					d.dispose();
				}
			});
			assertTrue( text, text.contains( "not three ellipse lines"));
			assertSame( shown, panel.getDiagram());
		}
	}

	@Test
	public void resetClearUndoInOrder() throws Exception
	{
		// History: default, opened (x), reset (a), cleared (null); the undos step back through
		// reset, opened and default, and a fourth undo still leaves a diagram shown.
		choose( "Open...", file( THREE));
		click( "Reset", false);
		assertEquals( "a", panel.getDiagram().getEllipses()[0].getLabel());
		click( "Clear", false);
		assertNull( panel.getDiagram());
		click( "Undo", false);
		assertEquals( "a", panel.getDiagram().getEllipses()[0].getLabel());
		click( "Undo", false);
		assertEquals( "x", panel.getDiagram().getEllipses()[0].getLabel());
		click( "Undo", false);
		assertEquals( "a", panel.getDiagram().getEllipses()[0].getLabel());
		click( "Undo", false);
		assertNotNull( panel.getDiagram());
	}

	@Test
	public void viewCommandsAndLabelKeys() throws Exception
	{
		click( "Show Measures", false);
		assertEquals( 1, panel.labelMode);
		JTextArea text = find( window, JTextArea.class);
		List<String> lines = Arrays.asList( text.getText().split( "\n"));
		// Seven lines, one per zone of the default diagram, as label;area formatted by
		// Utilities.formatNumber(area, 10, 2).
		assertEquals( 7, lines.size());
		double area = (Double)panel.getDiagram().getZoneAreas().get( "ab");
		assertEquals( "ab;" + Utilities.formatNumber( area, 10, 2), lines.get( 3));
		click( "Select All", false);
		assertEquals( text.getText(), text.getSelectedText());
		// The keys 0, 2 and x go straight to the panel as key-released events; the label mode ends
		// at 2.
		for ( char c : "02x".toCharArray())
			SwingUtilities.invokeAndWait( new Runnable()
			{
				public void run()
				{
					panel.dispatchEvent( new KeyEvent( panel,
							KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.getExtendedKeyCodeForChar( c), c));
				}
			});
		assertEquals( 2, panel.labelMode);
		click( "Redraw", false);
		// the stored diagram fitted to 90% of the 720x650 canvas: c's radius grows from 140
		assertTrue( panel.getDiagram().getEllipses()[2].getRadiusY() > 200);
		click( "Zoom", false);
		Frame zoom = null;
		for ( Frame f : Frame.getFrames())
			if ( "Zoom".equals( f.getTitle())
					&& f.isShowing())
			{
				zoom = f;
				break;
			}
		// The zoom frame's image is 1440 wide, twice the 720 canvas width.
		assertEquals( 1440, find( zoom, JLabel.class).getIcon().getIconWidth());
	}

	@Test
	public void exportHelpPrintAndClose() throws Exception
	{
		File png = File.createTempFile( "tool", ".png");
		png.deleteOnExit();
		choose( "Export PNG...", png);
		BufferedImage image = ImageIO.read( png);
		assertEquals( 720, image.getWidth());
		// (360,325) is the centre of the 720 by 650 canvas; it must differ from the corner pixel,
		// so something was drawn.
		assertNotEquals( image.getRGB( 5, 5), image.getRGB( 360, 325));
		assertTrue( message( "Help").contains( "Show Measures"));
		// the print dialog, or the no-printer message: cancelled, nothing is printed
		click( "Print...", true);
		Dialog d = dialog();
		SwingUtilities.invokeAndWait( new Runnable()
		{
			public void run()
			{
				d.dispatchEvent( new WindowEvent( d, WindowEvent.WINDOW_CLOSING));
			}
		});
		click( "Close", false);
		// Close disposes the window, so it is no longer displayable.
		assertFalse( window.isDisplayable());
	}
}
