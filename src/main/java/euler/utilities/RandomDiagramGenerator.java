package euler.utilities;

import euler.DualGraph;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class RandomDiagramGenerator extends DiagramAction {

    public RandomDiagramGenerator(int acc, String label, int key, int numberOfCurves, boolean b) {
        super(acc, label, key);
        throw new UnsupportedOperationException("RandomDiagramGenerator.RandomDiagramGenerator");
    }

    public DualGraph generateDiagram(int numberOfCurves, boolean monoparse) {
        throw new UnsupportedOperationException("RandomDiagramGenerator.generateDiagram");
    }

    public JPanel getPanel() {
        throw new UnsupportedOperationException("RandomDiagramGenerator.getPanel");
    }

    public int getNumberOfCurves() {
        throw new UnsupportedOperationException("RandomDiagramGenerator.getNumberOfCurves");
    }

    public void perform() {
        throw new UnsupportedOperationException("RandomDiagramGenerator.perform");
    }
}
