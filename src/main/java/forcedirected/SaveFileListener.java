package forcedirected;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action event calls window.saveFile(). The event's contents are not read.
 */
final class SaveFileListener implements ActionListener
{
	private SimpleDiagramWindow window;

	SaveFileListener(SimpleDiagramWindow window)
	{
		super();
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		window.saveFile();
	}
}
