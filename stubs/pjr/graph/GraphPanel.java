package pjr.graph;

import euler.DualGraph;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class GraphPanel extends JPanel {

    public GraphPanel(DualGraph graph, Frame frame) {
        throw new UnsupportedOperationException("GraphPanel.GraphPanel");
    }
}
