package euler.utilities;

import euler.DualGraph;

import java.awt.event.KeyEvent;

/**
 * A menu action which attempts to find a hamilton cycle in a plane graph
 */

public final class CheckHamiltonCycleAction extends DiagramAction {

    public CheckHamiltonCycleAction() {
	super(KeyEvent.VK_A, " Check Hamilton Cycle", KeyEvent.VK_A);
    }

    
    public CheckHamiltonCycleAction(int acc, String label, int key) {
	// The acc and key arguments are ignored; F5 is always the accelerator and key code, and only
	// the label is passed through.
	super(KeyEvent.VK_F5, label, KeyEvent.VK_F5);
    }

      
    @Override
    public final void perform() {
	
	DualGraph theConcreteDiagram = getGraph();
	
	theConcreteDiagram.checkHamiltonCycle();
    }
    
}
