/*
 * Builds the program's main window, whose File menu has one item that performs the
 * open-diagram-window action, chosen by click, mnemonic or Ctrl plus the action's accelerator key;
 * main shows the window on the Swing event thread.
 */
package euler.EulerDiagramGenerator;

import euler.utilities.DiagramAction;
import euler.utilities.OpenDiagramWindowAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * The diagram window program: a window whose File menu opens diagram windows
 * on abstract descriptions.
 */
public class EulerDiagramWindow extends JFrame {

    public EulerDiagramWindow() {
        super("Euler Diagram Generator");
        // Closing this window exits the whole program, so any diagram windows it opened close too.
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        final DiagramAction open = new OpenDiagramWindowAction(KeyEvent.VK_O, "Open Diagram Window", KeyEvent.VK_O, this);
        JMenuItem item = new JMenuItem(open.getLabel(), open.getKeyCode());
        // The action's accelerator key needs Ctrl held, so with VK_O the item answers Ctrl+O.
        item.setAccelerator(KeyStroke.getKeyStroke(open.getAccelerator(), InputEvent.CTRL_DOWN_MASK));
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                open.perform();
            }
        });
        JMenu menu = new JMenu("File");
        menu.setMnemonic(KeyEvent.VK_F);
        menu.add(item);
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(menu);
        setJMenuBar(menuBar);
        setSize(400, 200);
    }

    public static void main(String[] args) {
        // Swing components should be built on the event dispatch thread, so construction is queued
        // there.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new EulerDiagramWindow().setVisible(true);
            }
        });
    }
}
