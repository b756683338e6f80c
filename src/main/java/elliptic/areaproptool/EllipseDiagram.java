package elliptic.areaproptool;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class EllipseDiagram  {

    public EllipseDiagram copy() {
        throw new UnsupportedOperationException("EllipseDiagram.copy");
    }

    public void fitToBounds(Rectangle bounds) {
        throw new UnsupportedOperationException("EllipseDiagram.fitToBounds");
    }

    public HashMap getZoneAreas() {
        throw new UnsupportedOperationException("EllipseDiagram.getZoneAreas");
    }

    public String[] getZoneLabels() {
        throw new UnsupportedOperationException("EllipseDiagram.getZoneLabels");
    }
}
