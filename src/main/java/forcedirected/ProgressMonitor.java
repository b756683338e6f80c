package forcedirected;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class ProgressMonitor  {

    public void start() {
        throw new UnsupportedOperationException("ProgressMonitor.start");
    }

    public void stop() {
        throw new UnsupportedOperationException("ProgressMonitor.stop");
    }
}
