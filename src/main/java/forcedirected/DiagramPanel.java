package forcedirected;

import euler.LabeledShape;
import euler.utilities.DiagramAction;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

/**
 * <code>DiagramPanel</code> draws the contours of a <code>DiagramFile</code> with their labels,
 * and, when asked, the abstract description of what is drawn with its validity and the run time
 * of the last layout. It also holds the layouts and utilities the window offers in its menus.
 */
public class DiagramPanel extends JPanel
{
	/** The diagram drawn; the same object getDiagramFile() returns. */
	DiagramFile diagramFile;
	
	private ArrayList<Layout> layouts = new ArrayList<Layout>();
	private ArrayList<DiagramAction> utilities = new ArrayList<DiagramAction>();
	private boolean showStopwatch = false;
	private boolean showDescription = false;
	private Stopwatch stopwatch = new Stopwatch();
	private int maxWidth, maxHeight;
	private String originalDescription;	// The description the diagram had when it arrived
	private boolean layoutFinished = false;	// Whether the last layout run has ended
	
	/**
	 * Constructor for the class <code>DiagramPanel</code>.
	 * @param diagramFile The diagram to draw.
	 * @param window The window the panel is shown in.
	 */
	public DiagramPanel(DiagramFile diagramFile, SimpleDiagramWindow window)
	{
		this.diagramFile = diagramFile;
		setBackground(Color.white);
		resetLayoutState();
	}
	
	public DiagramFile getDiagramFile()
	{
		return diagramFile;
	}
	
	public void setDiagramFile(DiagramFile f)
	{
		diagramFile = f;
	}
	
	public ArrayList<Layout> getLayouts()
	{
		return layouts;
	}
	
	/**
	 * Registers a layout and makes this panel its canvas.
	 */
	public void addLayout(Layout l)
	{
		layouts.add(l);
		l.setCanvas(this);
	}
	
	public ArrayList<DiagramAction> getUtilities()
	{
		return utilities;
	}
	
	public void addUtility(DiagramAction a)
	{
		utilities.add(a);
	}
	
	public void setShowStopwatch(boolean b)
	{
		showStopwatch = b;
	}
	
	public void setShowDescription(boolean b)
	{
		showDescription = b;
	}
	
	public Stopwatch getStopwatch()
	{
		return stopwatch;
	}
	
	public void setMaxWidth(int w)
	{
		maxWidth = w;
	}
	
	public void setMaxHeight(int h)
	{
		maxHeight = h;
	}
	
	public int getPanelWidth()
	{
		return maxWidth;
	}
	
	public int getPanelHeight()
	{
		return maxHeight;
	}
	
	/**
	 * Records the description of the diagram as it is now, the one later layouts are checked
	 * against, and forgets that a layout has run.
	 */
	public void resetLayoutState()
	{
		originalDescription = LabeledShape.getAbstractDescription(diagramFile.getContours());
		layoutFinished = false;
	}
	
	/**
	 * Marks the layout run as finished, so that the stopwatch shows its time as the final one.
	 */
	public void finishLayout()
	{
		layoutFinished = true;
	}
	
	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(Color.black);
		
		ArrayList contours = diagramFile.getContours();
		for (Iterator i = contours.iterator(); i.hasNext();)
		{
			LabeledShape ls = (LabeledShape) i.next();
			Polygon p = ls.getPolygon();
			g2.drawPolygon(p);
			// The label is written just above the topmost vertex.
			int top = 0;
			for (int j = 1; j < p.npoints; j++)
			{
				if (p.ypoints[j] < p.ypoints[top])
				{
					top = j;
				}
			}
			if (p.npoints > 0)
			{
				g2.drawString(ls.getLabel(), p.xpoints[top] + 4, p.ypoints[top] - 4);
			}
		}
		
		if (contours.isEmpty())
		{
			return;
		}
		int y = 20;
		if (showDescription)
		{
			String description = LabeledShape.getAbstractDescription(contours);
			g2.drawString("Layout description: " + description, 10, y);
			y += 20;
			if (description.equals(originalDescription))
			{
				g2.drawString("Valid: the description is the original one", 10, y);
			}
			else
			{
				g2.drawString("Not valid: the original description was " + originalDescription, 10, y);
			}
			y += 20;
		}
		if (showStopwatch)
		{
			String time = String.format("%.3f s", stopwatch.getElapsedTime() / 1000.0);
			g2.drawString((layoutFinished ? "Last layout run time: " : "Layout time: ") + time, 10, y);
		}
	}
}
