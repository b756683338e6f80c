/*
 * Type whose constructor takes two maps and three doubles; it declares no fields or other methods.
 */
package elliptic.areaproptool;

import java.util.HashMap;

public final class ToolSettings
{
	public ToolSettings( HashMap labels0, HashMap colors0, double dupdown0,
				double rorb0, double lrxorb0)
	{
	}
}
