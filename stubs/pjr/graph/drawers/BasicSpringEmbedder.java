/*
 * Stand-in for the outside graph library pjr.graph (not available): a small
 * working replacement written from this project's callers.
 */
package pjr.graph.drawers;

import pjr.graph.GraphEdge;
import pjr.graph.GraphNode;
import pjr.graph.GraphPanel;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;

/**
 * A spring embedder: edges pull their ends together, all nodes push each other
 * apart, and the nodes of the panel's graph end up spread inside the panel.
 */
public class BasicSpringEmbedder {

    private static final int ITERATIONS = 300;

    private static final int MARGIN = 50;

    private GraphPanel graphPanel = null;

    public BasicSpringEmbedder() {
    }

    public void setGraphPanel(GraphPanel p) {
        graphPanel = p;
    }

    /**
     * Moves the nodes of the panel's graph by force-directed iterations, starting
     * from where they are, and keeps them inside the panel less a margin.
     */
    public void layout() {
        ArrayList<GraphNode> nodes = graphPanel.getGraph().getNodes();
        int n = nodes.size();
        if (n == 0) {
            return;
        }
        Dimension size = graphPanel.getWidth() > 0 ? graphPanel.getSize() : graphPanel.getPreferredSize();
        double left = MARGIN, top = MARGIN;
        double width = Math.max(1, size.width - 2 * MARGIN), height = Math.max(1, size.height - 2 * MARGIN);
        double k = Math.sqrt(width * height / n);
        double[] x = new double[n], y = new double[n];
        for (int i = 0; i < n; i++) {
            x[i] = nodes.get(i).getX();
            y[i] = nodes.get(i).getY();
        }
        double temperature = width / 10;
        for (int iteration = 0; iteration < ITERATIONS; iteration++) {
            double[] dx = new double[n], dy = new double[n];
            for (int i = 0; i < n; i++) {
                for (int j = i + 1; j < n; j++) {
                    double ux = x[i] - x[j], uy = y[i] - y[j];
                    double d = Math.hypot(ux, uy);
                    if (d < 0.01) {
                        // coincident nodes: part them along a direction fixed by their indices
                        ux = Math.cos(i + j);
                        uy = Math.sin(i + j);
                        d = 0.01;
                    }
                    double force = k * k / d;
                    dx[i] += ux / d * force;
                    dy[i] += uy / d * force;
                    dx[j] -= ux / d * force;
                    dy[j] -= uy / d * force;
                }
            }
            for (GraphEdge e : graphPanel.getGraph().getEdges()) {
                int i = nodes.indexOf(e.getFrom()), j = nodes.indexOf(e.getTo());
                double ux = x[i] - x[j], uy = y[i] - y[j];
                double d = Math.max(0.01, Math.hypot(ux, uy));
                double force = d * d / k;
                dx[i] -= ux / d * force;
                dy[i] -= uy / d * force;
                dx[j] += ux / d * force;
                dy[j] += uy / d * force;
            }
            for (int i = 0; i < n; i++) {
                double d = Math.hypot(dx[i], dy[i]);
                if (d > 0) {
                    double step = Math.min(d, temperature);
                    x[i] = Math.min(left + width, Math.max(left, x[i] + dx[i] / d * step));
                    y[i] = Math.min(top + height, Math.max(top, y[i] + dy[i] / d * step));
                }
            }
            temperature = Math.max(1, temperature * 0.98);
        }
        for (int i = 0; i < n; i++) {
            nodes.get(i).setCentre(new Point((int) Math.round(x[i]), (int) Math.round(y[i])));
        }
    }
}
