package forcedirected;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action event calls window.viewFinalLayout(). The event's contents are not read.
 */
final class ViewFinalLayoutListener implements ActionListener
{
	private SimpleDiagramWindow window;

	ViewFinalLayoutListener(SimpleDiagramWindow window)
	{
		super();
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		window.viewFinalLayout();
	}
}
