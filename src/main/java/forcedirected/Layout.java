package forcedirected;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public abstract class Layout  {

    public Layout(int acc, String label, int key) {
        throw new UnsupportedOperationException("Layout.Layout");
    }

    public String getLabel() {
        throw new UnsupportedOperationException("Layout.getLabel");
    }

    public int getKeyCode() {
        throw new UnsupportedOperationException("Layout.getKeyCode");
    }

    public int getAccelerator() {
        throw new UnsupportedOperationException("Layout.getAccelerator");
    }

    public void apply() {
        throw new UnsupportedOperationException("Layout.apply");
    }

    public void setCanvas(DiagramPanel canvas) {
        throw new UnsupportedOperationException("Layout.setCanvas");
    }

    public abstract void runLayout();
}
