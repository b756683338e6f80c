/*
 * Builds named regions from a set of labelled shapes, each region kept as a list of polygons.
 * buildRegions gets a name-to-Area map from LabeledShape.zoneAreaMap, turns each Area into
 * polygons and wraps them as Regions. It then drops regions with an empty name. findByName and
 * totalArea query the resulting list.
 */
package elliptic.areaproptool;

import euler.Geometry;
import euler.LabeledShape;

import java.awt.Polygon;
import java.awt.geom.Area;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class Region
{
	private String name = "";
	private ArrayList polygons;

	private Region( String name, Area area, ArrayList polygons)
	{
		this.name = name;
		this.polygons = polygons;
	}

	public final String getName()
	{
		return name;
	}

	public final double totalArea()
	{
		double total = 0.0;
		// Adds up Geometry.polygonArea over every polygon; a region with no polygons gives 0.0.
		for (Iterator i = polygons.iterator(); i.hasNext(); )
		{
			Polygon p = (Polygon)i.next();
			total += Geometry.polygonArea( p);
		}
		return total;
	}

	private static ArrayList removeUnnamed( ArrayList raw)
	{
		// Removes from a shallow clone while iterating the original, so the list being walked is
		// never changed mid-iteration.
		ArrayList cooked = (ArrayList)raw.clone();
		for (Iterator i = raw.iterator(); i.hasNext(); )
		{
			Region region = (Region)i.next();
			if ( "".equals( region.name))
				cooked.remove( region);
		}
		return cooked;
	}

	/**
	 * Linear scan that returns the first Region whose name equals the argument, or null if none
	 * does; a null argument matches nothing.
	 */
	public static Region findByName( ArrayList list, String name)
	{
		for (Iterator i = list.iterator(); i.hasNext(); )
		{
			Region r = (Region)i.next();
			if ( r.name.equals( name))
				return r;
		}
		return null;
	}

	public static ArrayList buildRegions( ArrayList shapes, boolean genXede)
	{
        HashMap map = LabeledShape.zoneAreaMap( shapes);
		Iterator iter = map.entrySet().iterator();
		ArrayList regionlist = new ArrayList();
		while (iter.hasNext())
		{
			Map.Entry entry = (Map.Entry)iter.next();
			ArrayList polygons = LabeledShape.toPolygons( (Area)entry.getValue());
			Region region = new Region( (String)entry.getKey(), (Area)entry.getValue(), polygons);
			regionlist.add( region);
		}
		// remove unnamed
		regionlist = Region.removeUnnamed( regionlist);
		return regionlist;
	}
}
