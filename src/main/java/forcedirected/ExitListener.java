package forcedirected;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class ExitListener implements ActionListener {

    ExitListener(SimpleDiagramWindow window) {
        throw new UnsupportedOperationException("ExitListener.ExitListener");
    }

    public void actionPerformed(ActionEvent e) {
        throw new UnsupportedOperationException("ExitListener.actionPerformed");
    }
}
