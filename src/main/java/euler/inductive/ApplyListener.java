/*
 * Forwards every action event it receives to the shared InductiveController's apply method; the
 * event itself is never examined.
 */
package euler.inductive;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action on to the controller.
 */
final class ApplyListener implements ActionListener {
    private InductiveController controller;
    
    ApplyListener(final InductiveController controller) {
        this.controller = controller;
    }
    
    public final void actionPerformed(final ActionEvent e) {
        controller.apply();
    }
}
