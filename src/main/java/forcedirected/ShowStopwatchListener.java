package forcedirected;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class ShowStopwatchListener implements ActionListener {

    ShowStopwatchListener(SimpleDiagramWindow window) {
        throw new UnsupportedOperationException("ShowStopwatchListener.ShowStopwatchListener");
    }

    public void actionPerformed(ActionEvent e) {
        throw new UnsupportedOperationException("ShowStopwatchListener.actionPerformed");
    }
}
