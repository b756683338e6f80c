/*
 * Swing panel that renders a three-ellipse diagram and labels its seven zones. paintComponent fits
 * a copy of the held EllipseDiagram to the fixed 720x650 canvas and asks EllipseDiagramOps for the
 * ellipse and zone Areas around the canvas centre. It then draws each ellipse in its own style and
 * places labels through formatLabel and drawLabel. The public fields whiteBackground, labelMode
 * and suppressRepaint are read on every paint. refresh paints synchronously and then clears
 * suppressRepaint, so a suppression set beforehand lasts for that one paint.
 */
package elliptic.areaproptool;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Area;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

public final class DiagramPanel extends JPanel
{
	/**
	 * When TRUE, the next paint skips clearing the background and drawing the ellipses, so only
	 * labels are drawn over what is already there; null or FALSE paints normally.
	 */
	public Boolean suppressRepaint = null;
	public boolean whiteBackground = true;
    /**
     * 0 draws zone names, 1 draws name;area, 2 draws no labels; any other value also draws no
     * labels, because paintComponent only handles 0 and 1.
     */
    public int labelMode = 0;
	public EllipseDiagram diagram = null;
	private static Color altBackground = Color.white;
	private BufferedImage stripeImage;
	private TexturePaint stripePaint;
	private Rectangle2D stripeRect;
	private Color texturePaintColor1 = new Color(0, 147, 128, 128);
	private Color texturePaintColor2 = new Color(33, 44, 119, 128);
	private Color outlineColor = new Color(231, 115, 94, 128);
	private Color fillColor = new Color(233, 130, 108, 128);
	private static Color labelColor = Color.black;

	private static Color[] shadingColors = { Color.gray, Color.red, Color.green,
			Color.yellow, Color.blue, Color.magenta, Color.cyan, Color.white };
	private static Rectangle canvasBounds = new Rectangle(0, 0, 720, 650);
	private static Dimension canvasSize = new Dimension((int) canvasBounds.getWidth(), (int) canvasBounds.getHeight());
	private static double offsetX = 0.0;
	private static double offsetY = 0.0;
	/**
	 * Canvas midpoint (360, 325), passed to EllipseDiagramOps as the origin for the fitted
	 * diagram's Areas.
	 */
	public static Point2D.Double center = new Point2D.Double(canvasSize.getWidth() / 2.0, canvasSize.getHeight() / 2.0);
	public static Point2D.Double centerCopy = new Point2D.Double(canvasSize.getWidth() / 2.0, canvasSize.getHeight() / 2.0);
	public static Point2D.Double negativeCenter = new Point2D.Double(-canvasSize.getWidth() / 2.0, -canvasSize.getHeight() / 2.0);

    public DiagramPanel( EllipseDiagram diagram, HashMap activeRegions)
    {
        super();
        this.setPreferredSize(DiagramPanel.canvasSize);
        this.diagram = diagram;
        try {
            // The stripe texture is read from the classpath; on IOException the trace is printed
            // and stripePaint stays null.
            stripeImage = ImageIO.read(getClass().getResource("/elliptic/areaproptool/TextureStripes.jpg"));
            // One texture tile spans 11.5 by 11 pixels and is shifted half a pixel down.
            stripeRect = new Rectangle2D.Double(0.0, 0.5, 11.5, 11.0);
            stripePaint = new TexturePaint(stripeImage, stripeRect);
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

	public final void applyMap( HashMap activeRegions)
	{
	}

	public final EllipseDiagram getDiagram()
    {
        return diagram;
    }

	public final void setDiagram( EllipseDiagram diagram)
    {
        this.diagram = diagram;
    }

    /**
     * For mode 0 the name is returned unchanged. For mode 1 it becomes name, a semicolon, then the
     * zone's area from getZoneAreas formatted by Utilities.formatNumber. Any other mode yields
     * null.
     */
    private String formatLabel(String name, int labelMode)
    {
        String value = null;
        if ( labelMode == 0)
            value = name;
        else if ( labelMode == 1)
        {
            value = name +
                    ";" +
                    Utilities.formatNumber( ((Double) this.diagram.getZoneAreas().get( name)).doubleValue(),
                            10, 2);
        }
        return value;
    }

	/**
	 * Finds a point well inside the zone's Area by locating a small rectangle fully within it and
	 * growing that rectangle, then centres the bold 12-point text on it; an empty label draws
	 * nothing.
	 */
	private void drawLabel(Graphics2D g2, int ix, Area a, String label)
	{
		if (label.length() == 0)
			return;
		// compute area's bounding
		Rectangle box = a.getBounds();
		Rectangle biggestInterior = null;
		Point labelCenter = null;
        if ( box.width >= 3)
		{
			// search ever finer grids for a cell lying wholly inside the area
			search:
			for ( int divisor = 3; true; ++divisor)
			{
				// Cells are the bounding box divided into divisor-by-divisor parts, so they shrink
				// as divisor grows and the first hit is the largest grid cell found.
				int xdiv = box.width / divisor;
				int ydiv = box.height / divisor;
				// The search ends once a cell would be under one pixel wide or high, leaving
				// biggestInterior null.
				if ( xdiv == 0 || ydiv == 0)
					break;
				// Only inner cells are tried, keeping a one-cell margin; with divisor 3 that is
				// just the centre cell, e.g. a 90x60 box gives a 30x20 cell offset by (30, 20).
				for ( int x = 1; x < divisor - 1; ++x)
					for ( int y = 1; y < divisor - 1; ++y)
					{
						int dx = x * xdiv;
						int dy = y * ydiv;
						Rectangle interior = new Rectangle(box.x + dx, box.y + dy, xdiv, ydiv);
						if ( a.contains(interior))
						{
							biggestInterior = interior;
							break search;
						}
					}
			}
		}
		// try for an interior rectangle
		if ( biggestInterior != null)
		{
			// The cell is grown left one pixel at a time until it leaves the area, then stepped
			// back one; the next loops do the same upward, rightward and downward, so the centre
			// sits in a rectangle that cannot grow further in those directions.
			while ( a.contains( biggestInterior))
			{
				--biggestInterior.x;
				++biggestInterior.width;
			}
			++biggestInterior.x;
			--biggestInterior.width;
			while ( a.contains( biggestInterior))
			{
				--biggestInterior.y;
				++biggestInterior.height;
			}
			++biggestInterior.y;
			--biggestInterior.height;
			while ( a.contains( biggestInterior))
				++biggestInterior.width;
			--biggestInterior.width;
			while ( a.contains( biggestInterior))
				++biggestInterior.height;
			--biggestInterior.height;
			int cx = biggestInterior.x + biggestInterior.width / 2;
			int cy = biggestInterior.y + biggestInterior.height / 2;
			labelCenter = new Point( cx, cy);
		}
		int labelAreaCenterX, labelAreaCenterY;
		if ( labelCenter != null)
		{
			labelAreaCenterX = labelCenter.x;
			labelAreaCenterY = labelCenter.y;
		}
		else
		{
			// Fallback when the box is under 3 pixels wide or no inner cell fits: labels line up
			// along the top, zone i at x = 100 + 50i, e.g. zone 3 at (250, 20).
			labelAreaCenterX = 100 + (ix * 50);
			labelAreaCenterY = 20;
		}
		// now center label over shape's most "interior" point
		Font font = new Font( "Arial", Font.BOLD, 12);
		FontRenderContext frc = g2.getFontRenderContext();
		TextLayout layout = new TextLayout( label,  font, frc);
		Rectangle2D bounds = layout.getBounds();
		// Shifts left by half the text width and down by half its height, because TextLayout.draw
		// takes the left end of the baseline.
		int labelx = labelAreaCenterX - (int)bounds.getWidth() / 2;
		int labely = labelAreaCenterY + (int)bounds.getHeight() / 2;
		bounds.setRect(bounds.getX() + labelx - 2, bounds.getY() + labely - 2, bounds.getWidth() + 4, bounds.getHeight() + 4);
		g2.setColor( labelColor);
		layout.draw(g2, labelx, labely);
	}

	@Override
	public final void paintComponent( Graphics g)
	{
		// Style chosen for ellipse i: 0 is a translucent fill with outline, 1 is a striped
		// texture, 2 is a thick outline only.
		int[] flavors = { 0, 1, 2 };
		Graphics2D g2 = (Graphics2D)g;

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        boolean suppress = ( suppressRepaint != null &&
                     suppressRepaint.booleanValue());
		if ( !suppress)
		{
			if ( whiteBackground)
				setBackground( Color.white);
			else
				setBackground( altBackground);
			super.paintComponent( g2);
		}
		if ( diagram == null)
			return;
		// The copy is fitted to the canvas, not the held diagram. The same fitted copy feeds both
		// ellipse and zone Areas so that they line up.
		EllipseDiagram diagram0 = diagram.copy();
		diagram0.fitToBounds( canvasBounds);
		Area[] ellipseAreas = EllipseDiagramOps.ellipseAreas( diagram0, center);
		if ( !suppress)
		{
			if ( whiteBackground)
			{
				// Expects at least three ellipse Areas; ellipse i is drawn in style flavors[i].
				for (int i = 0; i < 3; i++)
				{
					int flavor = flavors[i];
					switch (flavor)
					{
						case 0:
                        {
                            g2.setColor(fillColor);
                            g2.fill(ellipseAreas[i]);
                            g2.setPaint(outlineColor);
                            g2.setStroke(new BasicStroke(1));
                            g2.draw(ellipseAreas[i]);
                            break;
                        }
						case 1:
                        {
                            Color basepaint = texturePaintColor1;
                            g2.setColor( basepaint);
                            // The old composite is restored before the outline is drawn, so the
                            // outline and later drawing are not drawn at 40% opacity.
                            Composite oldac = g2.getComposite();
                            float alpha = 0.4f;
                            Composite newac = AlphaComposite.getInstance( AlphaComposite.SRC_OVER, alpha);
                            g2.setComposite( newac);
                            g2.setPaint( stripePaint);
                            g2.fill(ellipseAreas[i]);
                            g2.setComposite( oldac);
                            g2.setPaint( basepaint);
                            g2.setStroke(new BasicStroke(1));
                            g2.draw(ellipseAreas[i]);
                            break;
                        }
						case 2:
                        {
                            // Outline only, 2 pixels wide, with no fill.
                            g2.setPaint(texturePaintColor2);
                            g2.setStroke(new BasicStroke(2));
                            g2.draw(ellipseAreas[i]);
                            break;
                        }
					}
				}
			}
			else
			{
				// A non-white background gets plain black outlines with no fills or textures.
				g2.setColor( Color.black);
				g2.draw( ellipseAreas[0]);
				g2.draw( ellipseAreas[1]);
				g2.draw( ellipseAreas[2]);
			}
		}
        if (labelMode != 2) {
            Area[] zoneAreas = EllipseDiagramOps.zoneAreas( diagram0, center);
            // Zone Areas 1 to 7 pair with zone labels 0 to 6; zone Area 0 is never labelled.
            for ( int i = 1; i < 8; ++i)
            {
                if ( this.labelMode == 0)
                    drawLabel(g2, i, zoneAreas[i], formatLabel(diagram0.getZoneLabels()[i - 1],
                        0));
                else if ( this.labelMode == 1)
                    drawLabel(g2, i, zoneAreas[i], formatLabel(diagram0.getZoneLabels()[i - 1],
                        1));
            }
        }
	}

    @Override
    public final void paint( Graphics g)
    {
        // Calls paintComponent directly instead of the usual JPanel paint chain, so no border or
        // child painting takes place.
        paintComponent( g);
    }

	/**
	 * With fit true, the held diagram itself is refitted before the whole canvas is painted
	 * synchronously. suppressRepaint is cleared only after that paint.
	 */
	public final void refresh( int index, boolean fit)
    {
        if ( fit && this.diagram != null)
        {
            this.diagram.fitToBounds( DiagramPanel.canvasBounds);
        }
		paintImmediately( DiagramPanel.canvasBounds);
		suppressRepaint = null;
    }
}
