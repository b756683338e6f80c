package euler;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class DiagramUtils  {

    public void setVerbose(boolean b) {
        throw new UnsupportedOperationException("DiagramUtils.setVerbose");
    }

    public void setDebug(boolean b) {
        throw new UnsupportedOperationException("DiagramUtils.setDebug");
    }

    public void setAnimate(boolean b) {
        throw new UnsupportedOperationException("DiagramUtils.setAnimate");
    }

    public void initialise() {
        throw new UnsupportedOperationException("DiagramUtils.initialise");
    }

    public boolean isLegalDiagram() {
        throw new UnsupportedOperationException("DiagramUtils.isLegalDiagram");
    }

    public ArrayList getDuplicateZones() {
        throw new UnsupportedOperationException("DiagramUtils.getDuplicateZones");
    }

    public ArrayList getBadCrossings() {
        throw new UnsupportedOperationException("DiagramUtils.getBadCrossings");
    }

    public void finish() {
        throw new UnsupportedOperationException("DiagramUtils.finish");
    }

    public ArrayList getContours() {
        throw new UnsupportedOperationException("DiagramUtils.getContours");
    }

    public static int getWidth(ArrayList contours) {
        throw new UnsupportedOperationException("DiagramUtils.getWidth");
    }

    public static int getHeight(ArrayList contours) {
        throw new UnsupportedOperationException("DiagramUtils.getHeight");
    }

    public static void scale(ArrayList contours, double factor) {
        throw new UnsupportedOperationException("DiagramUtils.scale");
    }

    public static void moveCentreTo(ArrayList contours, int x, int y) {
        throw new UnsupportedOperationException("DiagramUtils.moveCentreTo");
    }

    public static void translate(ArrayList contours, int dx, int dy) {
        throw new UnsupportedOperationException("DiagramUtils.translate");
    }
}
