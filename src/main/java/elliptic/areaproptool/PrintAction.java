/*
 * ActionListener that forwards each action event to the owning ToolWindow's print method; the
 * event's contents are not used.
 */
package elliptic.areaproptool;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrintAction implements ActionListener
{
	private ToolWindow owner;

    PrintAction( ToolWindow owner)
    {
		super();
		this.owner = owner;
	}

    @Override
    public void actionPerformed( ActionEvent evt)
    {
		owner.print();
    }
}
