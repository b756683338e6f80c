package euler.inductive;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class InductiveWindow extends JFrame {

    public JPanel getDisplayPanel() {
        throw new UnsupportedOperationException("InductiveWindow.getDisplayPanel");
    }
}
