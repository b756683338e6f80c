/*
 * After any Split click, loops over all of the dialog's zones and enables each split field only
 * where that row's Split button is now selected.
 */
package euler.inductive;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * SplitRadioListener enables each split field only while its split button is selected.
 */
final class SplitRadioListener implements ActionListener {
    private FindAreaPathDialog dialog;
    
    SplitRadioListener(final FindAreaPathDialog dialog) {
        this.dialog = dialog;
    }
    
    public final void actionPerformed(final ActionEvent ae) {
        for (Iterator z = dialog.zones.iterator(); z.hasNext(); ) {
            String zone = (String) z.next();
            // A zone missing from splitFields or splitButtons yields null here and a
            // NullPointerException below.
            JTextField textField = (JTextField)dialog.splitFields.get(zone);
            JRadioButton button = (JRadioButton) dialog.splitButtons.get(zone);
            textField.setEnabled(button.isSelected());
        }
    }
}
