package elliptic.areaproptool;

public final class Utilities
{
	/**
	 * The value with the given number of decimals, padded on the left to the given width.
	 * Example: (3.14159, 8, 2) gives "    3.14".
	 */
	public static String formatNumber( double value, int width, int decimals)
	{
		return String.format( "%" + width + "." + decimals + "f", value);
	}
}
