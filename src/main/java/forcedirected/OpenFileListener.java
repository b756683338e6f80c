package forcedirected;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action event calls window.openFile(). The event's contents are not read.
 */
final class OpenFileListener implements ActionListener
{
	private SimpleDiagramWindow window;

	OpenFileListener(SimpleDiagramWindow window)
	{
		super();
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		window.openFile();
	}
}
