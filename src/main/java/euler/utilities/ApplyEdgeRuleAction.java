package euler.utilities;

import euler.DualGraph;

import java.awt.event.KeyEvent;

/**
 * A menu action which adds polygon edges to the diagram.  By applying
 * the edge rule
 */

public final class ApplyEdgeRuleAction extends DiagramAction {

    public ApplyEdgeRuleAction() {
	super(KeyEvent.VK_F, "Add Edges to Faces", KeyEvent.VK_F);
    }

    public ApplyEdgeRuleAction( int a, String l, int key) {
	super(KeyEvent.VK_F3, l, KeyEvent.VK_F3);
    }

   
    @Override
    public final void perform() {
	DualGraph theConcreteDiagram = getGraph();
	theConcreteDiagram.applyEdgeRule();
	// Reset and then repaint so the window shows the edges the rule added. Needs the window set
	// first.
	window.resetDiagram();
	window.update(window.getGraphics());
    }
    
}
