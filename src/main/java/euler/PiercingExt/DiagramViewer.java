/*
 * Builds a piercing construction from a description and shows it: the union of all shape areas
 * gives a bounding box, and an anonymous panel, translated so the box starts at the margin,
 * outlines each disc. Labels are ranked in a sorted set so that each curve's hue comes from its
 * rank.
 */
package euler.PiercingExt;

import euler.LabeledShape;
import euler.polygon.Disc;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Area;
import java.util.ArrayList;
import java.util.TreeSet;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * A window, titled with a description, showing the piercing construction
 * of it: each curve's discs outlined in the curve's own colour, with the
 * label beside them.
 */
public class DiagramViewer extends JFrame {

    private static final int MARGIN = 30;

    /**
     * Builds the construction of the description and shows it.
     */
    public DiagramViewer(String spec) {
        super(spec);
        final ArrayList<LabeledShape> shapes = new PiercingExt(spec).getConstruction().getShapes();
        Area all = new Area();
        final TreeSet<String> labels = new TreeSet<String>();
        for (LabeledShape ls : shapes) {
            all.add(ls.getArea());
            labels.add(ls.getLabel());
        }
        final Rectangle box = all.getBounds();
        JPanel panel = new JPanel() {
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                Graphics2D g2 = (Graphics2D)g;
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.translate(MARGIN - box.x, MARGIN - box.y);
                ArrayList<String> order = new ArrayList<String>(labels);
                for (LabeledShape ls : shapes) {
                    Disc d = ls.getDisc();
                    // With labels a, b, c the curve b gets hue 1/3; shapes with the same label
                    // share a colour.
                    float hue = (float)order.indexOf(ls.getLabel()) / order.size();
                    g2.setColor(Color.getHSBColor(hue, 0.9f, 0.8f));
                    g2.drawPolygon(d.getShape());
                    // The radius times sqrt(0.5) reaches the disc's 45-degree point: radius 20
                    // gives 14, so the label sits at (x+17, y-17), just outside the outline.
                    int offset = (int)Math.round(d.getRadius() * Math.sqrt(0.5));
                    g2.drawString(ls.getLabel(), d.getX() + offset + 3, d.getY() - offset - 3);
                }
            }
        };
        panel.setBackground(Color.WHITE);
        // Small drawings still get at least 200 by 100 pixels, plus the margin on each side.
        panel.setPreferredSize(new Dimension(Math.max(box.width, 200) + 2 * MARGIN,
                                             Math.max(box.height, 100) + 2 * MARGIN));
        getContentPane().add(panel);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        pack();
        setVisible(true);
    }
}
