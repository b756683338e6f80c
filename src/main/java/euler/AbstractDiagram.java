package euler;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class AbstractDiagram  {

    public AbstractDiagram(String description) {
        throw new UnsupportedOperationException("AbstractDiagram.AbstractDiagram");
    }

    public AtomicAbstractDiagram toAtomicDiagram() {
        throw new UnsupportedOperationException("AbstractDiagram.toAtomicDiagram");
    }

    public ArrayList<String> getContours() {
        throw new UnsupportedOperationException("AbstractDiagram.getContours");
    }

    public ArrayList<String> getZones() {
        throw new UnsupportedOperationException("AbstractDiagram.getZones");
    }

    public static void removeDuplicates(ArrayList<String> sortedList) {
        throw new UnsupportedOperationException("AbstractDiagram.removeDuplicates");
    }

    public static ArrayList<String> contoursOf(ArrayList zones) {
        throw new UnsupportedOperationException("AbstractDiagram.contoursOf");
    }

    public static void sortZones(ArrayList zones) {
        throw new UnsupportedOperationException("AbstractDiagram.sortZones");
    }

    public static boolean isOutsideZone(String zone) {
        throw new UnsupportedOperationException("AbstractDiagram.isOutsideZone");
    }

    public static AbstractDiagram randomDiagram(int numberOfContours) {
        throw new UnsupportedOperationException("AbstractDiagram.randomDiagram");
    }

    public static AbstractDiagram randomDiagram(int numberOfContours, double chance) {
        throw new UnsupportedOperationException("AbstractDiagram.randomDiagram");
    }
}
