package euler.inductive;

import euler.AbstractDiagram;
import euler.DualGraph;
import euler.drawers.GraphDrawer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A window on a laid-out diagram, with its zone areas, and a controller panel that adds a new
 * contour through a FindAreaPathDialog.
 */
public class InductiveWindow extends JFrame {
    /** The panel the diagram is drawn on. */
    private JPanel displayPanel;
    
    /** The controls. */
    InductiveController controller;
    
    /** The shown contours, LabeledShapes. */
    ArrayList contours;
    
    /** The hybrid graph of the shown contours. */
    HybridGraph hybridGraph;
    
    /** Whether the hybrid graph is drawn. */
    boolean showing = false;
    
    /** The display's scale. */
    double zoom = 1.0;
    
    /** The display's shift, across and down. */
    double offset = 0.0;
    
    /**
     * Opens a window on the diagram of an abstract description.
     * @param description The abstract description, e.g. "0 a b ab".
     */
    public InductiveWindow(final String description) {
        super("Inductive Diagram: " + description);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        
        displayPanel = new JPanel() {
            protected void paintComponent(final Graphics g) {
                super.paintComponent(g);
                Graphics2D g2 = (Graphics2D) g;
                g2.translate(offset, offset);
                g2.scale(zoom, zoom);
                EulerGraphWindow.paintContours(g2, contours);
                hybridGraph.paint(g2, showing);
            }
        };
        displayPanel.setBackground(Color.WHITE);
        displayPanel.setPreferredSize(new Dimension(700, 600));
        displayPanel.addMouseWheelListener(new MouseWheelListener() {
            public void mouseWheelMoved(MouseWheelEvent e) {
                controller.setZoom(zoom * Math.pow(1.1, -e.getPreciseWheelRotation()), offset);
            }
        });
        
        controller = new InductiveController(this);
        getContentPane().add(displayPanel, BorderLayout.CENTER);
        getContentPane().add(controller, BorderLayout.EAST);
        pack();
        
        DualGraph graph = new DualGraph(new AbstractDiagram(description));
        GraphDrawer drawer = new GraphDrawer(KeyEvent.VK_9, "Planar Layout Algorithm", KeyEvent.VK_9, displayPanel);
        drawer.setGraph(graph);
        drawer.layout();
        graph.buildDiagram();
        contours = graph.getDiagram().getContours();
        controller.refresh();
        
        // The new contour's label is the first unused letter by default.
        char c = 'a';
        
        while (hybridGraph.getContours().contains(Character.toString(c))) {
            c++;
        }
        
        controller.labelField.setText(Character.toString(c));
        setVisible(true);
    }
    
    /**
     * @return the panel the diagram is drawn on.
     */
    public JPanel getDisplayPanel() {
        return displayPanel;
    }
    
    /**
     * Opens the window on the description given, "0 a b ab" when none is.
     * @param args The abstract description, in one argument.
     */
    public static void main(final String[] args) {
        String description = "0 a b ab";
        
        if (args.length > 0) {
            description = args[0];
        }
        
        InductiveWindow window = new InductiveWindow(description);
        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
}
