package forcedirected;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class SaveAllListener implements ActionListener {

    SaveAllListener(SimpleDiagramWindow window) {
        throw new UnsupportedOperationException("SaveAllListener.SaveAllListener");
    }

    public void actionPerformed(ActionEvent e) {
        throw new UnsupportedOperationException("SaveAllListener.actionPerformed");
    }
}
