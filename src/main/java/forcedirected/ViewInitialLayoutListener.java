package forcedirected;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action event calls window.viewInitialLayout(). The event's contents are not read.
 */
final class ViewInitialLayoutListener implements ActionListener
{
	private SimpleDiagramWindow window;

	ViewInitialLayoutListener(SimpleDiagramWindow window)
	{
		super();
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		window.viewInitialLayout();
	}
}
