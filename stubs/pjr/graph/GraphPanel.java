/*
 * Stand-in for the outside graph library pjr.graph (not available): a small
 * working replacement written from this project's callers.
 */
package pjr.graph;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;

import javax.swing.JPanel;

/**
 * A panel that draws a graph: each edge as a line through its bends with its
 * label at the middle, each node as a small circle with its label.
 */
public class GraphPanel extends JPanel {

    private static final int NODE_RADIUS = 5;

    private Graph graph;

    /**
     * @param graph the graph to draw
     * @param frame the frame the panel belongs to; the panel does not use it
     */
    public GraphPanel(Graph graph, Frame frame) {
        this.graph = graph;
        setBackground(Color.WHITE);
        setPreferredSize(new Dimension(600, 600));
    }

    public Graph getGraph() {
        return graph;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graph graph = getGraph();
        if (graph == null) {
            return;
        }
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setStroke(new BasicStroke(1));
        for (GraphEdge e : graph.getEdges()) {
            Path2D.Double line = new Path2D.Double();
            line.moveTo(e.getFrom().getX(), e.getFrom().getY());
            for (Point bend : e.getBends()) {
                line.lineTo(bend.x, bend.y);
            }
            line.lineTo(e.getTo().getX(), e.getTo().getY());
            g2.setColor(Color.GRAY);
            g2.draw(line);
            Point middle = e.getBends().isEmpty()
                ? new Point((e.getFrom().getX() + e.getTo().getX()) / 2, (e.getFrom().getY() + e.getTo().getY()) / 2)
                : e.getBends().get(e.getBends().size() / 2);
            g2.setColor(Color.BLUE);
            g2.drawString(e.getLabel(), middle.x + 3, middle.y - 3);
        }
        for (GraphNode n : graph.getNodes()) {
            g2.setColor(Color.WHITE);
            g2.fillOval(n.getX() - NODE_RADIUS, n.getY() - NODE_RADIUS, 2 * NODE_RADIUS, 2 * NODE_RADIUS);
            g2.setColor(Color.BLACK);
            g2.drawOval(n.getX() - NODE_RADIUS, n.getY() - NODE_RADIUS, 2 * NODE_RADIUS, 2 * NODE_RADIUS);
            g2.drawString(n.getLabel(), n.getX() + NODE_RADIUS + 2, n.getY() + NODE_RADIUS + 10);
        }
    }
}
