package euler.PiercingExt;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class DiagramViewer extends JFrame {

    public DiagramViewer(String spec) {
        throw new UnsupportedOperationException("DiagramViewer.DiagramViewer");
    }
}
