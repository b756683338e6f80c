package euler.piercing;

import euler.AbstractDiagram;
import euler.construction.Construction;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class PiercingDiagram  {

    public PiercingDiagram(String spec) {
        throw new UnsupportedOperationException("PiercingDiagram.PiercingDiagram");
    }

    public ArrayList<PiercingCurve> getCurves() {
        throw new UnsupportedOperationException("PiercingDiagram.getCurves");
    }

    public boolean isPiercing() {
        throw new UnsupportedOperationException("PiercingDiagram.isPiercing");
    }

    public ArrayList<Geometry> getPiercings() {
        throw new UnsupportedOperationException("PiercingDiagram.getPiercings");
    }

    public Construction buildConstruction() {
        throw new UnsupportedOperationException("PiercingDiagram.buildConstruction");
    }

    public static boolean inAllZones(ArrayList zones, String curve) {
        throw new UnsupportedOperationException("PiercingDiagram.inAllZones");
    }

    public static ArrayList<String> splitComponents(String curve, AbstractDiagram ad) {
        throw new UnsupportedOperationException("PiercingDiagram.splitComponents");
    }

    public static String removeCurve(String zone, String curve) {
        throw new UnsupportedOperationException("PiercingDiagram.removeCurve");
    }
}
