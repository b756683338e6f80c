package forcedirected;

import javax.swing.JFrame;

/**
 * <code>DiagramLibraryGenerator</code> is a window that ends the application
 * when it is closed, through an <code>ExitOnCloseAdapter</code>.
 */
public class DiagramLibraryGenerator extends JFrame {

	public DiagramLibraryGenerator()
	{
		addWindowListener(new ExitOnCloseAdapter(this));
	}
}
