/*
 * Affine map of the plane held as six coefficients. translate, rotate (in degrees) and scale each
 * apply their step after the current map. inverseInto and mapInto rebuild a target from an
 * Ellipse: the first carries the ellipse onto the unit circle at the origin, and the second
 * carries the unit circle onto the ellipse. transform applies the current coefficients to a point
 * and returns a new point.
 */
package elliptic.areaproptool;

import java.awt.geom.Point2D;

// A simplified AffineTransform
public final class Transform2D
{
	/**
	 * The maps are x' = x*scaleX + y*shearX + translateX and y' = x*shearY + y*scaleY +
	 * translateY.
	 */
	protected double scaleX = 0.0;
	protected double shearY = 0.0;
	protected double shearX = 0.0;
	protected double scaleY = 0.0;
	protected double translateX = 0.0;
	protected double translateY = 0.0;

	/**
	 * Stored in the order scaleX, shearY, shearX, scaleY, translateX, translateY. This gives x' =
	 * x and y' = y.
	 */
	private static double[] IDENTITY =
		{ 1., 0., 0., 1., 0., 0.};

	private Transform2D( double scalex, double sheary, double shearx,
						double scaley, double shiftx, double shifty)
	{
		this.scaleX = scalex;
		this.shearY = sheary;
		this.shearX = shearx;
		this.scaleY = scaley;
		this.translateX = shiftx;
		this.translateY = shifty;
	}

	/**
	 * Restores the identity coefficients in place. inverseInto and mapInto call this first so that
	 * earlier contents of the target cannot leak into the result.
	 */
	public final void reset()
    {
		this.scaleX = IDENTITY[0];
		this.shearY = IDENTITY[1];
		this.shearX = IDENTITY[2];
		this.scaleY = IDENTITY[3];
		this.translateX = IDENTITY[4];
		this.translateY = IDENTITY[5];
    }

	public final void translate( double dx, double dy)
    {
		// Applies the shift after the current map, so only the translation terms change.
		this.translateX += dx;
		this.translateY += dy;
    }

	/**
	 * Applies a rotation after the current map: both output rows are replaced by cosine and sine
	 * mixes of the old rows, translation included. Starting from identity, rotate(90) maps (1,0)
	 * to (0,1).
	 */
	public final void rotate( double theta)
	{
		double sinv = Math.sin( Math.toRadians( theta));
		double cosv = Math.cos( Math.toRadians( theta));
		double ra, rb, rc, rd, re, rf;
		ra = this.scaleX;
		rb = this.shearY;
		rc = this.shearX;
		rd = this.scaleY;
		re = this.translateX;
		rf = this.translateY;
		this.scaleX = (ra * cosv) - (rb * sinv);
		this.shearY = (ra * sinv) + (rb * cosv);
		this.shearX = (rc * cosv) - (rd * sinv);
		this.scaleY = (rc * sinv) + (rd * cosv);
		this.translateX = (re * cosv) - (rf * sinv);
		this.translateY = (re * sinv) + (rf * cosv);
	}

	/**
	 * Applies a scale after the current map by multiplying the whole x output row by rx and the y
	 * row by ry, translation included.
	 */
	private void scale( double rx, double ry)
    {
		this.scaleX *= rx;
		this.shearY *= ry;
		this.shearX *= rx;
		this.scaleY *= ry;
		this.translateX *= rx;
		this.translateY *= ry;
    }

	public final Point2D.Double transform( Point2D.Double src)
	{
		// Returns a new point and leaves src untouched.
		Point2D.Double dst = new Point2D.Double();
		dst.x = src.x * this.scaleX + src.y * this.shearX + this.translateX;
		dst.y = src.x * this.shearY + src.y * this.scaleY + this.translateY;
		return dst;
	}

	/**
	 * Each call builds a separate instance, so callers can modify it freely.
	 */
	public static Transform2D identity()
	{
		return new Transform2D( IDENTITY[ 0], IDENTITY[ 1], IDENTITY[ 2],
					IDENTITY[ 3], IDENTITY[ 4], IDENTITY[ 5]);
	}

	public static Transform2D inverseFor( Ellipse ellipse)
	{
		return inverseInto( ellipse, identity());
	}

	/**
	 * The order is required: move the centre to the origin, undo the rotation, then divide by the
	 * radii. With centre (10,20), radii 5 and 2 and rotation 0, (15,20) maps to (1,0) and (10,22)
	 * maps to (0,1). A zero radius gives an infinite scale factor.
	 */
	public static Transform2D inverseInto( Ellipse ellipse, Transform2D target)
	{
		target.reset();
		target.translate( -ellipse.getCenterX(), -ellipse.getCenterY());
		target.rotate( -ellipse.getRotation());
		double sx = 1.0 / ellipse.getRadiusX();
		double sy = 1.0 / ellipse.getRadiusY();
         target.scale( sx, sy);
		return target;
	}

	/**
	 * Reverses the steps of inverseInto: stretch by the radii, rotate, then move to the centre.
	 * For the same ellipse, (1,0) maps back to (15,20).
	 */
	public static Transform2D mapInto( Ellipse ellipse, Transform2D target)
	{
		target.reset();
		double sx = ellipse.getRadiusX();
		double sy = ellipse.getRadiusY();
		target.scale( sx, sy);
		target.rotate( ellipse.getRotation());
		target.translate( ellipse.getCenterX(), ellipse.getCenterY());
		return target;
	}
}
