/*
 * Builds a random diagram with contourCount contours and regenerates it until isPlanar accepts it.
 * It then shows the diagram in region style and bends its edges only when no node of its dual
 * graph has an empty label.
 */
package euler.utilities;

import euler.AbstractDiagram;
import euler.DiagramWindow;
import euler.DualGraph;
import euler.drawers.DrawerHelper;
import euler.drawers.GraphDrawer;

import java.awt.event.KeyEvent;
import java.util.Iterator;

import pjr.graph.Node;

/**
 * A menu action to create a random diagram i.e. set of points, joined by an orderd list of labelled arcs
 */

public final class CreateRandomGraphAction extends DiagramAction {

	/**
	 * Contour count for each random diagram: 4 unless the four-argument constructor sets it.
	 */
	private int contourCount = 4;
	
    public CreateRandomGraphAction() {
	super(KeyEvent.VK_R, "Create Random Graph", KeyEvent.VK_R);
    }

    public CreateRandomGraphAction( int acc, String label, int key, int count) {
	super(acc, label, key);
	contourCount = count;
    }
    
    @Override
    public final void perform() {
    
    	
    	DualGraph concreteDiagram = new DualGraph(AbstractDiagram.randomDiagram(contourCount));

    	// There is no retry limit: a fresh random diagram is built until one passes isPlanar.
    	while (!concreteDiagram.isPlanar())
        	concreteDiagram = new DualGraph(AbstractDiagram.randomDiagram(contourCount));
    	DiagramWindow w = getWindow();
    	w.setGraph(concreteDiagram);

    	w.setCurveStyle(false);
    	w.setRegionStyle(true);

    	DrawerHelper.juggle();

    	//only bend if every node has a label
    	boolean found = false;
    

    	concreteDiagram.makeEntryCrossings();
    	// When getDualGraph returns null the scan is skipped, found stays false and the edges are
    	// bent.
    	if (concreteDiagram.getDualGraph() != null)
    		for (Iterator j = concreteDiagram.getDualGraph().getNodes().iterator();j.hasNext();)
    		{
    			Node vertex = (Node) j.next();
    			if (vertex.getLabel().equals(""))
    				found = true;
    		}

    	if (!found)
    	{
    		GraphDrawer.bendEdges(concreteDiagram);
    	}
 

	w.refreshLayout();
	w.update(w.getGraphics());

	
    }
    
}
