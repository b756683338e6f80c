package euler;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class Edge  {

    public ArrayList<Corner> getCorners() {
        throw new UnsupportedOperationException("Edge.getCorners");
    }

    public Point getPosition() {
        throw new UnsupportedOperationException("Edge.getPosition");
    }

    public void setPosition(Point p) {
        throw new UnsupportedOperationException("Edge.setPosition");
    }

    public void setLastPosition(Point p) {
        throw new UnsupportedOperationException("Edge.setLastPosition");
    }

    public void setOriginalPosition(Point p) {
        throw new UnsupportedOperationException("Edge.setOriginalPosition");
    }

    public Node getNode() {
        throw new UnsupportedOperationException("Edge.getNode");
    }

    public Point getFirstLimit() {
        throw new UnsupportedOperationException("Edge.getFirstLimit");
    }

    public Point getSecondLimit() {
        throw new UnsupportedOperationException("Edge.getSecondLimit");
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
