package forcedirected;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action event calls window.clearAndRepaint(). The event's contents are not read.
 */
final class ClearDiagramListener implements ActionListener
{
	private SimpleDiagramWindow window;

	ClearDiagramListener(SimpleDiagramWindow window)
	{
		super();
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		window.clearAndRepaint();
	}
}
