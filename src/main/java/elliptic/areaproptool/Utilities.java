package elliptic.areaproptool;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class Utilities  {

    public static String formatNumber(double value, int width, int decimals) {
        throw new UnsupportedOperationException("Utilities.formatNumber");
    }
}
