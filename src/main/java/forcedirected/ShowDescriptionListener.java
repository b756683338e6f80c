package forcedirected;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class ShowDescriptionListener implements ActionListener {

    ShowDescriptionListener(SimpleDiagramWindow window) {
        throw new UnsupportedOperationException("ShowDescriptionListener.ShowDescriptionListener");
    }

    public void actionPerformed(ActionEvent e) {
        throw new UnsupportedOperationException("ShowDescriptionListener.actionPerformed");
    }
}
