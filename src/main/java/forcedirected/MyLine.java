package forcedirected;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

public class MyLine
{
	private double x1, y1, x2, y2;
	
	public MyLine(double x1, double y1, double x2, double y2)
	{
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}
	
	public MyLine(Line2D.Double l)
	{
		this.x1 = l.x1;
		this.y1 = l.y1;
		this.x2 = l.x2;
		this.y2 = l.y2;
	}
	
	// Return the slope of this line
	public final double slope()
    {
		// With x1 equal to x2 this yields an infinite or NaN slope instead of throwing, since all
		// values are doubles.
		return (y2 - y1) / (x2 - x1);
    }

	// Return the yIntercept of this line
	public final double yIntercept()
    {
		return y1 - slope() * x1;
    }
	
	// Return the y-value of this line at the given x-value
	private double yAt(double x)
    {
		return slope() * x + yIntercept();
    }
	
	// Determine if a given point is on this line
	private boolean isOnLine(Point2D.Double pnt)
    {
        // Exact double comparison, so a point that differs from the line only by rounding counts
        // as off it. A vertical line has no y-value at an x, so only its x is compared.
        if (x1 == x2)
            return pnt.x == x1;
        if (pnt.y == yAt(pnt.x)) 
            return true;
        else 
            return false;
    }
	
	// Determine if a given point is on this line segment
	private boolean isOnSegment(Point2D.Double pnt)
	{
		return isWithinSegment(pnt, new Point2D.Double(0.0d,0.0d));
	}
	
	/**
	 * Return whether the given point is on this line and within the segment's bounds,
	 * extended by distance-epsilon.
	 * 
	 * For example, if distance-epsilon is 1, then this will return true if the 
	 * point is anywhere 1 pixel away from the segment's endpoints, going around.
	 * 
	 * @param pnt The point to test
	 * @param distance_epsilon The amount by which the bounds are extended in x and y
	 */
	public final boolean isWithinSegment(Point2D.Double pnt, Point2D.Double distance_epsilon)
	{
		// The bounds test below would accept any point in the box, so the line test first narrows
		// it to the line through both endpoints.
		if (!isOnLine(pnt)) return false;
		
		// find x-min and x-max points
		double 	x_min = x1,
				x_max = x2,
				y_min = y1,
				y_max = y2;
		
		// if necessary, switch x-min and x-max points
		if (x1 > x2)
		{
			x_min = x2;
			x_max = x1;
		}
		if (y1 > y2)
		{
			y_min = y2;
			y_max = y1;
		}
		
		// adjust min and max by the vectors distance-epsilon
		x_min = x_min - distance_epsilon.x;
		x_max = x_max + distance_epsilon.x;
		y_min = y_min - distance_epsilon.y;
		y_max = y_max + distance_epsilon.y;
		
		// finally, check the min and max bounds of the line-segment
		if (pnt.x >= x_min && pnt.x <= x_max && pnt.y >= y_min && pnt.y <= y_max)
			return true;
		
		return false;
	}
	
	// Return the slope of the line
	// that is perpendicular to this line
	private double perpendicularSlope()
    {
        // A horizontal line (slope 0) gives negative infinity here.
        return -1.0 / slope();
    }
	
	// Return the point on this line
	// that is perpendicular to the given point
	public final Point2D.Double projectOnto(Point2D.Double pnt)
	  {
	    // a vertical or horizontal line has no finite perpendicular slope
	    if (x1 == x2)
	        return new Point2D.Double(x1, pnt.y);
	    if (y1 == y2)
	        return new Point2D.Double(pnt.x, y1);

	    // get slope of this line
	    double m = this.slope();
	    
	    // get y intercept of this line
	    double b = this.yIntercept();

	    // get slope of this line's perpendicular
		 double pm = this.perpendicularSlope();
		 
	    // find y intercept of the perpendicular line passing through
	    // the given point (pnt) using formula y = pm*x + pb
		 double pb = pnt.y - perpendicularSlope()*pnt.x;
		 
	    // find the x-value of the intersection of the 2 lines
		 double x = (pb - b) / (m - pm);
		 
		 // now use the x-value to find the corresponding y-value
		 double y = yAt(x);
		 
		 return new Point2D.Double(x, y); 
	  }
	
	public static void main(String[] args)
	{
		// Test the projectOnto() function
		MyLine l  = new MyLine(-2.0d, 0.0d, 0.0d, 2.0d);
		Point2D.Double pnt1 = new Point2D.Double(3.0d, 1.0d);
		Point2D.Double intersection = l.projectOnto(pnt1);
		System.out.println("intersection pnt: x=" + intersection.x + "  y=" + intersection.y);
		// (2,4) lies on the infinite line (yAt(2) = 4) but outside the segment's x range [-2,0].
		Point2D.Double pnt5 = new Point2D.Double (2.0d, 4.0d);
	   System.out.println("is pnt (2,4) on line: " + l.isOnLine(pnt5));
	   System.out.println("is pnt (2,4) on line segment: " + l.isOnSegment(pnt5));
	}
}
