package elliptic.areaproptool;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class Ellipse  {

    public double getCenterX() {
        throw new UnsupportedOperationException("Ellipse.getCenterX");
    }

    public double getCenterY() {
        throw new UnsupportedOperationException("Ellipse.getCenterY");
    }

    public double getRotation() {
        throw new UnsupportedOperationException("Ellipse.getRotation");
    }

    public double getRadiusX() {
        throw new UnsupportedOperationException("Ellipse.getRadiusX");
    }

    public double getRadiusY() {
        throw new UnsupportedOperationException("Ellipse.getRadiusY");
    }
}
