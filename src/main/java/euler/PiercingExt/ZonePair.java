package euler.PiercingExt;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class ZonePair  {

    ZonePair(String first, String second) {
        throw new UnsupportedOperationException("ZonePair.ZonePair");
    }

    String first;

    String second;
}
