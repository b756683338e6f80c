package euler.PiercingExt;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class SplitEntry  {

    SplitEntry(String name, String parts) {
        throw new UnsupportedOperationException("SplitEntry.SplitEntry");
    }

    String name;

    String parts;

    void addPart(String part) {
        throw new UnsupportedOperationException("SplitEntry.addPart");
    }
}
