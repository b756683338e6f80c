package euler;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class Geometry  {

    public static double polygonArea(Polygon p) {
        throw new UnsupportedOperationException("Geometry.polygonArea");
    }
}
