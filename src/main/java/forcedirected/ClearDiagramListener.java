package forcedirected;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class ClearDiagramListener implements ActionListener {

    ClearDiagramListener(SimpleDiagramWindow window) {
        throw new UnsupportedOperationException("ClearDiagramListener.ClearDiagramListener");
    }

    public void actionPerformed(ActionEvent e) {
        throw new UnsupportedOperationException("ClearDiagramListener.actionPerformed");
    }
}
