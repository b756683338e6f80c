package forcedirected;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class ViewInitialLayoutListener implements ActionListener {

    ViewInitialLayoutListener(SimpleDiagramWindow window) {
        throw new UnsupportedOperationException("ViewInitialLayoutListener.ViewInitialLayoutListener");
    }

    public void actionPerformed(ActionEvent e) {
        throw new UnsupportedOperationException("ViewInitialLayoutListener.actionPerformed");
    }
}
