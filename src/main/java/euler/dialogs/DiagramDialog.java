package euler.dialogs;

import euler.EulerDiagramGenerator.EulerDiagramWindow;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class DiagramDialog extends JDialog {

    public DiagramDialog(EulerDiagramWindow window, Object second) {
        throw new UnsupportedOperationException("DiagramDialog.DiagramDialog");
    }
}
