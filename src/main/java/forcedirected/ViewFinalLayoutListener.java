package forcedirected;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class ViewFinalLayoutListener implements ActionListener {

    ViewFinalLayoutListener(SimpleDiagramWindow window) {
        throw new UnsupportedOperationException("ViewFinalLayoutListener.ViewFinalLayoutListener");
    }

    public void actionPerformed(ActionEvent e) {
        throw new UnsupportedOperationException("ViewFinalLayoutListener.actionPerformed");
    }
}
