package pjr.graph;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class Node  {

    public Node(String label, Point centre) {
        throw new UnsupportedOperationException("Node.Node");
    }

    public String getLabel() {
        throw new UnsupportedOperationException("Node.getLabel");
    }
}
