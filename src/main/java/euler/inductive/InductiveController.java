package euler.inductive;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class InductiveController  {

    public void apply() {
        throw new UnsupportedOperationException("InductiveController.apply");
    }

    public void setShowing(boolean b) {
        throw new UnsupportedOperationException("InductiveController.setShowing");
    }

    public void refresh() {
        throw new UnsupportedOperationException("InductiveController.refresh");
    }

    public void setZoom(double zoom, double offset) {
        throw new UnsupportedOperationException("InductiveController.setZoom");
    }
}
