package elliptic.areaproptool;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class EllipseDiagramOps  {

    public static Area[] ellipseAreas(EllipseDiagram d, Point2D.Double center) {
        throw new UnsupportedOperationException("EllipseDiagramOps.ellipseAreas");
    }

    public static Area[] zoneAreas(EllipseDiagram d, Point2D.Double center) {
        throw new UnsupportedOperationException("EllipseDiagramOps.zoneAreas");
    }
}
