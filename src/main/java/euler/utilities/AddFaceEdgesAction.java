/*
 * Joins every connected component of the window's graph to the first one. perform links the first
 * node of the first component to the first node of each other component with one new edge, then
 * refreshes the graph and repaints the window.
 */
package euler.utilities;

import euler.DualGraph;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;

import pjr.graph.Edge;
import pjr.graph.Node;

/**
 * A menu action which adds edges to the diagram.  
 */

public final class AddFaceEdgesAction extends DiagramAction {

    public AddFaceEdgesAction() {
	super(KeyEvent.VK_A, "Add Edges to Faces", KeyEvent.VK_A);
    }

    public AddFaceEdgesAction( int a, String l, int key) {
	super(KeyEvent.VK_F2, l, KeyEvent.VK_F2);
    }
   
    
    @Override
    public final void perform() {

    	DualGraph graph = getGraph();
        ArrayList groups = graph.getComponents((Node) null);
        // At least one component is needed, or get(0) throws. With three components, two edges are
        // added, both starting at the same node.
        ArrayList firstGroup = (ArrayList) groups.get(0);
	groups.remove(0);
	// join the first group to each of the remaining groups
	for (Iterator i = groups.iterator();i.hasNext();)
	    {
		ArrayList currentGroup = (ArrayList)i.next();
		graph.addEdge(new Edge((Node)firstGroup.get(0), (Node)currentGroup.get(0)));
		
	    }
	graph.refresh();
	
	window.resetDiagram();
	window.update(window.getGraphics());
	
    }
    
}
