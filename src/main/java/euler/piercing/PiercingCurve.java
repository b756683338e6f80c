package euler.piercing;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class PiercingCurve  {

    public String getLabel() {
        throw new UnsupportedOperationException("PiercingCurve.getLabel");
    }

    public boolean isUsed() {
        throw new UnsupportedOperationException("PiercingCurve.isUsed");
    }

    public void setUsed(boolean b) {
        throw new UnsupportedOperationException("PiercingCurve.setUsed");
    }

    public boolean isMarked() {
        throw new UnsupportedOperationException("PiercingCurve.isMarked");
    }

    public void setMarked(boolean b) {
        throw new UnsupportedOperationException("PiercingCurve.setMarked");
    }

    public String getParents() {
        throw new UnsupportedOperationException("PiercingCurve.getParents");
    }
}
