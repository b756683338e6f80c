package forcedirected;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class WindowEventHandler extends WindowAdapter {

    WindowEventHandler(SimpleDiagramWindow window) {
        throw new UnsupportedOperationException("WindowEventHandler.WindowEventHandler");
    }
}
