/*
 * Calls refresh on the InductiveController for each action; the event is not examined, so any
 * source wired to it triggers the refresh.
 */
package euler.inductive;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action on to the controller.
 */
final class RefreshListener implements ActionListener {
    private InductiveController controller;
    
    RefreshListener(final InductiveController controller) {
        this.controller = controller;
    }
    
    public final void actionPerformed(final ActionEvent e) {
        controller.refresh();
    }
}
