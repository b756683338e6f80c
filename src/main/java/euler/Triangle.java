package euler;

import pjr.graph.CycleSet;
import pjr.graph.GraphNode;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class Triangle  {

    public Node getFirstVertex() {
        throw new UnsupportedOperationException("Triangle.getFirstVertex");
    }

    public Node getSecondVertex() {
        throw new UnsupportedOperationException("Triangle.getSecondVertex");
    }

    public Node getThirdVertex() {
        throw new UnsupportedOperationException("Triangle.getThirdVertex");
    }

    public CycleSet getCrossingPoints() {
        throw new UnsupportedOperationException("Triangle.getCrossingPoints");
    }

    public Node getOtherVertex(GraphNode end, Node vertex) {
        throw new UnsupportedOperationException("Triangle.getOtherVertex");
    }
}
