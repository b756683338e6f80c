/*
 * ActionListener that calls the static ToolWindow.export on each event; neither the stored owner
 * nor the event is consulted.
 */
package elliptic.areaproptool;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportAction implements ActionListener
{
	private ToolWindow owner;

    ExportAction( ToolWindow owner)
    {
		super();
		this.owner = owner;
	}

    @Override
    public void actionPerformed( ActionEvent evt)
    {
		ToolWindow.export();
    }
}
