/*
 * Calls removeAllPolyEdges on the window's current graph, then resets the diagram and repaints the
 * window so the change is shown.
 */
package euler.utilities;

import euler.DualGraph;

import java.awt.event.KeyEvent;

/**  A menu action which removes all polygon edges
 */

public final class RemoveAllPolyEdgesAction extends DiagramAction {


    public RemoveAllPolyEdgesAction() {

	super(KeyEvent.VK_U, "Remove All Poly Edges", KeyEvent.VK_U);
    }

 
    public RemoveAllPolyEdgesAction( int acc, String label, int key) {

	super(KeyEvent.VK_U, label, KeyEvent.VK_U);
    }
    

 
    @Override
    public final void perform() {
	
       	// getGraph reads the window given to setWindow, so setWindow must be called before
       	// perform.
       	DualGraph theConcreteDiagram = getGraph();

	theConcreteDiagram.removeAllPolyEdges(); 
	window.resetDiagram();
	window.update(window.getGraphics());
      
    }
    
}
