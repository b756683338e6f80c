package elliptic.areaproptool;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.awt.print.Printable;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * The three-ellipse area tool: a DiagramPanel with File, Edit, View and Help menus wired to the
 * tool's listeners, and a text area for the zone measures under it. A diagram file holds one line
 * per ellipse: label centreX centreY radiusX radiusY rotation.
 */
public class ToolWindow extends JFrame
{
	private static final String HELP =
			"File: Open a file of three ellipse lines (label centreX centreY radiusX radiusY rotation),\n"
			+ "  Save it, Reload it, Export the picture as PNG, Print it, Close the window.\n"
			+ "Edit: Undo the last open, reload, reset or clear; Reset to the default diagram;\n"
			+ "  Clear the canvas; Select All of the measures text.\n"
			+ "View: Redraw (fit the diagram to the canvas), Zoom (twice the size),\n"
			+ "  Show Measures (zone areas).\n"
			+ "Keys 0, 1, 2: label zones with names, with name;area, or not at all.";

	/**
	 * The window last opened, for the static commands.
	 */
	private static ToolWindow current = null;

	private DiagramPanel panel;
	private JTextArea measures = new JTextArea( 8, 40);
	private File file = null;
	/**
	 * Copies of the diagrams replaced by open, reload, reset and clear; null for an empty canvas.
	 */
	private List<EllipseDiagram> history = new ArrayList<EllipseDiagram>();

	public ToolWindow()
	{
		super( "Three-Ellipse Area Tool");
		EllipseDiagram diagram = defaultDiagram();
		panel = new DiagramPanel( diagram, new HashMap());
		panel.setFocusable( true);
		KeyReleaseListener keys = new KeyReleaseListener( this);
		panel.addKeyListener( keys);
		measures.addKeyListener( keys);
		measures.setEditable( false);

		JMenuBar bar = new JMenuBar();
		JMenu menu = addMenu( bar, "File");
		addItem( menu, "Open...", new OpenAction( this));
		addItem( menu, "Save", new SaveAction( this));
		addItem( menu, "Reload", new ReloadAction( this));
		addItem( menu, "Export PNG...", new ExportAction( this));
		addItem( menu, "Print...", new PrintAction( this));
		addItem( menu, "Close", new CloseAction( this));
		menu = addMenu( bar, "Edit");
		addItem( menu, "Undo", new UndoAction( this));
		addItem( menu, "Reset", new ResetAction( this));
		addItem( menu, "Clear", new ClearAction( this));
		addItem( menu, "Select All", new SelectAllAction( this));
		menu = addMenu( bar, "View");
		addItem( menu, "Redraw", new RedrawAction( this));
		addItem( menu, "Zoom", new ZoomAction( this));
		addItem( menu, "Show Measures", new ShowMeasuresAction( this));
		menu = addMenu( bar, "Help");
		addItem( menu, "Help", new HelpAction( this));
		setJMenuBar( bar);

		getContentPane().add( panel, BorderLayout.CENTER);
		getContentPane().add( new JScrollPane( measures), BorderLayout.SOUTH);
		setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE);
		pack();
		current = this;
	}

	private static JMenu addMenu( JMenuBar bar, String name)
	{
		JMenu menu = new JMenu( name);
		bar.add( menu);
		return menu;
	}

	private static void addItem( JMenu menu, String name, ActionListener listener)
	{
		JMenuItem item = new JMenuItem( name);
		item.addActionListener( listener);
		menu.add( item);
	}

	/**
	 * Three overlapping ellipses a, b and c making all seven zones.
	 */
	private static EllipseDiagram defaultDiagram()
	{
		return new EllipseDiagram( new Ellipse[] {
				new Ellipse( "a", -60.0, -40.0, 150.0, 100.0, 30.0),
				new Ellipse( "b", 60.0, -40.0, 150.0, 100.0, -30.0),
				new Ellipse( "c", 0.0, 60.0, 110.0, 140.0, 0.0)});
	}

	private void showDiagram( EllipseDiagram diagram)
	{
		panel.setDiagram( diagram);
		panel.repaint();
		if ( measures.getText().length() > 0)
			writeMeasures();
	}

	/**
	 * Keeps a copy of the shown diagram for undo, then shows the new one.
	 */
	private void replace( EllipseDiagram diagram)
	{
		EllipseDiagram old = panel.getDiagram();
		history.add( old == null ? null : old.copy());
		showDiagram( diagram);
	}

	/**
	 * Reads three ellipse lines, or returns null when the file holds anything else.
	 */
	private static EllipseDiagram read( File f) throws IOException
	{
		ArrayList<Ellipse> ellipses = new ArrayList<Ellipse>();
		for ( String line : Files.readAllLines( f.toPath()))
		{
			if ( line.trim().length() == 0)
				continue;
			String[] parts = line.trim().split( "\\s+");
			if ( parts.length != 6)
				return null;
			double[] v = new double[5];
			try
			{
				for ( int i = 0; i < 5; ++i)
					v[i] = Double.parseDouble( parts[i + 1]);
			}
			catch (NumberFormatException nfe)
			{
				return null;
			}
			if ( v[2] == 0.0 || v[3] == 0.0)
				return null;
			ellipses.add( new Ellipse( parts[0], v[0], v[1], v[2], v[3], v[4]));
		}
		if ( ellipses.size() != 3)
			return null;
		return new EllipseDiagram( ellipses.toArray( new Ellipse[3]));
	}

	/**
	 * Shows the diagram in the file; a file that is not three ellipse lines gives a message and
	 * changes nothing.
	 */
	private void load( File f)
	{
		EllipseDiagram diagram = null;
		String problem = f + " is not three ellipse lines (label centreX centreY radiusX radiusY rotation).";
		try
		{
			diagram = read( f);
		}
		catch (IOException ioe)
		{
			problem = "Cannot read " + f + ": " + ioe.getMessage();
		}
		if ( diagram == null)
		{
			JOptionPane.showMessageDialog( this, problem, "Open", JOptionPane.ERROR_MESSAGE);
			return;
		}
		file = f;
		setTitle( "Three-Ellipse Area Tool - " + f.getName());
		replace( diagram);
	}

	private File chooseFile( boolean forSave)
	{
		JFileChooser chooser = new JFileChooser( file == null ? new File( ".") : file.getParentFile());
		int answer = forSave ? chooser.showSaveDialog( this) : chooser.showOpenDialog( this);
		return answer == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
	}

	public void open()
	{
		File f = chooseFile( false);
		if ( f != null)
			load( f);
	}

	/**
	 * Writes the shown diagram to the current file, asking for one the first time.
	 */
	public void save()
	{
		EllipseDiagram diagram = panel.getDiagram();
		if ( diagram == null)
			return;
		File f = ( file == null) ? chooseFile( true) : file;
		if ( f == null)
			return;
		try (PrintWriter out = new PrintWriter( f, "UTF-8"))
		{
			for ( Ellipse e : diagram.getEllipses())
				out.println( e.getLabel() + " " + e.getCenterX() + " " + e.getCenterY() + " "
						+ e.getRadiusX() + " " + e.getRadiusY() + " " + e.getRotation());
			file = f;
			setTitle( "Three-Ellipse Area Tool - " + f.getName());
		}
		catch (IOException ioe)
		{
			JOptionPane.showMessageDialog( this, "Cannot write " + f + ": " + ioe.getMessage(),
					"Save", JOptionPane.ERROR_MESSAGE);
		}
	}

	public void reload()
	{
		if ( file != null)
			load( file);
	}

	public void reset()
	{
		replace( defaultDiagram());
	}

	public void clear()
	{
		replace( null);
	}

	/**
	 * Back to the diagram before the last open, reload, reset or clear.
	 */
	public void undo()
	{
		if ( !history.isEmpty())
			showDiagram( history.remove( history.size() - 1));
	}

	/**
	 * labelsOnly paints only the labels over what is drawn (DiagramPanel.suppressRepaint, which
	 * refresh clears); fit fits the stored diagram to the canvas first.
	 */
	public void redraw( int index, boolean labelsOnly, boolean fit)
	{
		panel.suppressRepaint = Boolean.valueOf( labelsOnly);
		panel.refresh( index, fit);
		if ( measures.getText().length() > 0)
			writeMeasures();
	}

	/**
	 * The panel's canvas painted at the given scale on a background of the panel's colour.
	 */
	private static BufferedImage picture( DiagramPanel panel, double scale)
	{
		Dimension size = panel.getPreferredSize();
		BufferedImage image = new BufferedImage( (int)(size.width * scale),
				(int)(size.height * scale), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor( Color.white);
		g.fillRect( 0, 0, image.getWidth(), image.getHeight());
		g.scale( scale, scale);
		panel.paint( g);
		g.dispose();
		return image;
	}

	/**
	 * A window showing the panel's current picture at twice the size.
	 */
	public void zoom()
	{
		JFrame frame = new JFrame( "Zoom");
		JScrollPane scroll = new JScrollPane( new JLabel( new ImageIcon( picture( panel, 2.0))));
		scroll.setPreferredSize( new Dimension( 900, 750));
		frame.getContentPane().add( scroll);
		frame.setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setLocationRelativeTo( this);
		frame.setVisible( true);
	}

	private void writeMeasures()
	{
		StringBuilder text = new StringBuilder();
		EllipseDiagram diagram = panel.getDiagram();
		if ( diagram != null)
		{
			HashMap areas = diagram.getZoneAreas();
			for ( String name : diagram.getZoneLabels())
				text.append( name).append( ";").append( Utilities.formatNumber(
						((Double)areas.get( name)).doubleValue(), 10, 2)).append( "\n");
		}
		measures.setText( text.toString());
	}

	/**
	 * Labels the zones with "name;area" and writes each zone's name and area under the panel.
	 */
	public void showMeasures()
	{
		panel.labelMode = 1;
		panel.repaint();
		writeMeasures();
	}

	/**
	 * Selects all of the measures text, for copying.
	 */
	public void selectAll()
	{
		measures.requestFocusInWindow();
		measures.selectAll();
	}

	/**
	 * Keys 0, 1 and 2 set the panel's label mode; other keys do nothing.
	 */
	public void handleKeyReleased( KeyEvent e)
	{
		char c = e.getKeyChar();
		if ( c >= '0' && c <= '2')
		{
			panel.labelMode = c - '0';
			panel.repaint();
		}
	}

	/**
	 * Saves the last opened window's panel as a PNG chosen in a file dialog.
	 */
	public static void export()
	{
		if ( current == null)
			return;
		JFileChooser chooser = new JFileChooser( new File( "."));
		if ( chooser.showSaveDialog( current) != JFileChooser.APPROVE_OPTION)
			return;
		File f = chooser.getSelectedFile();
		if ( !f.getName().toLowerCase().endsWith( ".png"))
			f = new File( f.getPath() + ".png");
		try
		{
			ImageIO.write( picture( current.panel, 1.0), "png", f);
		}
		catch (IOException ioe)
		{
			JOptionPane.showMessageDialog( current, "Cannot write " + f + ": " + ioe.getMessage(),
					"Export", JOptionPane.ERROR_MESSAGE);
		}
	}

	public static void showHelp()
	{
		JOptionPane.showMessageDialog( current, HELP, "Help", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Prints the panel's canvas on one page, through the print dialog. Without a printer the
	 * dialog itself says so.
	 */
	public void print()
	{
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintable( new Printable()
		{
			public int print( Graphics g, PageFormat format, int page)
			{
				if ( page > 0)
					return Printable.NO_SUCH_PAGE;
				Graphics2D g2 = (Graphics2D)g;
				Dimension size = panel.getPreferredSize();
				g2.translate( format.getImageableX(), format.getImageableY());
				double scale = Math.min( 1.0, Math.min( format.getImageableWidth() / size.width,
						format.getImageableHeight() / size.height));
				g2.scale( scale, scale);
				panel.paint( g2);
				return Printable.PAGE_EXISTS;
			}
		});
		if ( !job.printDialog())
			return;
		try
		{
			job.print();
		}
		catch (PrinterException pe)
		{
			// a failed spool (e.g. no lpr command) comes as a PrinterIOException with no message
			Throwable reason = ( pe.getCause() == null) ? pe : pe.getCause();
			JOptionPane.showMessageDialog( this, "Cannot print: " + reason.getMessage(), "Print",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	public void close()
	{
		dispose();
	}

	public static void main( String[] args)
	{
		SwingUtilities.invokeLater( new Runnable()
		{
			public void run()
			{
				new ToolWindow().setVisible( true);
			}
		});
	}
}
