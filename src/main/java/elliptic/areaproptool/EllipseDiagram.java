package elliptic.areaproptool;

import euler.AbstractDiagram;
import euler.LabeledShape;

import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Three labelled ellipses and the seven zones they make.
 */
public final class EllipseDiagram
{
	private Ellipse[] ellipses;

	public EllipseDiagram( Ellipse[] ellipses)
	{
		this.ellipses = ellipses;
	}

	public final Ellipse[] getEllipses()
	{
		return ellipses;
	}

	/**
	 * The ellipses are never changed, only replaced, so copying the array is enough.
	 */
	public EllipseDiagram copy()
	{
		return new EllipseDiagram( ellipses.clone());
	}

	private Rectangle2D bounds()
	{
		Area all = new Area();
		Area[] areas = EllipseDiagramOps.ellipseAreas( this, new Point2D.Double( 0.0, 0.0));
		for ( int i = 0; i < areas.length; ++i)
			all.add( areas[i]);
		return all.getBounds2D();
	}

	/**
	 * Scales the diagram, keeping its proportions, to fit the bounds' size with a margin of 5% on
	 * each side, centred on the origin: the panel draws the ellipses at the canvas centre plus
	 * their coordinates.
	 */
	public void fitToBounds( Rectangle bounds)
	{
		Rectangle2D box = bounds();
		double s = 0.9 * Math.min( bounds.getWidth() / box.getWidth(),
				bounds.getHeight() / box.getHeight());
		for ( int i = 0; i < ellipses.length; ++i)
		{
			Ellipse e = ellipses[i];
			ellipses[i] = new Ellipse( e.getLabel(), s * (e.getCenterX() - box.getCenterX()),
					s * (e.getCenterY() - box.getCenterY()), s * e.getRadiusX(),
					s * e.getRadiusY(), e.getRotation());
		}
	}

	/**
	 * Zone label to Double area for every label of getZoneLabels(), 0 for a zone the ellipses do
	 * not make. Each area is the totalArea() of the region Region.buildRegions makes from the
	 * labelled outlines.
	 */
	public HashMap getZoneAreas()
	{
		// The outlines are scaled to about 1000 units across before they are rounded to integer
		// polygons, so that the areas keep their precision at any scale.
		Rectangle2D box = bounds();
		double k = 1000.0 / Math.max( box.getWidth(), box.getHeight());
		ArrayList shapes = new ArrayList();
		for ( int i = 0; i < ellipses.length; ++i)
		{
			Polygon p = new Polygon();
			Point2D.Double[] points = EllipseDiagramOps.outline( ellipses[i]);
			for ( int j = 0; j < points.length; ++j)
				p.addPoint( (int)Math.round( k * points[j].x), (int)Math.round( k * points[j].y));
			shapes.add( new LabeledShape( ellipses[i].getLabel(), p));
		}
		// Region names have their letters sorted; the zone labels follow the ellipse order.
		HashMap byName = new HashMap();
		for ( Iterator i = Region.buildRegions( shapes, false).iterator(); i.hasNext(); )
		{
			Region r = (Region)i.next();
			byName.put( r.getName(), Double.valueOf( r.totalArea() / (k * k)));
		}
		HashMap areas = new HashMap();
		String[] labels = getZoneLabels();
		for ( int i = 0; i < labels.length; ++i)
		{
			String name = "";
			for ( Iterator c = AbstractDiagram.contoursOf( new ArrayList( Arrays.asList( labels[i]))).iterator(); c.hasNext(); )
				name += (String)c.next();
			Double area = (Double)byName.get( name);
			areas.put( labels[i], ( area == null) ? Double.valueOf( 0.0) : area);
		}
		return areas;
	}

	/**
	 * The seven zone names, made of the ellipses' labels in ellipse order, in the order of
	 * EllipseDiagramOps.zoneAreas(..)[1..7]: a, b, c, ab, ac, bc, abc.
	 */
	public String[] getZoneLabels()
	{
		String a = ellipses[0].getLabel();
		String b = ellipses[1].getLabel();
		String c = ellipses[2].getLabel();
		return new String[] { a, b, c, a + b, a + c, b + c, a + b + c};
	}
}
