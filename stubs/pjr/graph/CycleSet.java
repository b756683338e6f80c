package pjr.graph;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class CycleSet  {

    public ArrayList<GraphNode> getOuterCycle() {
        throw new UnsupportedOperationException("CycleSet.getOuterCycle");
    }

    public ArrayList<String> getCrossings() {
        throw new UnsupportedOperationException("CycleSet.getCrossings");
    }

    public void addCrossing(String crossing) {
        throw new UnsupportedOperationException("CycleSet.addCrossing");
    }

    public static boolean crosses(char a, char b, String word) {
        throw new UnsupportedOperationException("CycleSet.crosses");
    }
}
