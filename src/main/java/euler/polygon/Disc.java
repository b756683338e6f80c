package euler.polygon;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class Disc  {

    public Disc(int x, int y, int radius, int points) {
        throw new UnsupportedOperationException("Disc.Disc");
    }

    public Polygon getShape() {
        throw new UnsupportedOperationException("Disc.getShape");
    }

    public static Polygon fitInside(Polygon shape, Polygon container) {
        throw new UnsupportedOperationException("Disc.fitInside");
    }
}
