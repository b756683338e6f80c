package forcedirected;

import euler.AbstractDiagram;
import euler.DualGraph;
import euler.drawers.GraphDrawer;
import euler.utilities.RandomDiagramGenerator;

import java.awt.Point;
import java.awt.event.KeyEvent;

/**
 * <code>RandomWellformedGenerator</code> is an action which creates a new,
 * randomly generated, wellformed diagram.
 */

public final class RandomWellformedGenerator extends RandomDiagramGenerator
{
	/**
	 * Public constructor of RandomWellformedGenerator, including setting
	 * the label and keyCode for the action.
	 * 
	 * @param id
	 *            The identifier of the action
	 * @param label
	 *            The label for the action
	 * @param keyCode
	 *            The code given for the key
	 * @param nuCurves
	 *            The desired number of curves
	 * @param monoparse
	 *            Ignored; false is always passed on
	 */
	public RandomWellformedGenerator(int id, String label, int keyCode,
			int nuCurves, boolean monoparse)
	{
		// Whatever monoparse is, false is passed to the superclass.
		super(id, label, keyCode, nuCurves, false);
	}
	
	/**
	 * Generates a new, randomly generated Euler diagram with the
	 * specified number of curves, and lays it out.
	 * 
	 * @return The new DualGraph.
	 */
	@Override
	public final DualGraph generateDiagram(int nucurves, boolean monoparse)
	{
		DualGraph g = null;
		
		boolean goAgain = true;
		
		// Diagrams are drawn repeatedly until one passes every check; there is no limit on
		// attempts.
		while (goAgain)
		{
			goAgain = false;

			// Create a random abstract diagram with the given number of curves
			g = new DualGraph(AbstractDiagram.randomDiagram(nucurves, 0.5d));

			// Make sure the new diagram has the correct number of curves
			if (g.getAbstractDiagram().getContours().size() != nucurves)
			{
				goAgain = true;
				continue;
			}

			// The dual graph must be planar
			boolean planar = g.isPlanar();

			if (!planar)
			{
				goAgain = true;
				continue;
			}
			// A diagram should be connected
			boolean connected = g.isConnected();

			if (!connected)
			{
				goAgain = true;
				continue;
			}

			int numberOfFoci=g.findFoci(false).size();
			
			// Unless monoparse is true, any diagram with foci is discarded.
			if (!monoparse && numberOfFoci!=0)
			{
				goAgain = true;
				continue;
			}
		
			// Graphs are fitted into a 400 by 400 box at (50,50) before the planar layout runs.
			g.fitInBounds(new Point(50,50), 400, 400);
			
			// Apply a planar layout algorithm. 
			try
			{
				GraphDrawer drawer = new GraphDrawer(
						KeyEvent.VK_9,
						"Planar Layout Algorithm",
						KeyEvent.VK_9,
						getPanel());
				drawer.setGraph(g);

				drawer.setPanel(getPanel());
				drawer.layout();
			}
			catch (Exception e)
			{
				System.out.println("fail planar layout");
				e.printStackTrace();
			}
			
			g.buildDiagram();
			
			boolean valid = g.isValid();
			if (!valid)
			{
				goAgain = true;
			}
		}

		// Reached only with a graph that passed every check.
		g.finishGraph();
		
		return g;
	}
}
