package euler.drawers;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class DrawerHelper  {

    public static void juggle() {
        throw new UnsupportedOperationException("DrawerHelper.juggle");
    }
}
