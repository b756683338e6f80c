/*
 * Runs on any Interior click and refreshes every zone's split field, not only the clicked row's,
 * enabling it exactly when that zone's Split button is selected.
 */
package euler.inductive;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * InteriorRadioListener enables each split field only while its split button is selected.
 */
final class InteriorRadioListener implements ActionListener {
    private FindAreaPathDialog dialog;
    
    InteriorRadioListener(final FindAreaPathDialog dialog) {
        this.dialog = dialog;
    }
    
    public final void actionPerformed(final ActionEvent ae) {
        for (Iterator z = dialog.zones.iterator(); z.hasNext(); ) {
            String zone = (String) z.next();
            // Both lookups rely on buildZonePanel having stored a field and a button for every
            // zone; a missing entry gives null and a NullPointerException.
            JTextField textField = (JTextField)dialog.splitFields.get(zone);
            JRadioButton button = (JRadioButton) dialog.splitButtons.get(zone);
            textField.setEnabled(button.isSelected());
        }
    }
}
