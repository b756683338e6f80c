package elliptic.areaproptool;

import java.awt.geom.Area;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public final class EllipseDiagramOps
{
	/**
	 * Points taken around each ellipse's outline.
	 */
	static final int OUTLINE_POINTS = 360;

	/**
	 * Which ellipses hold zones 1 to 7 (bit i for ellipse i), in EllipseDiagram.getZoneLabels()
	 * order: a, b, c, ab, ac, bc, abc.
	 */
	private static final int[] ZONE_MASKS = { 1, 2, 4, 3, 5, 6, 7};

	/**
	 * The unit circle's points mapped onto the ellipse by Transform2D.mapInto.
	 */
	static Point2D.Double[] outline( Ellipse e)
	{
		Transform2D map = Transform2D.mapInto( e, Transform2D.identity());
		Point2D.Double[] points = new Point2D.Double[OUTLINE_POINTS];
		for ( int i = 0; i < OUTLINE_POINTS; ++i)
		{
			double t = 2.0 * Math.PI * i / OUTLINE_POINTS;
			points[i] = map.transform( new Point2D.Double( Math.cos( t), Math.sin( t)));
		}
		return points;
	}

	/**
	 * One area per ellipse, drawn at center plus the ellipse's coordinates.
	 */
	public static Area[] ellipseAreas( EllipseDiagram d, Point2D.Double center)
	{
		Ellipse[] ellipses = d.getEllipses();
		Area[] areas = new Area[ellipses.length];
		for ( int i = 0; i < ellipses.length; ++i)
		{
			Point2D.Double[] points = outline( ellipses[i]);
			Path2D.Double path = new Path2D.Double();
			path.moveTo( center.x + points[0].x, center.y + points[0].y);
			for ( int k = 1; k < points.length; ++k)
				path.lineTo( center.x + points[k].x, center.y + points[k].y);
			path.closePath();
			areas[i] = new Area( path);
		}
		return areas;
	}

	/**
	 * Eight areas: index 0 is the part of the canvas (the rectangle from the origin to twice
	 * center) outside all ellipses, 1 to 7 are the zones in getZoneLabels() order.
	 */
	public static Area[] zoneAreas( EllipseDiagram d, Point2D.Double center)
	{
		Area[] ellipses = ellipseAreas( d, center);
		Area[] zones = new Area[8];
		for ( int z = 0; z < 8; ++z)
		{
			int mask = ( z == 0) ? 0 : ZONE_MASKS[z - 1];
			Area zone = new Area( ( mask == 0)
					? new Rectangle2D.Double( 0.0, 0.0, 2.0 * center.x, 2.0 * center.y)
					: ellipses[Integer.numberOfTrailingZeros( mask)]);
			for ( int i = 0; i < 3; ++i)
			{
				if ( (mask & (1 << i)) != 0)
					zone.intersect( ellipses[i]);
				else
					zone.subtract( ellipses[i]);
			}
			zones[z] = zone;
		}
		return zones;
	}
}
