package elliptic.areaproptool;

import java.awt.geom.Point2D;

// A simplified AffineTransformation
public final class Transform2D
{
	/**
	 * The maps are x' = x*scaleX + y*shearX + translateX and y' = x*scaleY + y*shearY +
	 * translateY.
	 */
	protected double scaleX = 0.0;
	protected double scaleY = 0.0;
	protected double shearX = 0.0;
	protected double shearY = 0.0;
	protected double translateX = 0.0;
	protected double translateY = 0.0;

	/**
	 * Stored in the order scaleX, scaleY, shearX, shearY, translateX, translateY. This gives x' =
	 * x and y' = y.
	 */
	private static double[] XFORMRECORD_IDENTITY =
		{ 1., 0., 0., 1., 0., 0.};

	private Transform2D( double scalex, double scaley, double shearx,
						double sheary, double shiftx, double shifty)
	{
		this.scaleX = scalex;
		this.scaleY = scaley;
		this.shearX = shearx;
		this.shearY = sheary;
		this.translateX = shiftx;
		this.translateY = shifty;
	}

	public final void reset()
    {
		this.scaleX = XFORMRECORD_IDENTITY[0];
		this.scaleY = XFORMRECORD_IDENTITY[1];
		this.shearX = XFORMRECORD_IDENTITY[2];
		this.shearY = XFORMRECORD_IDENTITY[3];
		this.translateX = XFORMRECORD_IDENTITY[4];
		this.translateY = XFORMRECORD_IDENTITY[5];
    }

	/**
	 * Applied after the existing mapping: the shift is added to the output.
	 */
	public final void translate( double dx, double dy)
    {
		this.translateX += dx;
		this.translateY += dy;
    }

	/**
	 * Theta is in degrees. It rotates the current output about the origin, translation included,
	 * so call order matters.
	 */
	public final void rotate( double theta)
	{
		double sinv = Math.sin( Math.toRadians( theta));
		double cosv = Math.cos( Math.toRadians( theta));
		double ra, rb, rc, rd, re, rf;
		ra = this.scaleX;
		rb = this.scaleY;
		rc = this.shearX;
		rd = this.shearY;
		re = this.translateX;
		rf = this.translateY;
		this.scaleX = (ra * cosv) - (rb * sinv);
		this.scaleY = (ra * sinv) + (rb * cosv);
		this.shearX = (rc * cosv) - (rd * sinv);
		this.shearY = (rc * sinv) + (rd * cosv);
		this.translateX = (re * cosv) - (rf * sinv);
		this.translateY = (re * sinv) + (rf * cosv);
	}

	/**
	 * Scales the current output, translation included, so it acts after earlier steps.
	 */
	private void scale( double rx, double ry)
    {
		this.scaleX *= rx;
		this.scaleY *= ry;
		this.shearX *= rx;
		this.shearY *= ry;
		this.translateX *= rx;
		this.translateY *= ry;
    }

	public final Point2D.Double transform( Point2D.Double src)
	{
		Point2D.Double dst = new Point2D.Double();
		dst.x = src.x * this.scaleX + src.y * this.shearX + this.translateX;
		dst.y = src.x * this.scaleY + src.y * this.shearY + this.translateY;
		return dst;
	}

	public static Transform2D identity()
	{
		return new Transform2D( XFORMRECORD_IDENTITY[ 0], XFORMRECORD_IDENTITY[ 1], XFORMRECORD_IDENTITY[ 2],
					XFORMRECORD_IDENTITY[ 3], XFORMRECORD_IDENTITY[ 4], XFORMRECORD_IDENTITY[ 5]);
	}

	public static Transform2D inverseFor( Ellipse coord)
	{
		return inverseInto( coord, identity());
	}

	/**
	 * Maps the ellipse onto the unit circle: shift the center to the origin, undo the rotation,
	 * then divide by the radii. Radii must be nonzero. Example: center (10,5), radii 2 and 1,
	 * rotation 0 sends (12,5) to (1,0).
	 */
	public static Transform2D inverseInto( Ellipse coord, Transform2D destm)
	{
		destm.reset();
		destm.translate( -coord.getCenterX(), -coord.getCenterY());
		destm.rotate( -coord.getRotation());
		double sx = 1.0 / coord.getRadiusX();
		double sy = 1.0 / coord.getRadiusY();
         destm.scale( sx, sy);
		return destm;
	}

	/**
	 * The reverse of inverseInto: scale by the radii, rotate, then shift to the center.
	 */
	public static Transform2D mapInto( Ellipse coord, Transform2D destm)
	{
		destm.reset();
		double sx = coord.getRadiusX();
		double sy = coord.getRadiusY();
		destm.scale( sx, sy);
		destm.rotate( coord.getRotation());
		destm.translate( coord.getCenterX(), coord.getCenterY());
		return destm;
	}
}
