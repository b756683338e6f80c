package euler.utilities;

import euler.DiagramWindow;
import euler.DualGraph;
import euler.drawers.DrawerHelper;

import java.awt.Frame;
import java.awt.event.KeyEvent;

import pjr.graph.GraphPanel;
import pjr.graph.drawers.BasicSpringEmbedder;

/**
 * A menu action which attempts to find the most plane dual
 */

public final class FindPlanarDualAction extends DiagramAction {

    public FindPlanarDualAction() {
	super(KeyEvent.VK_N, "Attempt to find the most wf planar dual", KeyEvent.VK_N);
    }

    public FindPlanarDualAction (int a, String l, int k){
	super (KeyEvent.VK_F1, l, KeyEvent.VK_F1);
    }

    
    @Override
    public final void perform() {
	DiagramWindow w = getWindow();
	DualGraph concreteDiagram = getGraph();
	DualGraph planarDual = concreteDiagram.findPlanarDual();	
	// A null result means no dual was found here, so one is built from a fresh layout of the
	// concrete diagram.
	if (planarDual == null)
	    {
		
		// lay out the concrete diagram first, then build the dual from it
		BasicSpringEmbedder embedder = new BasicSpringEmbedder();
		
		// The panel and new Frame only give the embedder a panel to work on; neither is kept or
		// shown here.
		GraphPanel embed = new GraphPanel(concreteDiagram,new Frame());
		embedder.setGraphPanel(embed);
		embedder.layout();	
		planarDual = DualGraph.createPlanarDual(concreteDiagram);
	       
	    }
		
	//do the juggle
	DrawerHelper.juggle();
	// The window now holds the dual in place of the concrete diagram. Refresh, reset and repaint
	// follow in that order.
	w.setGraph(planarDual);
	
	w.refreshLayout();
	
	w.resetDiagram();
	w.update(w.getGraphics());

       

		}

    
}
