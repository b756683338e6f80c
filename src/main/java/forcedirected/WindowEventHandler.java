package forcedirected;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * <code>WindowEventHandler</code> ends the application through SimpleDiagramWindow.exit()
 * when the window is closed.
 */
final class WindowEventHandler extends WindowAdapter
{
	WindowEventHandler(SimpleDiagramWindow window)
	{
		super();
	}

	@Override
	public void windowClosing(WindowEvent e)
	{
		SimpleDiagramWindow.exit();
	}
}
