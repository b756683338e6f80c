package euler.construction;

import euler.LabeledShape;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class Construction  {

    public static HashMap mapZones(ArrayList shapes) {
        throw new UnsupportedOperationException("Construction.mapZones");
    }

    public static HashMap zonePolygons(ArrayList shapes) {
        throw new UnsupportedOperationException("Construction.zonePolygons");
    }

    public ArrayList<LabeledShape> getShapes() {
        throw new UnsupportedOperationException("Construction.getShapes");
    }

    public void addShape(LabeledShape s) {
        throw new UnsupportedOperationException("Construction.addShape");
    }

    public LabeledShape getShape(String label) {
        throw new UnsupportedOperationException("Construction.getShape");
    }
}
