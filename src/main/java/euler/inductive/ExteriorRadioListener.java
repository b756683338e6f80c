/*
 * Runs on any Exterior click and walks the dialog's whole zones list, resetting each zone's split
 * field from that zone's own split button, so every row is refreshed, not only the clicked one.
 */
package euler.inductive;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * ExteriorRadioListener enables each split field only while its split button is selected.
 */
final class ExteriorRadioListener implements ActionListener {
    private FindAreaPathDialog dialog;
    
    ExteriorRadioListener(final FindAreaPathDialog dialog) {
        this.dialog = dialog;
    }
    
    public final void actionPerformed(final ActionEvent ae) {
        for (Iterator z = dialog.zones.iterator(); z.hasNext(); ) {
            String zone = (String) z.next();
            // Each zone needs an entry in both splitFields and splitButtons, as buildZonePanel
            // makes; a missing one gives null and a NullPointerException on the call below.
            JTextField textField = (JTextField)dialog.splitFields.get(zone);
            JRadioButton button = (JRadioButton) dialog.splitButtons.get(zone);
            textField.setEnabled(button.isSelected());
        }
    }
}
