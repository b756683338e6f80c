package forcedirected;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action event calls SimpleDiagramWindow.exit(), which ends the application.
 */
final class ExitListener implements ActionListener
{
	ExitListener(SimpleDiagramWindow window)
	{
		super();
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		SimpleDiagramWindow.exit();
	}
}
