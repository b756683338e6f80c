package forcedirected;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * <code>ExitOnCloseAdapter</code> is a <code>WindowAdapter</code> which exits the application
 * when the window is closed.
 */
final class ExitOnCloseAdapter extends WindowAdapter  {

ExitOnCloseAdapter(DiagramLibraryGenerator win) {
 }

@Override
public final void windowClosing(WindowEvent e) {
	// Exits the whole JVM with status 0, not just this window.
	System.exit(0);
}

}
