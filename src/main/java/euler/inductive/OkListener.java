package euler.inductive;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OkListener passes the OK button action to the FindAreaPathDialog.
 */
final class OkListener implements ActionListener {
    private FindAreaPathDialog dialog;

    OkListener(final FindAreaPathDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(final ActionEvent e) {
        // The whole event is forwarded so confirm can inspect its modifiers and focus for keyboard
        // presses.
        dialog.confirm(e);
    }
}
