package forcedirected;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action event calls window.saveAndExport(). The event's contents are not read.
 */
final class SaveAllListener implements ActionListener
{
	private SimpleDiagramWindow window;

	SaveAllListener(SimpleDiagramWindow window)
	{
		super();
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		window.saveAndExport();
	}
}
