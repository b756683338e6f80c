package forcedirected;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action event calls window.applyStopwatchSetting(). The event's contents are not read.
 */
final class ShowStopwatchListener implements ActionListener
{
	private SimpleDiagramWindow window;

	ShowStopwatchListener(SimpleDiagramWindow window)
	{
		super();
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		window.applyStopwatchSetting();
	}
}
