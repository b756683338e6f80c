/*
 * ActionListener that calls the owner's redraw with the fixed arguments 0, false and true on every
 * event, ignoring the event itself.
 */
package elliptic.areaproptool;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RedrawAction implements ActionListener
{
	private ToolWindow owner;

    RedrawAction( ToolWindow owner)
    {
		super();
		this.owner = owner;
	}

    @Override
    public void actionPerformed( ActionEvent evt)
    {
		owner.redraw( 0, false, true);
    }
}
