package euler;

import java.awt.Point;
import java.awt.geom.Line2D;
import java.util.ArrayList;

public class Edge  {

    /** the segment a cut-point lies on */
    private Node node;

    /** the corners at a cut-point: one, for the contour crossing there */
    private ArrayList<Corner> corners = new ArrayList<Corner>();

    private Point position;

    private Point lastPosition;

    private Point originalPosition;

    private Point firstLimit;

    private Point secondLimit;

    /**
     * A cut-point: contour {@code label} crosses segment {@code node} at
     * {@code position}, and may move between the two limits.
     */
    public Edge(Node node, String label, Point position, Point firstLimit, Point secondLimit) {
        this.node = node;
        this.position = new Point(position);
        this.lastPosition = new Point(position);
        this.originalPosition = new Point(position);
        this.firstLimit = new Point(firstLimit);
        this.secondLimit = new Point(secondLimit);
        corners.add(new Corner(label, this));
    }

    public ArrayList<Corner> getCorners() {
        return corners;
    }

    /** @return a copy of the cut-point's position */
    public Point getPosition() {
        return new Point(position);
    }

    public void setPosition(Point p) {
        position = new Point(p);
    }

    public void setLastPosition(Point p) {
        lastPosition = new Point(p);
    }

    public void setOriginalPosition(Point p) {
        originalPosition = new Point(p);
    }

    public Node getNode() {
        return node;
    }

    public Point getFirstLimit() {
        return new Point(firstLimit);
    }

    public Point getSecondLimit() {
        return new Point(secondLimit);
    }

    /** @return "contour@from-to(x,y)" for a cut-point */
    public String toString() {
        if (node == null) {
            return super.toString();
        }
        return corners.get(0).getLabel() + "@" + node.getFrom().getLabel() + "-" + node.getTo().getLabel()
                + "(" + position.x + "," + position.y + ")";
    }

    /** (polygon side) the side, null for a cut-point */
    private Line2D.Double line = null;

    /** A polygon side from the start of the line to its end. */
    public Edge(Line2D.Double line) {
        this.line = line;
    }

    public Line2D.Double getLine() {
        return line;
    }
}
