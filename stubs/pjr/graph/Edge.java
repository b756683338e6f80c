package pjr.graph;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class Edge  {

    public Edge(Node from, Node to) {
        throw new UnsupportedOperationException("Edge.Edge");
    }

    public Edge(Node from, Node to, String label) {
        throw new UnsupportedOperationException("Edge.Edge");
    }
}
