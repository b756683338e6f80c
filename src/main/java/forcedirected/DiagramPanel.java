package forcedirected;

import euler.utilities.DiagramAction;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class DiagramPanel extends JPanel {

    public DiagramPanel(DiagramFile diagramFile, SimpleDiagramWindow window) {
        throw new UnsupportedOperationException("DiagramPanel.DiagramPanel");
    }

    DiagramFile diagramFile;

    public DiagramFile getDiagramFile() {
        throw new UnsupportedOperationException("DiagramPanel.getDiagramFile");
    }

    public void setDiagramFile(DiagramFile f) {
        throw new UnsupportedOperationException("DiagramPanel.setDiagramFile");
    }

    public DiagramFile getDiagram() {
        throw new UnsupportedOperationException("DiagramPanel.getDiagram");
    }

    public ArrayList<Layout> getLayouts() {
        throw new UnsupportedOperationException("DiagramPanel.getLayouts");
    }

    public void addLayout(Layout l) {
        throw new UnsupportedOperationException("DiagramPanel.addLayout");
    }

    public ArrayList<DiagramAction> getUtilities() {
        throw new UnsupportedOperationException("DiagramPanel.getUtilities");
    }

    public void addUtility(DiagramAction a) {
        throw new UnsupportedOperationException("DiagramPanel.addUtility");
    }

    public void setShowStopwatch(boolean b) {
        throw new UnsupportedOperationException("DiagramPanel.setShowStopwatch");
    }

    public void setShowDescription(boolean b) {
        throw new UnsupportedOperationException("DiagramPanel.setShowDescription");
    }

    public Stopwatch getStopwatch() {
        throw new UnsupportedOperationException("DiagramPanel.getStopwatch");
    }

    public ProgressMonitor getProgressMonitor() {
        throw new UnsupportedOperationException("DiagramPanel.getProgressMonitor");
    }

    public void setMaxWidth(int w) {
        throw new UnsupportedOperationException("DiagramPanel.setMaxWidth");
    }

    public void setMaxHeight(int h) {
        throw new UnsupportedOperationException("DiagramPanel.setMaxHeight");
    }

    public int getPanelWidth() {
        throw new UnsupportedOperationException("DiagramPanel.getPanelWidth");
    }

    public int getPanelHeight() {
        throw new UnsupportedOperationException("DiagramPanel.getPanelHeight");
    }

    public void resetLayoutState() {
        throw new UnsupportedOperationException("DiagramPanel.resetLayoutState");
    }

    public void finishLayout() {
        throw new UnsupportedOperationException("DiagramPanel.finishLayout");
    }
}
