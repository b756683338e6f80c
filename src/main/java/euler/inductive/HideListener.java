/*
 * Turns any action it receives into setShowing(false) on the given controller; ShowListener is its
 * counterpart, passing true.
 */
package euler.inductive;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action on to the controller.
 */
final class HideListener implements ActionListener {
    private InductiveController controller;
    
    HideListener(final InductiveController controller) {
        this.controller = controller;
    }
    
    public final void actionPerformed(final ActionEvent e) {
        controller.setShowing(false);
    }
}
