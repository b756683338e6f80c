package euler.utilities;

import euler.DiagramWindow;
import euler.DualGraph;

import java.awt.event.KeyEvent;

/**
 * Base class for a menu action which is to be applied to a concrete Eulerdiagram,
 * e.g. generate a layout
 */

public abstract class DiagramAction {

    /**
     * Stays null until setWindow is called. getGraph and the subclasses' perform methods
     * dereference it, so setWindow must run before perform.
     */
    protected DiagramWindow window = null;

    private int accelerator = KeyEvent.VK_UNDEFINED;

    private String label;

    private int keyCode = KeyEvent.VK_UNDEFINED;
    
    public DiagramAction(int acc, String l, int key) {

	accelerator = acc;
	label = l;
	keyCode = key;
    }

    public final DiagramWindow getWindow() {
	return window;
    }

    public final DualGraph getGraph() {
	return window.getGraph();
    }

    public final int getAccelerator() {
	return accelerator;
    }

    public final String getLabel() {
	return label;
    }
      
    public final int getKeyCode() {
	return keyCode;
    }    

    public final void setWindow(DiagramWindow w) {
	window = w;
    }


    public abstract void perform();
    
}
