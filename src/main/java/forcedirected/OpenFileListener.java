package forcedirected;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class OpenFileListener implements ActionListener {

    OpenFileListener(SimpleDiagramWindow window) {
        throw new UnsupportedOperationException("OpenFileListener.OpenFileListener");
    }

    public void actionPerformed(ActionEvent e) {
        throw new UnsupportedOperationException("OpenFileListener.actionPerformed");
    }
}
