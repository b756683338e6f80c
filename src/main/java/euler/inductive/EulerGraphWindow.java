package euler.inductive;

import euler.DualGraph;
import euler.LabeledShape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import pjr.graph.GraphEdge;
import pjr.graph.GraphNode;

/**
 * A window drawing a dual graph (an Euler graph): its nodes and edges and, when asked, the
 * contours laid out from it with each zone's area.
 */
public class EulerGraphWindow extends JFrame {
    /** The colours of the contours, in turn. */
    private static final Color[] COLOURS = {Color.BLUE, new Color(0, 140, 0), Color.MAGENTA,
                                            Color.ORANGE, Color.CYAN, Color.PINK};
    
    /** The space round the drawing, in pixels. */
    private static final int MARGIN = 30;
    
    /**
     * Opens the window.
     * @param title The window's title.
     * @param graph The dual graph, its contours laid out with buildDiagram() when they are to be
     * drawn.
     * @param showContours Whether to draw the contours and zone areas.
     */
    public EulerGraphWindow(String title, DualGraph graph, boolean showContours) {
        super(title);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        ArrayList contours = new ArrayList();
        
        if (showContours && graph.getDiagram() != null) {
            contours = graph.getDiagram().getContours();
        }
        
        final ArrayList shapes = contours;
        final HybridGraph hybridGraph = new HybridGraph(shapes);
        // the drawing is moved so that all of it shows, a margin round it
        final Rectangle bounds = new Rectangle(0, 0, 640, 540);
        
        if (graph.getNodes().size() > 0) {
            bounds.setBounds(new Rectangle(graph.getNodes().get(0).getCentre()));
        }
        
        for (GraphNode n : graph.getNodes()) {
            bounds.add(n.getCentre());
        }
        
        for (Iterator c = shapes.iterator(); c.hasNext();) {
            bounds.add(((LabeledShape) c.next()).getPolygon().getBounds());
        }
        
        JPanel panel = new JPanel() {
            protected void paintComponent(final Graphics g) {
                super.paintComponent(g);
                Graphics2D g2 = (Graphics2D) g;
                g2.translate(MARGIN - bounds.x, MARGIN - bounds.y);
                g2.setColor(Color.LIGHT_GRAY);
                
                for (GraphEdge e : graph.getEdges()) {
                    g2.drawLine(e.getFrom().getX(), e.getFrom().getY(), e.getTo().getX(), e.getTo().getY());
                }
                
                for (GraphNode n : graph.getNodes()) {
                    g2.fillOval(n.getX() - 4, n.getY() - 4, 8, 8);
                    g2.drawString(n.getLabel(), n.getX() + 6, n.getY() - 6);
                }
                
                paintContours(g2, shapes);
                hybridGraph.paint(g2, false);
            }
        };
        panel.setBackground(Color.WHITE);
        panel.setPreferredSize(new Dimension(bounds.width + 2 * MARGIN, bounds.height + 2 * MARGIN));
        getContentPane().add(new JScrollPane(panel));
        pack();
        // no larger than the screen; the scroll bars show the rest
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        setSize(Math.min(getWidth(), screen.width), Math.min(getHeight(), screen.height));
        setVisible(true);
    }
    
    /**
     * Draws contours, each with its label above its highest point.
     * @param g The graphics to draw on.
     * @param contours The contours, LabeledShapes.
     */
    static void paintContours(final Graphics2D g, final ArrayList contours) {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setStroke(new BasicStroke(2));
        int i = 0;
        
        for (Iterator c = contours.iterator(); c.hasNext(); i++) {
            LabeledShape shape = (LabeledShape) c.next();
            Polygon p = shape.getPolygon();
            g.setColor(COLOURS[i % COLOURS.length]);
            g.drawPolygon(p);
            int top = 0;
            
            for (int k = 1; k < p.npoints; k++) {
                if (p.ypoints[k] < p.ypoints[top]) {
                    top = k;
                }
            }
            
            if (p.npoints > 0) {
                g.drawString(shape.getLabel(), p.xpoints[top], p.ypoints[top] - 5);
            }
        }
        
        g.setStroke(new BasicStroke(1));
    }
}
