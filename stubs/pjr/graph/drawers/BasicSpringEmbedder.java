package pjr.graph.drawers;

import pjr.graph.GraphPanel;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class BasicSpringEmbedder  {

    public BasicSpringEmbedder() {
        throw new UnsupportedOperationException("BasicSpringEmbedder.BasicSpringEmbedder");
    }

    public void setGraphPanel(GraphPanel p) {
        throw new UnsupportedOperationException("BasicSpringEmbedder.setGraphPanel");
    }

    public void layout() {
        throw new UnsupportedOperationException("BasicSpringEmbedder.layout");
    }
}
