package forcedirected;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class ExportImageListener implements ActionListener {

    ExportImageListener(SimpleDiagramWindow window) {
        throw new UnsupportedOperationException("ExportImageListener.ExportImageListener");
    }

    public void actionPerformed(ActionEvent e) {
        throw new UnsupportedOperationException("ExportImageListener.actionPerformed");
    }
}
