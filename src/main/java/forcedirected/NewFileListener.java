package forcedirected;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class NewFileListener implements ActionListener {

    NewFileListener(SimpleDiagramWindow window) {
        throw new UnsupportedOperationException("NewFileListener.NewFileListener");
    }

    public void actionPerformed(ActionEvent e) {
        throw new UnsupportedOperationException("NewFileListener.actionPerformed");
    }
}
