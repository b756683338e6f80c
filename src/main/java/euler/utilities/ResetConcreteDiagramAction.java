/*
 * Leaves the graph untouched and only resets the window's diagram, then repaints it; both
 * constructors bind the R key.
 */
package euler.utilities;

import euler.DiagramWindow;

import java.awt.event.KeyEvent;

/**  A menu action which resets the concrete diagram in the window
 */

public final class ResetConcreteDiagramAction extends DiagramAction {


    public ResetConcreteDiagramAction() {

	super(KeyEvent.VK_R, "Reset Concrete Diagram", KeyEvent.VK_R);
    }

 
    public ResetConcreteDiagramAction( int acc, String label, int key) {

	super(KeyEvent.VK_R, label, KeyEvent.VK_R);
    }
    

 
    @Override
    public final void perform() {
	
       	DiagramWindow w = getWindow();
	// Repainting right after the reset makes the reset visible at once.
	w.resetDiagram();
	w.update(w.getGraphics());
    }
    
}
