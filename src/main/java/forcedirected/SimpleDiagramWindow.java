package forcedirected;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import euler.utilities.CreateVenn4Action;
import euler.utilities.DiagramAction;

/**
 * Graphical <code>JFrame</code> for laying out Euler diagrams with a force-directed layout.
 * It offers menus for loading, saving and exporting diagrams, generating random diagrams
 * and applying layouts.
 */
public class SimpleDiagramWindow extends JFrame implements ActionListener 
{
	// Graphical components
	DiagramPanel diagramPanel; 			// The main graphical component for showing simple concrete diagrams
	
	// FIELDS
	private int screenWidth, screenHeight; // Two integers for screen width and height
	/**
	 * Read by readLibraryPath at the end of the constructor; if it cannot be opened, the
	 * application exits with status 1.
	 */
	private String libraryPathFileName = "DiagramLibraryPath.ini";
															// The name of the file which holds the library path
	private File currentFile = new File("C:\\Users\\sample\\Desktop\\FD_lib"); 			// The current file or directory used by the file dialogs
	private File userDirectory=null; 						// The directory associated with the user
	protected File tempDirectory = new File("Temp-ForceDirectedLayout"); // A temporary directory to store important files in	
	private String initialLayoutName = "InitialLayout";		// The file name to store the initial layout of a diagram in the temp directory
	private String finalLayoutName = "FinalLayout";			// The file name to store the final layout of a diagram in the temp directory
	File initialLayoutFile; // The file which contains the initial layout of a diagram (original version of the diagram before layout is applied)
	File finalLayoutFile; // The file which contains the final layout of a diagram (after the layout has been applied)
	private boolean showDescription = false;	// Flag to indicate whether the description should be shown
	private boolean showStopwatch = false;	// Flag to indicate whether the stopwatch should be shown
	private static boolean stopwatchDefault = true;	// The default setting for showing the stopwatch
	private JCheckBoxMenuItem descriptionMenuItem; // The check box menu item to show/hide the description/validity check
	private JCheckBoxMenuItem stopwatchMenuItem; // The check box menu item to show/hide the stopwatch
	private JMenuItem initialLayoutMenuItem; 
	private JMenuItem finalLayoutMenuItem;
	
	/**
	 * Starts the application.
	 * 
	 * @param args The input command line arguments.
	 */
	public static void main(String args[]) 
	{
		// Starts with an empty DiagramFile, so the layout below runs on no contours.
		SimpleDiagramWindow window = new SimpleDiagramWindow(new DiagramFile(), true);
		
		// hide the stopwatch and apply the force-directed layout
		 	ArrayList layouts = window.diagramPanel.getLayouts();
		 	window.diagramPanel.setShowStopwatch(false);
		 	// Layouts are matched by label text, so only a layout whose getLabel() is exactly
		 	// "Force Directed" is applied.
		 	for (Iterator i = layouts.iterator(); i.hasNext();)
		 	{
		 		Layout layout = (Layout) i.next();
		 		if (layout.getLabel().equals("Force Directed"))
		 		{
		 			layout.apply();
		 		}
		 	}
		// select check boxes for appropriate options
		 	window.descriptionMenuItem.setSelected(true);
		 	window.stopwatchMenuItem.setSelected(stopwatchDefault);
		// apply settings to enact the desired defaults
			window.applyDescriptionSetting();
			window.diagramPanel.getStopwatch().reset();
			window.applyStopwatchSetting();
		// update the window to reflect changes
			window.diagramPanel.update(window.diagramPanel.getGraphics());
	}
	
	//CONSTRUCTORS ----------------------------------
	/**
	 * Constructor for the class <code>SimpleDiagramWindow</code>.  The window covers the width of the screen and
	 * its height less 30 pixels, and is placed at the top left corner.
	 * @param diagramFile The initial <code>DiagramFile</code> to draw.
	 * @param showStopwatch Currently ignored; the window is always shown.
	 */
	public SimpleDiagramWindow(DiagramFile diagramFile, boolean showStopwatch)
	{
		super("Force-Directed Layout for Euler Diagrams");
		this.diagramPanel = new DiagramPanel(diagramFile,this);
		this.getContentPane().add(diagramPanel);
		
		// Get the user directory and store it
		userDirectory = new File(System.getProperty("user.dir"));
		
		// Exit the application when the window is closed
		setDefaultCloseOperation (JFrame.EXIT_ON_CLOSE);		
		
		// Create the graphical user interface
			// Register a bunch of RandomWellformedGenerator actions
		    diagramPanel.addUtility(new RandomWellformedGenerator(KeyEvent.VK_F2, 
		    		"Create Wellformed 2-Curve Euler Diagram",
		    		KeyEvent.VK_F2,2,false));
		    diagramPanel.addUtility(new RandomWellformedGenerator(KeyEvent.VK_F3, 
		    		"Create Wellformed 3-Curve Euler Diagram",
		    		KeyEvent.VK_F3,3,false));
		    diagramPanel.addUtility(new RandomWellformedGenerator(KeyEvent.VK_F4, 
		    		"Create Wellformed 4-Curve Euler Diagram",
		    		KeyEvent.VK_F4,4,false));
		    diagramPanel.addUtility(new RandomWellformedGenerator(KeyEvent.VK_F5, 
		    		"Create Wellformed 5-Curve Euler Diagram",
		    		KeyEvent.VK_F5,5,false));
		    diagramPanel.addUtility(new CreateVenn4Action(KeyEvent.VK_F11, 
		    		"Create Venn-4 Diagram",
		    		KeyEvent.VK_F11));

		    // Register the force-directed layout algorithm
		    diagramPanel.addLayout(new ForceDirectedLayout());
		    
		    // Create the menus
			this.createMenus();
	
			// Resize and show the window
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			screenWidth = screenSize.width; // Get and store the width
			// Example: a 1080-pixel-high screen gives a 1050-pixel window.
			screenHeight = screenSize.height - 30; // Get and store the height
			setSize(this.screenWidth, this.screenHeight);
			setLocation(0, 0);	
			
			// Show this frame
			this.setVisible(true);
		
		// Force the diagram to be appropriately bounded initially
			diagramPanel.setMaxWidth(screenWidth);
			diagramPanel.setMaxHeight(screenHeight);
		
		// Request focus during initialization to ensure that the initial drawing is correct
		diagramPanel.requestFocus();
		
		// Create the temp directory for storing important files
		tempDirectory.mkdirs();
		
		// Find the last path where the location of the library was  
		this.currentFile = readLibraryPath();
	}
	
	/**
	 * Read the library path file and return a File representing the path of the library.
	 */
	private File readLibraryPath()
	{
		String libPath="";
		try
		{
			// Read in the path of the diagram library
			BufferedReader br = new BufferedReader(new FileReader(new File(this.libraryPathFileName)));  
			libPath = br.readLine().trim();
			br.close();
		} 
		catch (Exception e)
		{
			System.out.println("An IO exception occured"+libPath);
			System.exit(1);
		} 
		
		return new File(libPath);
	}

	// Applies the setting last selected for the "Show Description" menu item
	public final void applyDescriptionSetting()
	{
		// The flag is always stored, but the panel is only told when there are contours; an empty
		// diagram picks it up later in openFile or actionPerformed.
		this.showDescription = descriptionMenuItem.isSelected();
		if (diagramPanel.getDiagramFile().getContours().size()>0)
		{
			diagramPanel.setShowDescription(showDescription);
			diagramPanel.update(diagramPanel.getGraphics());
		}
	}
	
	// Applies the setting last selected for the "Show Stopwatch" menu item
	public final void applyStopwatchSetting()
	{
		this.showStopwatch = stopwatchMenuItem.isSelected();
		if (diagramPanel.getDiagramFile().getContours().size()>0) 
		{
			diagramPanel.setShowStopwatch(showStopwatch);
			diagramPanel.update(diagramPanel.getGraphics());
		}
	}
	
	/**
	 * Creates the menus for the GUI version.
	 */
	private void createMenus()
	{		
		JMenuItem menuItem;
		
		// Create the menu bar.
		JMenuBar mainMenuBar = new JMenuBar();
		this.setJMenuBar(mainMenuBar);
		
		// Construct the File menu.
			JMenu fileMenu = new JMenu("File");
			fileMenu.setMnemonic(KeyEvent.VK_F);
			mainMenuBar.add(fileMenu);
			// New 
			menuItem = new JMenuItem("New", KeyEvent.VK_N);
			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK));
			fileMenu.add(menuItem);
			menuItem.addActionListener(new NewFileListener(this));	
			// Open 
			menuItem = new JMenuItem("Open", KeyEvent.VK_O);
			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
			fileMenu.add(menuItem);			
			menuItem.addActionListener(new OpenFileListener(this));	
			// Save 
			menuItem = new JMenuItem("Save", KeyEvent.VK_S);
			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
			fileMenu.add(menuItem);
			menuItem.addActionListener(new SaveFileListener(this));	
			// Export image
			menuItem = new JMenuItem("Export Image", KeyEvent.VK_E);
			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK));
			fileMenu.add(menuItem);
			menuItem.addActionListener(new ExportImageListener(this));	
			// Save All
			menuItem = new JMenuItem("Save All", KeyEvent.VK_A);
			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK));
			fileMenu.add(menuItem);
			menuItem.addActionListener(new SaveAllListener(this));	
			// Exit the application 
			menuItem = new JMenuItem("Exit", KeyEvent.VK_X);
			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK));
			fileMenu.add(menuItem);
			menuItem.addActionListener(new ExitListener(this));
			
		// Construct the Edit menu.
			JMenu editMenu = new JMenu("Edit");
			editMenu.setMnemonic(KeyEvent.VK_E);
			mainMenuBar.add(editMenu);
			// Clear the diagram
			menuItem = new JMenuItem("Clear Diagram", KeyEvent.VK_C);
			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));
			editMenu.add(menuItem);
			menuItem.addActionListener(new ClearDiagramListener(this));
			
		// Construct the View menu.
			JMenu viewMenu = new JMenu("View");
			viewMenu.setMnemonic(KeyEvent.VK_V);
			mainMenuBar.add(viewMenu);
			// The "Show Description and Validity" check box
			descriptionMenuItem = new JCheckBoxMenuItem("Show Layout Description and Validity"); 
			descriptionMenuItem.setMnemonic(KeyEvent.VK_D);
			descriptionMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.CTRL_MASK));
			viewMenu.add(descriptionMenuItem);
			descriptionMenuItem.addActionListener(new ShowDescriptionListener(this));
			// The "Show Stopwatch" check box
			stopwatchMenuItem = new JCheckBoxMenuItem("Show Stopwatch");
			stopwatchMenuItem.setMnemonic(KeyEvent.VK_P);
			stopwatchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));
			viewMenu.add(stopwatchMenuItem);
			stopwatchMenuItem.addActionListener(new ShowStopwatchListener(this));
			// Separator 
			viewMenu.addSeparator();
			// The "View Initial Layout" menu item
			initialLayoutMenuItem = new JMenuItem("View Initial Layout", KeyEvent.VK_I);
			initialLayoutMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.CTRL_MASK));
			viewMenu.add(initialLayoutMenuItem);
			initialLayoutMenuItem.setEnabled(false);
			initialLayoutMenuItem.addActionListener(new ViewInitialLayoutListener(this));
			// The "View Final Layout" menu item
			finalLayoutMenuItem = new JMenuItem("View Final Layout", KeyEvent.VK_I);
			finalLayoutMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK));
			viewMenu.add(finalLayoutMenuItem);
			finalLayoutMenuItem.setEnabled(false);
			finalLayoutMenuItem.addActionListener(new ViewFinalLayoutListener(this));
			
		// Construct the Utilities menu.
			JMenu utilitiesMenu = new JMenu("Utilities");
			utilitiesMenu.setMnemonic(KeyEvent.VK_U);
			mainMenuBar.add(utilitiesMenu);
			// Grab all the utility actions
			ArrayList diagramActions = diagramPanel.getUtilities();
			for (Iterator i = diagramActions.iterator(); i.hasNext();)
			{
				DiagramAction action = (DiagramAction)i.next();
				menuItem = new JMenuItem(action.getLabel(),action.getKeyCode());
				// Modifier 0 makes the accelerator the plain key with no Ctrl.
				menuItem.setAccelerator(KeyStroke.getKeyStroke(action.getAccelerator(), 0));
				// This window handles these items itself; actionPerformed tells them apart only by
				// their text, so labels must be unique.
				menuItem.addActionListener(this);
				utilitiesMenu.add(menuItem);
			}
			
		// Construct the Layout menu
			// Register the layout menu
			JMenu layoutMenu = new JMenu("Layout");
			layoutMenu.setMnemonic(KeyEvent.VK_L);
			mainMenuBar.add(layoutMenu);
			// Grab all the layout actions
			ArrayList layouts = diagramPanel.getLayouts();
			Layout layout;
			for (Iterator i=layouts.iterator(); i.hasNext();)
			{
				layout = (Layout)i.next();
				menuItem = new JMenuItem(layout.getLabel(), layout.getKeyCode());
				menuItem.setAccelerator(KeyStroke.getKeyStroke(layout.getAccelerator(), 0));
				menuItem.addActionListener(this);
				layoutMenu.add(menuItem);
			}
			
		// Add a window listener
		addWindowListener(new WindowEventHandler(this));
	}
	
	/**
	 * Clears the diagram, keeping the directory of the current file for the file dialogs.
	 */
	protected final void clearDiagram()
	{	
		// Update the current file
		if (currentFile != null)
		{
			if (!this.currentFile.isDirectory())
			{
				// Reduced to the directory so later dialogs open there without preselecting a
				// file; a file with no parent leaves null, and the dialogs then fall back to
				// userDirectory.
				currentFile = currentFile.getParentFile();
			}
		}
		
		// Clear the diagram file, but keep the file name preferences
		diagramPanel.getDiagramFile().clearContours();
		
		// Disable the layout-related action maps
		this.initialLayoutMenuItem.setEnabled(false);
		this.finalLayoutMenuItem.setEnabled(false);
		
		// Redraw
		diagramPanel.update(diagramPanel.getGraphics());
	}
	
	/**
	 * Called when the Open button is selected on the GUI version.  Loads a saved file.
	 */
	protected final void openFile()
	{
		int returnVal;
		JFileChooser jfc;
		
		// Get the current file's directory, if possible
		if (currentFile == null)
		{
			jfc = new JFileChooser(userDirectory);
		}
		else
		{
			jfc = new JFileChooser(currentFile);
			if(!currentFile.isDirectory())
			{
				jfc.setSelectedFile(currentFile);
			}
		}
		
		// Process the return value from the dialog box
		returnVal = jfc.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION)
		{
			// The field now holds the opened file, so a later Save preselects it.
			this.currentFile = jfc.getSelectedFile();
			
			// Load the new diagram
			diagramPanel.getDiagramFile().clearContours();
			diagramPanel.getDiagramFile().loadContours(currentFile);
			
			// Center the new diagram
			ForceDirectedLayout.centerDiagram(diagramPanel.diagramFile.contours, screenWidth, screenHeight);
			diagramPanel.getStopwatch().reset();
			
			// Show the description 
			this.diagramPanel.setShowStopwatch(this.showStopwatch);
			this.diagramPanel.setShowDescription(showDescription);
			
			// Store these files for the "View Initial Layout" and "View Final Layout" functions 
			diagramPanel.resetLayoutState();
			this.initialLayoutMenuItem.setEnabled(false);
			this.finalLayoutMenuItem.setEnabled(false);
			this.initialLayoutFile = this.currentFile;
			
			// Redraw the panes
			diagramPanel.update(diagramPanel.getGraphics());
		}
	}
	
	/**
	 * Called when the Save button is selected on the GUI version.  Saves the current diagram to a file.
	 */
	protected final void saveFile()
	{
		int returnVal;
		// The field keeps the chosen name, while the file written gets the .scd extension.
		File fileToSave = null;
		JFileChooser jfc=null;
		
		// Get the current file's directory, if possible
		if (this.currentFile == null)
		{
			jfc = new JFileChooser(this.userDirectory);
		}
		else
		{
			jfc = new JFileChooser(this.currentFile);
			if(!this.currentFile.isDirectory())
			{
				jfc.setSelectedFile(this.currentFile);
			}
		}
		
		// Process the return value from the dialog box
		returnVal = jfc.showSaveDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION)
		{
        	this.currentFile = jfc.getSelectedFile();
        	
        	// Make sure the file ends in .scd
        	if (this.currentFile.getAbsolutePath().endsWith(".scd"))
        	{
        		fileToSave = new File(this.currentFile.getAbsolutePath());
        	}
        	else
        	{	// The appropriate file extension needs to be concatenated
        		// Example: choosing "d" writes "d.scd" and leaves the field at "d".
        		fileToSave = new File(this.currentFile.getAbsolutePath()+".scd");
        	}
        	
        	// Update the file chooser and save the file
        	jfc = new JFileChooser(fileToSave); 
        	
        	this.diagramPanel.getDiagramFile().saveContours(fileToSave);
		}
	}
	
	/**
	 * Saves the current <code>DiagramFile</code> to the given file, adding the .scd extension if missing.
	 * @param file The <code>File</code> to save to
	 */
	private void saveToFile(File file)
	{
		// Save the current diagram to the specified file
		if (file.getAbsolutePath().endsWith(".scd"))
    	{
			this.diagramPanel.getDiagramFile().saveContours(new File(file.getAbsolutePath()));
    	}
    	else
    	{
    		this.diagramPanel.getDiagramFile().saveContours(new File(file.getAbsolutePath()+".scd"));
    	}
	}
	
	/**
	 * Called when the ExportImage button is selected on the GUI version.  Exports an image of the current diagram.
	 */
	protected final void exportImage()
	{
		int returnVal;
		File imageFile = null;
		JFileChooser jfc;
		
		// Get the current file's directory, if possible
		jfc = new JFileChooser(this.currentFile);		
		returnVal = jfc.showSaveDialog(this);
		
		// Process the return value from the dialog box
		if (returnVal == JFileChooser.APPROVE_OPTION)
		{
        	this.currentFile = jfc.getSelectedFile();
        	
        	// Append the .png extension
       		imageFile = new File(this.currentFile.getAbsolutePath()+".png");

        	// Update the file chooser
        	jfc = new JFileChooser(imageFile); 
        	
        	if(!this.currentFile.isDirectory())
        	{
        		jfc.setSelectedFile(this.currentFile);
        	}
		}
		
		// Save an image of this window to the file; a cancelled dialog leaves no file and nothing is saved
		try
		{
	        // Captures the whole frame, menu bar included, at its current size.
	        BufferedImage bufferedImage = new BufferedImage(this.getWidth(), this.getHeight(), BufferedImage.TYPE_INT_RGB);
	        paint(bufferedImage.getGraphics());
	        ImageIO.write(bufferedImage,"png",imageFile);            
		}
		catch(Exception e) 
		{
			if (imageFile != null)
				JOptionPane.showMessageDialog(this, "The image could not be exported: " + e);
		}
	}
	
	/**
	 * Called when the SaveAll button is selected on the GUI version.  Saves the current diagram to a file, and creates a .png image.
	 */
	protected final void saveAndExport()
	{
		// Save the current diagram
		this.saveFile();
		
		// Export the current diagram to a .png file
		this.exportImage();
	}
	
	/**
	 * Exits the application.
	 */
	protected static void exit()
	{
		// Ends the whole JVM with status 0.
		System.exit(0);
	}
	
	/**
	 * Handles the selection of a layout or utility menu item.
	 */
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		// Retrieve the source of the event
		JMenuItem source = (JMenuItem)e.getSource();
		
		// Check to see which layout menu item was selected
		ArrayList layouts = diagramPanel.getLayouts();
		Layout layout;
		// Layouts are checked before utilities, so a utility whose label equals a layout's label
		// never runs.
		for (Iterator i=layouts.iterator(); i.hasNext();)
		{
			layout = (Layout)i.next();
			if (layout.getLabel().equals(source.getText()))
			{
				// The correct layout algorithm has been found. Center the diagram and apply the layout
				ForceDirectedLayout.centerDiagram(diagramPanel.diagramFile.contours, screenWidth, screenHeight);
				layout.apply();
				this.diagramPanel.setShowDescription(true); // Show the description at the same time
				// The stopwatch setting reverts to the class default here, ignoring the menu check
				// box.
				this.diagramPanel.setShowStopwatch(stopwatchDefault);
				this.initialLayoutMenuItem.setEnabled(true);
				this.finalLayoutMenuItem.setEnabled(true);
				
				// Save the final layout to the temp directory
				this.finalLayoutFile = new File(this.tempDirectory.getAbsoluteFile() + "\\" + this.finalLayoutName + ".scd");
				this.saveToFile(this.finalLayoutFile);
			
				// Update the window
				repaint();
				return;
			}
		}
		
		// Check to see which diagram utility menu item was selected
		ArrayList diagramActions = diagramPanel.getUtilities();
		for (Iterator i=diagramActions.iterator(); i.hasNext();)
		{
			DiagramAction action = (DiagramAction)i.next();
			if (action.getLabel().equals(source.getText()))
			{
				// The correct action has been found. Set the diagram window and apply the action object.
				action.setWindow(new euler.DiagramWindow());
				// If we are generating a 5-wellformed random diagram, ask user to confirm.
				if (action.getLabel() != "Create Venn-4 Diagram")
					if (((RandomWellformedGenerator)action).getNumberOfCurves() == 5) 
					{
						// Only "No" cancels; closing the dialog returns -1 and
						// generation proceeds.
						int confirmIndex = 
						JOptionPane.showConfirmDialog(null,
							"Are you sure you want to generate a random 5-curve wellformed Euler diagram? Note that this will take several seconds.", 
							"Generating a Random Wellformed Diagram",
							JOptionPane.YES_NO_OPTION);
							if (confirmIndex==JOptionPane.NO_OPTION) return; // user selected "No"
					}
				action.perform();
				// The generated contours replace the panel's DiagramFile wholesale rather than
				// being merged into it.
				diagramPanel.setDiagramFile(new DiagramFile(action.getWindow().getDiagram()));
				// Center the new diagram
				ForceDirectedLayout.centerDiagram(diagramPanel.diagramFile.contours, screenWidth, screenHeight);
				this.diagramPanel.getStopwatch().reset();
				
				// Show the description 
				this.diagramPanel.setShowStopwatch(this.showStopwatch);
				this.diagramPanel.setShowDescription(showDescription);
				
				// Store these files for the "View Initial Layout" and "View Final Layout" functions 
				diagramPanel.resetLayoutState();
				this.initialLayoutMenuItem.setEnabled(false);
				this.finalLayoutMenuItem.setEnabled(false);
				// Each generated diagram overwrites the same temp file, so "View Initial Layout"
				// always shows the latest one.
				this.initialLayoutFile = new File(this.tempDirectory.getAbsoluteFile() + "\\" + this.initialLayoutName + ".scd");
				this.saveToFile(this.initialLayoutFile);
			
				// Update the window
				repaint();
				return;
			}
		}
	}
	
	// Clears the diagram and redraws the window
	void clearAndRepaint()
	{
		// Unlike clearDiagram, this neither moves currentFile to its directory nor disables the
		// view items.
		diagramPanel.getDiagramFile().clearContours();
		repaint();
	}
	
	// Shows the layout stored before the last layout was applied
	void viewInitialLayout()
	{
		diagramPanel.getDiagramFile().clearContours();
		// Only reachable once a layout has enabled the menu item, by which time openFile or a
		// utility has set initialLayoutFile.
		diagramPanel.getDiagramFile().loadContours(initialLayoutFile);
		diagramPanel.update(diagramPanel.getGraphics());
	}
	
	// Shows the layout stored after the last layout was applied
	void viewFinalLayout()
	{
		diagramPanel.getDiagramFile().clearContours();
		diagramPanel.getDiagramFile().loadContours(finalLayoutFile);
		diagramPanel.update(diagramPanel.getGraphics());
	}
}
