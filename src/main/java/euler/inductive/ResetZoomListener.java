/*
 * Calls setZoom(1.0, 0.0) on the controller for every action, whatever its source; none of the
 * event's details are read.
 */
package euler.inductive;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action on to the controller.
 */
final class ResetZoomListener implements ActionListener {
    private InductiveController controller;
    
    ResetZoomListener(final InductiveController controller) {
        this.controller = controller;
    }
    
    public final void actionPerformed(final ActionEvent e) {
        this.controller.setZoom(1.0, 0.0);
    }
}
