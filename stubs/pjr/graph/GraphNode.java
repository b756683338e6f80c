package pjr.graph;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class GraphNode  {

    public double getX() {
        throw new UnsupportedOperationException("GraphNode.getX");
    }

    public double getY() {
        throw new UnsupportedOperationException("GraphNode.getY");
    }

    public Point getCentre() {
        throw new UnsupportedOperationException("GraphNode.getCentre");
    }

    public String getLabel() {
        throw new UnsupportedOperationException("GraphNode.getLabel");
    }
}
