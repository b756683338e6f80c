package euler;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class DiagramWindow extends JFrame {

    public DiagramWindow() {
        throw new UnsupportedOperationException("DiagramWindow.DiagramWindow");
    }

    public DualGraph getGraph() {
        throw new UnsupportedOperationException("DiagramWindow.getGraph");
    }

    public void setGraph(DualGraph g) {
        throw new UnsupportedOperationException("DiagramWindow.setGraph");
    }

    public void resetDiagram() {
        throw new UnsupportedOperationException("DiagramWindow.resetDiagram");
    }

    public void setCurveStyle(boolean b) {
        throw new UnsupportedOperationException("DiagramWindow.setCurveStyle");
    }

    public void setRegionStyle(boolean b) {
        throw new UnsupportedOperationException("DiagramWindow.setRegionStyle");
    }

    public void refreshLayout() {
        throw new UnsupportedOperationException("DiagramWindow.refreshLayout");
    }

    public void setBusy(boolean b) {
        throw new UnsupportedOperationException("DiagramWindow.setBusy");
    }

    public DiagramUtils getUtils() {
        throw new UnsupportedOperationException("DiagramWindow.getUtils");
    }

    public void setUtils(DiagramUtils u) {
        throw new UnsupportedOperationException("DiagramWindow.setUtils");
    }

    public DiagramUtils getDiagram() {
        throw new UnsupportedOperationException("DiagramWindow.getDiagram");
    }
}
