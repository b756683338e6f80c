package elliptic.areaproptool;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class ToolWindow extends JFrame {

    public void clear() {
        throw new UnsupportedOperationException("ToolWindow.clear");
    }

    public void close() {
        throw new UnsupportedOperationException("ToolWindow.close");
    }

    public static void export() {
        throw new UnsupportedOperationException("ToolWindow.export");
    }

    public static void showHelp() {
        throw new UnsupportedOperationException("ToolWindow.showHelp");
    }

    public void handleKeyReleased(KeyEvent e) {
        throw new UnsupportedOperationException("ToolWindow.handleKeyReleased");
    }

    public void open() {
        throw new UnsupportedOperationException("ToolWindow.open");
    }

    public void print() {
        throw new UnsupportedOperationException("ToolWindow.print");
    }

    public void redraw(int index, boolean b1, boolean b2) {
        throw new UnsupportedOperationException("ToolWindow.redraw");
    }

    public void reload() {
        throw new UnsupportedOperationException("ToolWindow.reload");
    }

    public void reset() {
        throw new UnsupportedOperationException("ToolWindow.reset");
    }

    public void save() {
        throw new UnsupportedOperationException("ToolWindow.save");
    }

    public void selectAll() {
        throw new UnsupportedOperationException("ToolWindow.selectAll");
    }

    public void showMeasures() {
        throw new UnsupportedOperationException("ToolWindow.showMeasures");
    }

    public void undo() {
        throw new UnsupportedOperationException("ToolWindow.undo");
    }

    public void zoom() {
        throw new UnsupportedOperationException("ToolWindow.zoom");
    }
}
