package pjr.graph;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class Util  {

    public static double roundToDecimalPlaces(double d, int places) {
        throw new UnsupportedOperationException("Util.roundToDecimalPlaces");
    }
}
