package euler.piercing;

import euler.polygon.Disc;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class Geometry  {

    public String getLabel() {
        throw new UnsupportedOperationException("Geometry.getLabel");
    }

    public static double[][] intersections(Disc a, Disc b) {
        throw new UnsupportedOperationException("Geometry.intersections");
    }
}
