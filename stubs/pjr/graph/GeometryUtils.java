package pjr.graph;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class GeometryUtils  {

    public static int round(double d) {
        throw new UnsupportedOperationException("GeometryUtils.round");
    }

    public static Point nearestPointOnLine(Point p, Point lineStart, Point lineEnd) {
        throw new UnsupportedOperationException("GeometryUtils.nearestPointOnLine");
    }

    public static boolean isBetween(Point p, Point a, Point b) {
        throw new UnsupportedOperationException("GeometryUtils.isBetween");
    }

    public static double angle(Point p0, Point p1, Point p2, Point reference) {
        throw new UnsupportedOperationException("GeometryUtils.angle");
    }
}
