package forcedirected;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action event calls window.applyDescriptionSetting(). The event's contents are not read.
 */
final class ShowDescriptionListener implements ActionListener
{
	private SimpleDiagramWindow window;

	ShowDescriptionListener(SimpleDiagramWindow window)
	{
		super();
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		window.applyDescriptionSetting();
	}
}
