package euler;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class Corner  {

    public Edge getEdge() {
        throw new UnsupportedOperationException("Corner.getEdge");
    }

    public Corner getNext() {
        throw new UnsupportedOperationException("Corner.getNext");
    }

    public Corner getPrevious() {
        throw new UnsupportedOperationException("Corner.getPrevious");
    }

    public void setNext(Corner c) {
        throw new UnsupportedOperationException("Corner.setNext");
    }

    public void setPrevious(Corner c) {
        throw new UnsupportedOperationException("Corner.setPrevious");
    }

    public String getLabel() {
        throw new UnsupportedOperationException("Corner.getLabel");
    }
}
