/*
 * Calls setShowing(true) on the controller for every action event, mirroring HideListener, which
 * passes false; the event itself is not inspected.
 */
package euler.inductive;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes events to the controller.
 */
final class ShowListener implements ActionListener {
    private InductiveController controller; 
    
    ShowListener(final InductiveController controller) {
        this.controller = controller;
    }
    
    public final void actionPerformed(final ActionEvent e) {
        controller.setShowing(true);
    }
}
