package forcedirected;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action event calls window.exportImage(). The event's contents are not read.
 */
final class ExportImageListener implements ActionListener
{
	private SimpleDiagramWindow window;

	ExportImageListener(SimpleDiagramWindow window)
	{
		super();
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		window.exportImage();
	}
}
