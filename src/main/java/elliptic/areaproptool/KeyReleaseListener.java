/*
 * KeyAdapter that passes only key-release events on to the owner's handleKeyReleased; press and
 * typed events keep the adapter's empty defaults.
 */
package elliptic.areaproptool;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyReleaseListener extends KeyAdapter
{
	private ToolWindow owner;

    KeyReleaseListener( ToolWindow owner)
    {
		super();
		this.owner = owner;
	}

	@Override
	public void keyReleased( KeyEvent evt)
	{
		owner.handleKeyReleased( evt);
    }
}
