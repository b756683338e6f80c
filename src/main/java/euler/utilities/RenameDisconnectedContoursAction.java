/*
 * Calls renameDisconnectedContours on the window's current graph, then resets the diagram and
 * repaints so the renamed contours appear.
 */
package euler.utilities;

import euler.DiagramWindow;
import euler.DualGraph;

import java.awt.event.KeyEvent;

/**  A menu action which attempts to fix up as many disconnected borders as possible
 */

public final class RenameDisconnectedContoursAction extends DiagramAction {


    public RenameDisconnectedContoursAction() {

	super(KeyEvent.VK_Q, "Rename Disconnected Contours", KeyEvent.VK_Q);
    }

 
    public RenameDisconnectedContoursAction( int acc, String label, int key) {

	super(KeyEvent.VK_F4, label, KeyEvent.VK_F4);
    }
    

    @Override
    public final void perform() {
	
	DualGraph theConcreteDiagram = getGraph();

	theConcreteDiagram.renameDisconnectedContours();	
       	// No new graph is set on the window; the reset and repaint show the renamed state of the
       	// same graph object.
       	DiagramWindow w = getWindow();
	w.resetDiagram();
	w.update(w.getGraphics());
	    
	    
	
    }

}
