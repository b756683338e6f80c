package euler.EulerDiagramGenerator;

import java.util.*;
import java.awt.*;
import java.awt.geom.*;
import java.awt.event.*;
import javax.swing.*;
import java.io.*;

public class EulerDiagramWindow extends JFrame {

}
