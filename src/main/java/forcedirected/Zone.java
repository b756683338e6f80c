package forcedirected;

import euler.AbstractDiagram;
import euler.Geometry;

import java.awt.Polygon;
import java.awt.geom.Area;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * A zone of a diagram: its label (the labels of the contours it lies in), its region as an
 * <code>Area</code> and the polygons of that region.
 */
public class Zone
{
	private String label;
	private Area area;
	private ArrayList polygons;
	
	/**
	 * @param label The zone label, e.g. "ab".
	 * @param area The region of the zone.
	 * @param polygons The closed sub-paths of the region (LabeledShape.toPolygons(area)).
	 */
	public Zone(String label, Area area, ArrayList polygons)
	{
		this.label = label;
		this.area = area;
		this.polygons = polygons;
	}
	
	public String getLabel()
	{
		return label;
	}
	
	/**
	 * The area of the zone: the areas of its polygons summed (LabeledShape.toPolygons joins a
	 * hole to the polygon around it, so that polygon's area is without the hole).
	 */
	public double getArea()
	{
		double sum = 0;
		for (Iterator i = polygons.iterator(); i.hasNext();)
		{
			sum += Geometry.polygonArea((Polygon) i.next());
		}
		return sum;
	}
	
	/**
	 * The centroid of the zone's region, or null when it has no polygons. A region of zero
	 * area gives the mean of its vertices.
	 */
	public Point2D.Double getCentroid()
	{
		if (polygons.isEmpty())
		{
			return null;
		}
		double a = 0, cx = 0, cy = 0, mx = 0, my = 0;
		int n = 0;
		for (Iterator i = polygons.iterator(); i.hasNext();)
		{
			Polygon p = (Polygon) i.next();
			for (int k = 0; k < p.npoints; k++)
			{
				int j = (k + 1) % p.npoints;
				double cross = (double) p.xpoints[k] * p.ypoints[j] - (double) p.xpoints[j] * p.ypoints[k];
				a += cross / 2;
				cx += (p.xpoints[k] + p.xpoints[j]) * cross;
				cy += (p.ypoints[k] + p.ypoints[j]) * cross;
				mx += p.xpoints[k];
				my += p.ypoints[k];
				n++;
			}
		}
		if (a == 0)
		{
			return new Point2D.Double(mx / n, my / n);
		}
		return new Point2D.Double(cx / (6 * a), cy / (6 * a));
	}
	
	public boolean containsPoint(Point2D.Double p)
	{
		return area.contains(p);
	}
	
	public ArrayList getPolygons()
	{
		return polygons;
	}
	
	/**
	 * Returns a new list of the zones in the canonical order: by label length, then
	 * alphabetically.
	 */
	public static ArrayList sortZones(ArrayList zones)
	{
		ArrayList sorted = new ArrayList(zones);
		Collections.sort(sorted, new Comparator()
		{
			public int compare(Object o1, Object o2)
			{
				return AbstractDiagram.zoneOrder.compare(((Zone) o1).getLabel(), ((Zone) o2).getLabel());
			}
		});
		return sorted;
	}
}
