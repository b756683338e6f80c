package euler;

import euler.drawers.DrawerHelper;
import euler.drawers.GraphDrawer;
import euler.utilities.AddFaceEdgesAction;
import euler.utilities.ApplyEdgeRuleAction;
import euler.utilities.CheckHamiltonCycleAction;
import euler.utilities.CreateRandomGraphAction;
import euler.utilities.CreateVenn4Action;
import euler.utilities.DiagramAction;
import euler.utilities.FindPlanarDualAction;
import euler.utilities.RemoveAllPolyEdgesAction;
import euler.utilities.RenameDisconnectedContoursAction;
import euler.utilities.ResetConcreteDiagramAction;
import pjr.graph.Graph;
import pjr.graph.GraphPanel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.geom.Path2D;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * A window holding a dual graph and the contour layout made from it. Made with
 * no arguments, it is not shown and only holds them for a DiagramAction.
 */
public class DiagramWindow extends JFrame {

    /** an invisible window with no graph yet */
    public DiagramWindow() {
    }

    /** draws the graph and, over it, the contours; null in the invisible holder */
    private GraphPanel graphPanel = null;

    /**
     * Opens a shown window on the graph, laid out by GraphDrawer (the drawing
     * it has is kept when the layout fails), with a Utilities menu whose items
     * apply the utility actions to this window.
     */
    public DiagramWindow(DualGraph graph) {
        this();
        setTitle("Diagram: " + graph.getAbstractDiagram());
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        graphPanel = new GraphPanel(graph, this) {
            @Override
            public Graph getGraph() {
                return DiagramWindow.this.getGraph();
            }

            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                paintContours((Graphics2D) g);
            }
        };
        getContentPane().add(graphPanel);
        DiagramAction[] utilities = {
            new AddFaceEdgesAction(KeyEvent.VK_F2, "Add Edges to Faces", KeyEvent.VK_F2),
            new ApplyEdgeRuleAction(KeyEvent.VK_F3, "Apply Edge Rule", KeyEvent.VK_F3),
            new CheckHamiltonCycleAction(KeyEvent.VK_F5, "Check Hamilton Cycle", KeyEvent.VK_F5),
            new CreateRandomGraphAction(KeyEvent.VK_F6, "Create Random Graph", KeyEvent.VK_F6, 4),
            new CreateVenn4Action(KeyEvent.VK_F11, "Create Venn-4", KeyEvent.VK_F11),
            new FindPlanarDualAction(KeyEvent.VK_F1, "Find Planar Dual", KeyEvent.VK_F1),
            new RemoveAllPolyEdgesAction(KeyEvent.VK_U, "Remove All Poly Edges", KeyEvent.VK_U),
            new RenameDisconnectedContoursAction(KeyEvent.VK_F4, "Rename Disconnected Contours", KeyEvent.VK_F4),
            new ResetConcreteDiagramAction(KeyEvent.VK_R, "Reset Concrete Diagram", KeyEvent.VK_R)};
        JMenu menu = new JMenu("Utilities");
        menu.setMnemonic(KeyEvent.VK_U);
        for (final DiagramAction action : utilities) {
            JMenuItem item = new JMenuItem(action.getLabel(), action.getKeyCode());
            item.setAccelerator(KeyStroke.getKeyStroke(action.getAccelerator(), InputEvent.CTRL_DOWN_MASK));
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    action.setWindow(DiagramWindow.this);
                    action.perform();
                }
            });
            menu.add(item);
        }
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(menu);
        setJMenuBar(menuBar);
        setGraph(graph);
        pack();
        setVisible(true);
        GraphDrawer drawer = new GraphDrawer(KeyEvent.VK_9, "Planar Layout Algorithm", KeyEvent.VK_9, graphPanel);
        drawer.setGraph(graph);
        try {
            drawer.layout();
        } catch (Exception e) {
            System.out.println("No planar layout: " + e.getMessage());
        }
        resetDiagram();
        refreshLayout();
    }

    /** contour colours, in contour order */
    private static final Color[] COLOURS = {Color.RED, Color.BLUE, new Color(0, 150, 0), Color.MAGENTA, Color.ORANGE, Color.CYAN};

    /** Draws the contours of getDiagram(), in the curve and region styles, each with its label. */
    private void paintContours(Graphics2D g2) {
        DiagramUtils diagram = getDiagram();
        if (diagram == null) {
            return;
        }
        ArrayList contours = diagram.getContours();
        g2.setStroke(new BasicStroke(2));
        for (int i = 0; i < contours.size(); i++) {
            LabeledShape contour = (LabeledShape) contours.get(i);
            Polygon p = contour.getPolygon();
            if (p == null || p.npoints < 3) {
                continue;
            }
            Shape shape = p;
            if (curveStyle) {
                Path2D.Double curve = new Path2D.Double();
                curve.moveTo(p.xpoints[0], p.ypoints[0]);
                for (int j = 0; j < p.npoints; j++) {
                    // a Catmull-Rom segment from vertex j to vertex j+1, as a cubic curve
                    int a = (j + p.npoints - 1) % p.npoints, b = (j + 1) % p.npoints, c = (j + 2) % p.npoints;
                    curve.curveTo(p.xpoints[j] + (p.xpoints[b] - p.xpoints[a]) / 6.0, p.ypoints[j] + (p.ypoints[b] - p.ypoints[a]) / 6.0,
                        p.xpoints[b] - (p.xpoints[c] - p.xpoints[j]) / 6.0, p.ypoints[b] - (p.ypoints[c] - p.ypoints[j]) / 6.0,
                        p.xpoints[b], p.ypoints[b]);
                }
                curve.closePath();
                shape = curve;
            }
            Color colour = COLOURS[i % COLOURS.length];
            if (regionStyle) {
                g2.setColor(new Color(colour.getRed(), colour.getGreen(), colour.getBlue(), 50));
                g2.fill(shape);
            }
            g2.setColor(colour);
            g2.draw(shape);
            Rectangle bounds = shape.getBounds();
            g2.drawString(contour.getLabel(), bounds.x + bounds.width / 2, Math.max(bounds.y - 4, 12));
        }
    }

    private DualGraph graph = null;

    public DualGraph getGraph() {
        return graph;
    }

    /** sets the graph and drops the layout made from the old one */
    public void setGraph(DualGraph g) {
        graph = g;
        utils = null;
        DrawerHelper.setGraph(g, graphPanel);
    }

    /** lays the contours out again from the current graph (none without a graph) and names it in the title */
    public void resetDiagram() {
        utils = null;
        if (graph != null) {
            graph.buildDiagram();
            utils = graph.getDiagram();
            setTitle("Diagram: " + graph.getAbstractDiagram());
        }
    }

    /** contours drawn as smooth curves through their vertices (true) or as polygons */
    private boolean curveStyle = true;

    public void setCurveStyle(boolean b) {
        curveStyle = b;
    }

    /** contours filled translucently (true) or outlined */
    private boolean regionStyle = false;

    public void setRegionStyle(boolean b) {
        regionStyle = b;
    }

    /** repaints the window after the graph's nodes moved */
    public void refreshLayout() {
        repaint();
    }

    /** shows the wait cursor while busy */
    public void setBusy(boolean b) {
        setCursor(Cursor.getPredefinedCursor(b ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
    }

    /** the contour layout of the current graph, null if there is none */
    private DiagramUtils utils = null;

    public DiagramUtils getUtils() {
        return utils;
    }

    public void setUtils(DiagramUtils u) {
        utils = u;
    }

    /** @return the contour layout of the current graph, made by resetDiagram() if there is none */
    public DiagramUtils getDiagram() {
        if (utils == null) {
            resetDiagram();
        }
        return utils;
    }
}
