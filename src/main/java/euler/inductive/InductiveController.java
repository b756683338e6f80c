package euler.inductive;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The controls of an InductiveWindow: the new contour's label and the buttons Apply, Show, Hide,
 * Refresh and Reset Zoom.
 */
public class InductiveController extends JPanel {
    /** The window controlled. */
    private InductiveWindow window;
    
    /** The label of the new contour. */
    JTextField labelField = new JTextField(4);
    
    /**
     * Builds the controls of a window.
     * @param window The InductiveWindow.
     */
    public InductiveController(final InductiveWindow window) {
        this.window = window;
        JPanel panel = new JPanel(new GridLayout(0, 1, 5, 5));
        panel.add(new JLabel("New contour label:"));
        panel.add(labelField);
        addButton(panel, "Apply").addActionListener(new ApplyListener(this));
        addButton(panel, "Show").addActionListener(new ShowListener(this));
        addButton(panel, "Hide").addActionListener(new HideListener(this));
        addButton(panel, "Refresh").addActionListener(new RefreshListener(this));
        addButton(panel, "Reset Zoom").addActionListener(new ResetZoomListener(this));
        add(panel);
    }
    
    /** @return a new button on the panel. */
    private static JButton addButton(final JPanel panel, final String text) {
        JButton button = new JButton(text);
        panel.add(button);
        return button;
    }
    
    /**
     * Opens the dialog that adds the contour named in the label field, or gives a message when
     * the label is empty or already a contour.
     */
    public void apply() {
        String label = labelField.getText().trim();
        
        if (label.length() == 0) {
            JOptionPane.showMessageDialog(window.getDisplayPanel(), "Enter a label for the new contour.",
                                          "Error", JOptionPane.PLAIN_MESSAGE);
        } else if (window.hybridGraph.getContours().contains(label)) {
            JOptionPane.showMessageDialog(window.getDisplayPanel(), "There is already a contour " + label + ".",
                                          "Error", JOptionPane.PLAIN_MESSAGE);
        } else {
            new FindAreaPathDialog(window.hybridGraph, label, window, window.hybridGraph.getZones(), window);
        }
    }
    
    /**
     * Shows or hides the hybrid graph over the contours.
     * @param b True to show it.
     */
    public void setShowing(boolean b) {
        window.showing = b;
        window.getDisplayPanel().repaint();
    }
    
    /**
     * Rebuilds the hybrid graph from the shown contours and repaints.
     */
    public void refresh() {
        window.hybridGraph = new HybridGraph(window.contours);
        window.getDisplayPanel().repaint();
    }
    
    /**
     * Sets the display's scale and offset.
     * @param zoom The scale factor.
     * @param offset The shift, in pixels across and down, of the scaled drawing.
     */
    public void setZoom(double zoom, double offset) {
        window.zoom = zoom;
        window.offset = offset;
        window.getDisplayPanel().repaint();
    }
}
