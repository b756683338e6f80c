package elliptic.areaproptool;

/**
 * One labelled ellipse of a diagram: centre, the two radii (both non-zero) and the rotation in
 * degrees, as Transform2D reads them.
 */
public final class Ellipse
{
	private String label;
	private double centerX;
	private double centerY;
	private double radiusX;
	private double radiusY;
	private double rotation;

	public Ellipse( String label, double centerX, double centerY, double radiusX,
					double radiusY, double rotation)
	{
		this.label = label;
		this.centerX = centerX;
		this.centerY = centerY;
		this.radiusX = radiusX;
		this.radiusY = radiusY;
		this.rotation = rotation;
	}

	public final String getLabel()
	{
		return label;
	}

	public final double getCenterX()
	{
		return centerX;
	}

	public final double getCenterY()
	{
		return centerY;
	}

	/**
	 * In degrees.
	 */
	public final double getRotation()
	{
		return rotation;
	}

	public final double getRadiusX()
	{
		return radiusX;
	}

	public final double getRadiusY()
	{
		return radiusY;
	}
}
