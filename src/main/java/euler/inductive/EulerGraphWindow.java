package euler.inductive;

import euler.DualGraph;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class EulerGraphWindow extends JFrame {

    public EulerGraphWindow(String title, DualGraph graph, boolean b) {
        throw new UnsupportedOperationException("EulerGraphWindow.EulerGraphWindow");
    }
}
