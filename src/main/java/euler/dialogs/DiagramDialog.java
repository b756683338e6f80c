package euler.dialogs;

import euler.AbstractDiagram;
import euler.DiagramWindow;
import euler.DualGraph;
import euler.EulerDiagramGenerator.EulerDiagramWindow;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A modal dialog that asks for an abstract description and opens a diagram
 * window on its dual graph.
 */
public class DiagramDialog extends JDialog {

    private JTextField descriptionField = new JTextField(30);

    /** tells what is wrong with the description entered */
    private JLabel messageLabel = new JLabel(" ");

    /**
     * Shows the dialog and returns when it is closed.
     *
     * @param window the owner
     * @param second not used
     */
    public DiagramDialog(EulerDiagramWindow window, Object second) {
        super(window, "Open Diagram Window", true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(new JLabel("Abstract description, e.g. 0 a b ab:"), BorderLayout.NORTH);
        panel.add(descriptionField, BorderLayout.CENTER);
        messageLabel.setForeground(Color.RED);
        panel.add(messageLabel, BorderLayout.SOUTH);
        JButton ok = new JButton("OK");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                confirm();
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(panel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
        setLocationRelativeTo(window);
        setVisible(true);
    }

    /**
     * Opens a diagram window on the description and closes the dialog, or, when
     * the description is empty or not zones of letters, says so and stays.
     */
    private void confirm() {
        String text = descriptionField.getText().trim();
        if (text.isEmpty()) {
            messageLabel.setText("Enter the zones, e.g. 0 a b ab");
            return;
        }
        String[] zones = text.split("\\s+");
        for (String zone : zones) {
            if (!zone.matches("0|\\p{Alpha}+")) {
                messageLabel.setText("Not a zone: \"" + zone + "\"; a zone is letters, or 0");
                return;
            }
        }
        dispose();
        new DiagramWindow(new DualGraph(new AbstractDiagram(text.replaceAll("\\s+", " "))));
    }
}
