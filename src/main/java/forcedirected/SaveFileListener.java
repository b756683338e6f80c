package forcedirected;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class SaveFileListener implements ActionListener {

    SaveFileListener(SimpleDiagramWindow window) {
        throw new UnsupportedOperationException("SaveFileListener.SaveFileListener");
    }

    public void actionPerformed(ActionEvent e) {
        throw new UnsupportedOperationException("SaveFileListener.actionPerformed");
    }
}
