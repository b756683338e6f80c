package euler.geometry;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class PolygonBounds  {

    public PolygonBounds(Polygon p) {
        throw new UnsupportedOperationException("PolygonBounds.PolygonBounds");
    }

    public Rectangle getBounds() {
        throw new UnsupportedOperationException("PolygonBounds.getBounds");
    }
}
