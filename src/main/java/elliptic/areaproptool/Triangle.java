package elliptic.areaproptool;

import java.awt.geom.Point2D;

public final class Triangle
{
	private double p1x;
	private double p1y;
	private double p2x;
	private double p2y;
	private double p3x;
	private double p3y;

	public Triangle( Point2D.Double triind1, Point2D.Double triind2, Point2D.Double triind3)
    {
        this.p1x = triind1.x;
        this.p1y = triind1.y;
        this.p2x = triind2.x;
        this.p2y = triind2.y;
        this.p3x = triind3.x;
        this.p3y = triind3.y;
    }

	/**
	 * Half the absolute cross product, so point order does not matter. Collinear points give 0.
	 * Example: (0,0), (4,0), (0,3) gives 6.
	 */
	public final Double area()
	{
		double area = 0.5 * Math.abs( (p2x - p1x)*(p3y - p1y) - (p2y - p1y)*(p3x - p1x));
		return new Double( area);
	}
}
