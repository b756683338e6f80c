/*
 * Shows a modal dialog in which each zone of a HybridGraph is marked Exterior, Interior or Split
 * (with a typed target area), alongside a choice of path comparator. The constructor builds the
 * zone and comparator panels, filling per-zone widget maps keyed by zone label, then blocks in
 * setVisible until the dialog is disposed. OK runs confirm, which reads those maps, asks the graph
 * for a simple path, turns it into a dual graph, passes that with the split areas to APRunner and
 * opens a window on the result. The radio listeners share the zones list and split maps through
 * package-private fields, and the caller reads isFinished and getSearchTime afterwards.
 */
package euler.inductive;

import euler.AbstractDiagram;
import euler.DualGraph;
import euler.apInductive.APRunner;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.border.Border;

import pjr.graph.Util;

/**
 * FindAreaPathDialog is a dialog for asking for area proportional constraints on a pre-selected contour.
 *
 */
public final class FindAreaPathDialog extends JDialog
        implements ActionListener {
    /** This is the window panel. */
    private JPanel windowPanel;
    
    /** The HybridGraph. */
    private HybridGraph graph;
    
    /** The label for the new contour. */
    private String contourLabel;
    
    /** Vector of comparator list items. */
    private Vector comparatorItems;
    
    /** Is the search finished? */
    private boolean finished = false;
    
    /** How long did search for the path take. */
    private long searchTime = 0;
    
    /** The zones of the graph. */
    ArrayList zones;
    
    /** JTextField to input new contour label. */
    private JTextField contourLabelField;
    
    /** JList for Comparator items. */
    private JList comparatorList;
    
    /** The OK Button. */
    private JButton okButton;
    
    /** The CANCEL Button. */
    private JButton cancelButton;
    
    /** A HashMap of exterior buttons indexed by zones. */
    private HashMap exteriorButtons = new HashMap();
    
    /** A HashMap of interior buttons indexed by zones. */
    private HashMap interiorButtons = new HashMap();
    
    /** A HashMap of split buttons indexed by zones. */
    HashMap splitButtons = new HashMap();
    
    /** A HashMap of split fields indexed by zones. */
    HashMap splitFields = new HashMap();
    
    /** A HashMap of areas indexed by zones. */
    private HashMap areas;
    
    /**
     * Constructor method.
     * @param graph The HybridGraph.
     * @param contourLabel The presently selected contour
     * @param window InductiveWindow
     * @param zones The labels of the hybrid graph.
     * @param frame The Frame
     */
    public FindAreaPathDialog(final HybridGraph graph, final String contourLabel,
                                 final InductiveWindow window, final ArrayList zones,
                                 final Frame frame) {
        // Modal with no owner, so the setVisible call at the end of this constructor blocks until
        // confirm or cancel disposes the dialog.
        super((Frame) null, "Find Area Proportional Path", true);
        // Closing the window disposes it just as Cancel does, leaving finished false and opening
        // no graph window.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // Kept by reference and shared through this package-private field with the three radio
        // listeners and confirm; sortZones is applied before any row is built, and rows, listeners
        // and confirm all walk this same list.
        this.zones = zones;
        AbstractDiagram.sortZones(zones);
        
        windowPanel = window.getDisplayPanel();
        this.graph = graph;
        this.contourLabel = contourLabel;
        
        // Maps zone label to a Double area; every zone other than the outside zone must have an
        // entry, or unboxing it in buildZonePanel and confirm throws a NullPointerException.
        areas = graph.getZoneAreas();
        
        JPanel panel = new JPanel();
        Border etchedBorder = BorderFactory.createEtchedBorder();
        Border padBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        Border compoundBorder = BorderFactory.createCompoundBorder(etchedBorder, padBorder);
        Border innerBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        
        // Nests the borders as 5 pixels of blank space outside, then the etched line, then 5
        // pixels of padding inside it.
        Border contourPanelBorder = BorderFactory.createCompoundBorder(innerBorder, compoundBorder);
        
        GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);
        
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.ipadx = 5;
        gbc.ipady = 5;
        
        JPanel zonePanel = new JPanel();
        zonePanel.setBorder(contourPanelBorder);
        JPanel comparatorPanel = new JPanel();
        comparatorPanel.setBorder(contourPanelBorder);
        
        // Both panels must be built here, before setVisible blocks, because they create the widget
        // maps, contourLabelField and comparatorList that confirm and the listeners read.
        this.buildZonePanel(zonePanel);
        this.buildComparatorPanel(comparatorPanel);
        
        JPanel buttonPanel = new JPanel();
        GridBagLayout buttonLayout = new GridBagLayout();
        buttonPanel.setLayout(buttonLayout);
        
        GridBagConstraints buttonConstraints = new GridBagConstraints();
        buttonConstraints.ipadx = 5;
        buttonConstraints.ipady = 5;
        
        okButton = new JButton("OK");
        // As the default button, OK can fire on Enter even while Cancel has focus, which is why
        // confirm checks for that case first.
        getRootPane().setDefaultButton(okButton);
        // OkListener forwards the event to confirm, and CancelListener below calls cancel.
        okButton.addActionListener(new OkListener(FindAreaPathDialog.this));
        
        cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new CancelListener(FindAreaPathDialog.this));
        
        buttonConstraints.gridx = 0;
        buttonConstraints.gridy = 0;
        buttonConstraints.anchor = GridBagConstraints.WEST;
        buttonLayout.setConstraints(okButton, buttonConstraints);
        buttonPanel.add(okButton);
        
        buttonConstraints.gridx = 1;
        buttonConstraints.gridy = 0;
        buttonConstraints.anchor = GridBagConstraints.EAST;
        buttonLayout.setConstraints(cancelButton, buttonConstraints);
        buttonPanel.add(cancelButton);
        
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.EAST;
        layout.setConstraints(zonePanel, gbc);
        panel.add(zonePanel);
        
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.EAST;
        layout.setConstraints(comparatorPanel, gbc);
        panel.add(comparatorPanel);
        
        // Row 1 holds the OK and Cancel panel, spanning both columns and stretched to full width
        // under the zone panel (column 0) and comparator list (column 1).
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.SOUTH;
        layout.setConstraints(buttonPanel, gbc);
        panel.add(buttonPanel);
        
        getContentPane().add(panel, BorderLayout.CENTER);
        pack();
        // Returns only once the dialog is disposed, after which isFinished and getSearchTime hold
        // the outcome.
        setVisible(true);
    }
    
    /**
     * Is the search finished ?
     * @return finished.
     */
    public final boolean isFinished() {
        // True only after confirm has built a dual graph and opened its window; stays false after
        // Cancel, a closed window or any error.
        return finished;
    }
    
    /**
     * Get the time spent on the path search.
     * @return The time in milliseconds spent searching.
     */
    public final long getSearchTime() {
        // Holds the duration of the last findSimplePath call only; when confirm retries, earlier
        // passes are not added in, and it stays 0 if no search ran.
        return searchTime;
    }
    
    /**
     * Build zone panel.
     * @param panel The JPanel on which to display the zones.
     */
    private void buildZonePanel(final JPanel panel) {
        GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.ipadx = 5;
        gbc.ipady = 5;
        
        // Row 0 is the header: columns 0, 1 and 5 are labelled, while the radio button columns 2
        // to 4 have no heading.
        JLabel zoneLabel = new JLabel("zone");
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        layout.setConstraints(zoneLabel, gbc);
        panel.add(zoneLabel);
        
        JLabel areaLabel = new JLabel("current area");
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        layout.setConstraints(areaLabel, gbc);
        panel.add(areaLabel);
        
        JLabel newZoneAreaLabel = new JLabel("new zone area");
        gbc.gridx = 5;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        layout.setConstraints(newZoneAreaLabel, gbc);
        panel.add(newZoneAreaLabel);
        
        // Starts at 1 because row 0 holds the headers; each zone takes the next row.
        int zoneIndex = 1;
        JLabel zoneButtonLabel;
        JLabel zoneAreaLabel;
        JRadioButton exteriorButton;
        JRadioButton interiorButton;
        JRadioButton splitButton;
        JTextField splitField;
        double splitValue;
        
        for (Iterator z = zones.iterator(); z.hasNext();) {
            String zone = (String) z.next();
            zoneButtonLabel = new JLabel(zone);
            zoneAreaLabel = new JLabel("");
            
            // The outside zone shows an empty area cell; other zones show their area rounded to
            // two decimal places.
            if (!AbstractDiagram.isOutsideZone(zone)) {
                double area = ((Double) areas.get(zone)).doubleValue();
                zoneAreaLabel.setText(Double.toString(Util.roundToDecimalPlaces(area, 2)));
            }
            
            exteriorButton = new JRadioButton("Exterior");
            interiorButton = new JRadioButton("Interior");
            splitButton = new JRadioButton("Split");
            // Each button gets its own listener instance, and whichever fires re-evaluates every
            // row's split field.
            exteriorButton.addActionListener(new ExteriorRadioListener(FindAreaPathDialog.this));
            interiorButton.addActionListener(new InteriorRadioListener(FindAreaPathDialog.this));
            splitButton.addActionListener(new SplitRadioListener(FindAreaPathDialog.this));
            // Split is the default choice; setSelected fires no ActionEvent, so the field is
            // enabled directly below instead of by SplitRadioListener.
            splitButton.setSelected(true);
            
            // Interior is disabled for the outside zone, leaving it only Exterior and Split.
            if (AbstractDiagram.isOutsideZone(zone)) {
                interiorButton.setEnabled(false);
            }
            
            // A fresh group per row makes the three choices exclusive within one zone while rows
            // stay independent.
            ButtonGroup group = new ButtonGroup();
            group.add(exteriorButton);
            group.add(interiorButton);
            group.add(splitButton);
            
            splitField = new JTextField(9);
            // Default for the outside zone, which has no area entry to base a value on.
            String newSplitValue = Double.toString(50000.0);
            
            if (!AbstractDiagram.isOutsideZone(zone)) {
                splitValue = ((Double) areas.get(zone)).doubleValue();
                // Other zones default to a third of their area, rounded to two places: an area of
                // 10.0 gives 3.333... and then 3.33.
                splitValue /= 3;
                splitValue = Util.roundToDecimalPlaces(splitValue, 2);
                newSplitValue = Double.toString(splitValue);
            }
            
            splitField.setText(newSplitValue);
            splitField.setEnabled(true);
            // All four maps are keyed by zone label; if the list held the same label twice, the
            // later row's widgets would replace the earlier ones here.
            exteriorButtons.put(zone, exteriorButton);
            interiorButtons.put(zone, interiorButton);
            splitButtons.put(zone, splitButton);
            splitFields.put(zone, splitField);
            
            gbc.gridx = 0;
            gbc.gridy = zoneIndex;
            gbc.anchor = GridBagConstraints.WEST;
            layout.setConstraints(zoneButtonLabel, gbc);
            panel.add(zoneButtonLabel);
            
            gbc.gridx = 1;
            gbc.gridy = zoneIndex;
            gbc.anchor = GridBagConstraints.WEST;
            layout.setConstraints(zoneAreaLabel, gbc);
            panel.add(zoneAreaLabel);
            
            gbc.gridx = 2;
            gbc.gridy = zoneIndex;
            gbc.anchor = GridBagConstraints.WEST;
            layout.setConstraints(exteriorButton, gbc);
            panel.add(exteriorButton);
            
            gbc.gridx = 3;
            gbc.gridy = zoneIndex;
            gbc.anchor = GridBagConstraints.WEST;
            layout.setConstraints(interiorButton, gbc);
            panel.add(interiorButton);
            
            gbc.gridx = 4;
            gbc.gridy = zoneIndex;
            gbc.anchor = GridBagConstraints.WEST;
            layout.setConstraints(splitButton, gbc);
            panel.add(splitButton);
            
            gbc.gridx = 5;
            gbc.gridy = zoneIndex;
            gbc.anchor = GridBagConstraints.WEST;
            layout.setConstraints(splitField, gbc);
            panel.add(splitField);
            
            zoneIndex++;
        }
        
        // Prefilled with the selected contour's label; confirm reads the edited text back when OK
        // is pressed.
        contourLabelField = new JTextField(6);
        contourLabelField.setText(contourLabel);
        JLabel contourPrompt = new JLabel("New Contour Label: ", JLabel.LEFT);
        
        // Skips one row index; GridBagLayout gives the empty row no height, so the prompt sits
        // directly under the last zone.
        zoneIndex++;
        gbc.gridx = 0;
        gbc.gridy = zoneIndex;
        // The prompt spans columns 0 to 2, and since gridwidth is not reset, the text field below
        // spans columns 3 to 5.
        gbc.gridwidth = 3;
        gbc.anchor = GridBagConstraints.EAST;
        layout.setConstraints(contourPrompt, gbc);
        panel.add(contourPrompt);
        
        gbc.gridx = 3;
        gbc.gridy = zoneIndex;
        gbc.anchor = GridBagConstraints.WEST;
        layout.setConstraints(contourLabelField, gbc);
        panel.add(contourLabelField);
        contourLabelField.requestFocus();
    }
    
    /**
     * Generate a panel with a list of available comparators.
     * @param panel The panel on which to put the list.
     */
    private void buildComparatorPanel(final JPanel panel) {
        GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);
        GridBagConstraints gbc = new GridBagConstraints();
        
        Border scrollPanelBorder = BorderFactory.createLineBorder(Color.BLACK);
        
        JLabel comparatorLabel = new JLabel("Comparator: ", JLabel.CENTER);
        
        // Entry 0 makes confirm search with findMinSolution set; every later entry is a
        // description from HybridGraph.getComparators, handed back to the graph by its text.
        comparatorItems = new Vector();
        comparatorItems.add("First Path Found");
        
        for (Iterator ci = HybridGraph.getComparators().iterator(); ci.hasNext();) {
            String comparatorDescription = (String) ci.next();
            comparatorItems.add(comparatorDescription);
        }
        
        comparatorList = new JList(comparatorItems);
        comparatorList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Entry 0 is preselected, so pressing OK without touching the list runs the
        // findMinSolution search.
        comparatorList.setSelectedIndex(0);
        
        JScrollPane scrollPane = new JScrollPane(comparatorList);
        // Fixed 150 by 100 preferred size, so a long comparator list scrolls rather than enlarging
        // the dialog.
        scrollPane.setPreferredSize(new Dimension(150, 100));
        scrollPane.setBorder(scrollPanelBorder);
        
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.SOUTH;
        layout.setConstraints(comparatorLabel, gbc);
        panel.add(comparatorLabel);
        
        gbc.gridx = 0;
        gbc.gridy = 1;
        layout.setConstraints(scrollPane, gbc);
        panel.add(scrollPane);
    }
    
    /**
     * Does nothing; the buttons have their own listeners.
     * @param e The event generated by the listener.
     */
    public final void actionPerformed(final ActionEvent e) {
    }
    
    /**
     * Reads the zone choices, searches for a path and shows the resulting diagram.
     * @param e The event generated by the listener.
     */
    public final void confirm(final ActionEvent e) {
        // A mouse click on OK carries BUTTON1_MASK; an event without it is treated as
        // keyboard-triggered, such as Enter firing the default button.
        int modifiers = e.getModifiers();
        
        // Enter pressed while the cancel button has focus cancels the dialog
        if (((modifiers & InputEvent.BUTTON1_MASK) == 0) && cancelButton.isFocusOwner()) {
            cancel();
            return;
        }
        
        // Taken as typed with no check, so it may be empty; it names the new contour and is
        // appended to new zone names.
        contourLabel = contourLabelField.getText();
        String zone;
        // Each zone lands in exactly one of these lists according to its selected radio button;
        // splitAreas maps each split zone's list entry to its typed target area.
        ArrayList exteriorZones = new ArrayList();
        ArrayList interiorZones = new ArrayList();
        ArrayList splitZones = new ArrayList();
        HashMap splitAreas = new HashMap();
        
        for (Iterator z = zones.iterator(); z.hasNext();) {
            zone = (String) z.next();
            JRadioButton exteriorButton = (JRadioButton) exteriorButtons.get(zone);
            JRadioButton interiorButton = (JRadioButton) interiorButtons.get(zone);
            JRadioButton splitButton = (JRadioButton) splitButtons.get(zone);
            String z2 = zone;
            
            // The outside zone is entered in the lists as the empty string rather than under its
            // own label.
            if (AbstractDiagram.isOutsideZone(zone)) {
                z2 = "";
            }
            
            if (exteriorButton.isSelected()) {
                exteriorZones.add(z2);
            } else if (interiorButton.isSelected()) {
                interiorZones.add(z2);
            } else if (splitButton.isSelected()) {
                // The outside zone has no area, so its bound is Double.MAX_VALUE and any parsed
                // value passes the check below.
                double zoneArea = Double.MAX_VALUE;
                
                if (!AbstractDiagram.isOutsideZone(zone)) {
                    zoneArea = ((Double) areas.get(zone)).doubleValue();
                }
                
                JTextField field = (JTextField) splitFields.get(zone);
                String s = field.getText();
                double splitArea;
                
                // If the text does not parse, the message names the zone and confirm returns with
                // the dialog still open; choices gathered so far are dropped along with the local
                // lists.
                try {
                    splitArea = Double.parseDouble(s);
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(windowPanel,
                                                  "FAILED to convert: " + s + " for split zone: " + zone + ".",
                                                  "Error", JOptionPane.PLAIN_MESSAGE);
                    return;
                }
                
                // Exactly 0 puts the zone in exteriorZones instead of splitting it.
                if (splitArea == 0) {
                    exteriorZones.add(zone);
                } else if (splitArea > zoneArea) {
                    JOptionPane.showMessageDialog(windowPanel,
                                                  "Values must be less than the split zone. : " + s
                                                  + " for split zone. Split zone: " + zone + " has area "
                                                  + zoneArea + " split value " + splitArea
                                                  + " is greater than this.",
                                                  "Error", JOptionPane.PLAIN_MESSAGE);
                    return;
                } else {
                    if (AbstractDiagram.isOutsideZone(z2)) {
                        z2 = "";
                    }
                    
                    // splitZones and splitAreas use the same key, so each split zone's target area
                    // can be found from its list entry.
                    splitZones.add(z2);
                    splitAreas.put(z2, splitArea);
                }
            }
        }
        
        System.out.println("exterior " + exteriorZones);
        System.out.println("interior " + interiorZones);
        System.out.println("split    " + splitZones);
        
        finished = false;
        int iteration = 0;
        ArrayList path;
        
        // Each pass searches with the current iteration count, which rises only when a path cannot
        // be turned into a dual graph; the loop ends once a graph is built, and a null path leaves
        // confirm altogether.
        while (!finished) {
            System.out.println("Path search iteration "  + (iteration + 1));
            
            long startTime = System.currentTimeMillis();
            // Index 0, or no selection (-1), asks for a minimum solution. Any other index
            // installs the matching comparator on the graph.
            int listItem = comparatorList.getSelectedIndex();
            boolean findMinSolution = false;
            
            if (listItem <= 0) {
                findMinSolution = true;
            } else {
                // The selected description is read again on every pass and set on the graph before
                // the search.
                String comparatorDescription = (String) comparatorItems.get(listItem);
                graph.setComparator(comparatorDescription);
            }
            
            path = graph.findSimplePath(splitZones, interiorZones, iteration, findMinSolution);
            searchTime = System.currentTimeMillis() - startTime;
            
            System.out.println("SimpleFindAPPathDialog findSimplePath " + searchTime / 1000.0);
            
            // With no path, the message names both zone lists and confirm returns; finished stays
            // false and the dialog stays open for another try.
            if (path == null) {
                JOptionPane.showMessageDialog(windowPanel,
                                              "FAILED to find path for splitZones: " + splitZones
                                              + " and interiorZones: " + interiorZones + ". A simple path may not exist.",
                                              "Error", JOptionPane.PLAIN_MESSAGE);
                return;
            } else {
                DualGraph dualGraph = graph.createEulerGraph(contourLabel, path);
                
                // A path that yields no dual graph is not reported to the user; the iteration
                // count rises and the search runs again.
                if (dualGraph == null) {
                    System.out.println("FAILED to create new contour due failure to create Euler graph with path " + path);
                    iteration++;
                } else {
                    // newZones only builds the window title: the graph's zones plus those the new
                    // contour creates.
                    ArrayList newZones = HybridGraph.copyZoneList(graph.getZones());
                    
                    // Each split zone keeps its old zone and adds one with the contour label
                    // appended, so with label c, split zone ab adds abc; a zone accepted by
                    // isOutsideZone adds the bare label.
                    for (Iterator p = splitZones.iterator(); p.hasNext(); ) {
                        zone = (String) p.next();
                        
                        if (AbstractDiagram.isOutsideZone(zone)) {
                            newZones.add(contourLabel);
                        } else {
                            newZones.add(zone + contourLabel);
                        }
                    }
                    
                    // Interior zones are replaced rather than kept: with label c, zone a is
                    // removed and ac is added.
                    for (Iterator iz = interiorZones.iterator(); iz.hasNext(); ) {
                        zone = (String) iz.next();
                        newZones.remove(zone);
                        newZones.add(zone + contourLabel);
                    }
                    
                    AbstractDiagram.sortZones(newZones);
                    String l = "";
                    
                    // Joins the sorted names with a space after each, so a and ac give the title
                    // text "a ac ".
                    for (Iterator s = newZones.iterator(); s.hasNext();) {
                        zone = (String) s.next();
                        l = l + zone + " ";
                    }
                    
                    // The new label is appended to the graph's contour list before that list goes
                    // to APRunner with the dual graph, the split zones and their target areas.
                    ArrayList contours = graph.getContours();
                    contours.add(contourLabel);
                    APRunner runner = new APRunner();
                    runner.run(contourLabel, contours, dualGraph, splitZones, splitAreas);
                    
                    new EulerGraphWindow("Area Proportional Euler Graph for: " + l, dualGraph, true);
                    finished = true;
                }
            }
        }
        
        if (!finished) {
            JOptionPane.showMessageDialog(windowPanel, "Failed to find contour for split zones: " + splitZones
                                          + " and interior zones: " + interiorZones,
                                          "Error", JOptionPane.PLAIN_MESSAGE);
            return;
        }
        
        // Disposing ends the modal wait in the constructor and returns control to the code that
        // created the dialog.
        dispose();
    }
    
    /**
     * Cancel action.
     */
    public final void cancel() {
        // Only disposes the dialog: finished keeps its value, searchTime keeps its last
        // measurement, and no graph window opens.
        dispose();
    }
}
