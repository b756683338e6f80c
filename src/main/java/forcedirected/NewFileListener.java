package forcedirected;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action event calls window.clearDiagram(). The event's contents are not read.
 */
final class NewFileListener implements ActionListener
{
	private SimpleDiagramWindow window;

	NewFileListener(SimpleDiagramWindow window)
	{
		super();
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		window.clearDiagram();
	}
}
