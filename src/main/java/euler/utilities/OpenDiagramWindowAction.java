/*
 * Opens a DiagramDialog on the separately held EulerDiagramWindow rather than on the inherited
 * window, and does nothing when that window is null.
 */
package euler.utilities;

import euler.EulerDiagramGenerator.EulerDiagramWindow;
import euler.dialogs.DiagramDialog;

import java.awt.event.KeyEvent;

public final class OpenDiagramWindowAction extends DiagramAction {

    /**
     * Set once by the constructor.
     */
    private EulerDiagramWindow window2 = null;
    
    public OpenDiagramWindowAction(int acc, String label, int key, EulerDiagramWindow window2) {

	super(KeyEvent.VK_F, label, KeyEvent.VK_F);
	this.window2 = window2;
	
    }

      
    @Override
    public final void perform() {
	
	
		if (window2 != null) {
			new DiagramDialog(window2, null);
		}
			
	    

	

    }
    
}
