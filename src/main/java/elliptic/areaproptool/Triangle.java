/*
 * Stores the coordinates of three points and computes the triangle's area as half the absolute
 * cross product of two edge vectors.
 */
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

	public Triangle( Point2D.Double p1, Point2D.Double p2, Point2D.Double p3)
    {
        this.p1x = p1.x;
        this.p1y = p1.y;
        this.p2x = p2.x;
        this.p2y = p2.y;
        this.p3x = p3.x;
        this.p3y = p3.y;
    }

	public final Double area()
	{
		// Example: (0,0), (4,0), (0,3) gives 0.5 * |4*3 - 0*0| = 6. Collinear points give 0, and
		// vertex order does not matter because of abs.
		double area = 0.5 * Math.abs( (p2x - p1x)*(p3y - p1y) - (p2y - p1y)*(p3x - p1x));
		return new Double( area);
	}
}
