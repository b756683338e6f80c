/*
 * ActionListener that forwards each action event to the owning ToolWindow's clear method; the
 * event's contents are not used.
 */
package elliptic.areaproptool;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearAction implements ActionListener
{
	private ToolWindow owner;

    ClearAction( ToolWindow owner)
    {
		super();
		this.owner = owner;
	}

    @Override
    public void actionPerformed( ActionEvent evt)
    {
		owner.clear();
    }
}
