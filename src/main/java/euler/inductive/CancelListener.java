package euler.inductive;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * CancelListener passes the Cancel button action to the FindAreaPathDialog.
 */
final class CancelListener implements ActionListener {
    private FindAreaPathDialog dialog;

    CancelListener(final FindAreaPathDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(final ActionEvent ae) {
        // The event is dropped. cancel disposes the dialog without running any search.
        dialog.cancel();
    }
}
