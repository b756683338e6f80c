package euler.apInductive;

import euler.DualGraph;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class APRunner  {

    public APRunner() {
        throw new UnsupportedOperationException("APRunner.APRunner");
    }

    public void run(String contourLabel, ArrayList contours, DualGraph dualGraph, ArrayList splitZones, HashMap splitAreas) {
        throw new UnsupportedOperationException("APRunner.run");
    }
}
