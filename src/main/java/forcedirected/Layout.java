package forcedirected;

import java.awt.event.KeyEvent;

/**
 * Base class for a layout algorithm which is applied to the diagram of a
 * <code>DiagramPanel</code>, e.g. the force-directed layout. It carries the
 * accelerator, label and key code of its menu item, as <code>DiagramAction</code> does.
 */
public abstract class Layout {

    private int accelerator = KeyEvent.VK_UNDEFINED;

    private String label;

    private int keyCode = KeyEvent.VK_UNDEFINED;

    public Layout(int acc, String label, int key) {

	accelerator = acc;
	this.label = label;
	keyCode = key;
    }

    public String getLabel() {
	return label;
    }

    public int getKeyCode() {
	return keyCode;
    }

    public int getAccelerator() {
	return accelerator;
    }

    /** Runs the layout on the canvas set by setCanvas. */
    public void apply() {
	runLayout();
    }

    /** Sets the panel the layout reads its diagram from and draws on. */
    public abstract void setCanvas(DiagramPanel canvas);

    public abstract void runLayout();
}
