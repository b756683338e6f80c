package euler.utilities;

import euler.DualGraph;

import javax.swing.JPanel;

/**
 * A menu action which generates a random diagram with a given number of
 * curves and puts it into its window.
 */

public abstract class RandomDiagramGenerator extends DiagramAction {

    private int numberOfCurves;

    private boolean monoparse;

    /**
     * The panel the planar layout fits generated graphs in: 500 by 500, round
     * the 400 by 400 box at (50,50) that the graphs are fitted into first.
     */
    private JPanel panel = new JPanel();

    public RandomDiagramGenerator(int acc, String label, int key, int numberOfCurves, boolean b) {
        super(acc, label, key);
        this.numberOfCurves = numberOfCurves;
        monoparse = b;
        panel.setSize(500, 500);
    }

    /**
     * @return a new, laid out diagram with the given number of curves
     */
    public abstract DualGraph generateDiagram(int numberOfCurves, boolean monoparse);

    public JPanel getPanel() {
        return panel;
    }

    public int getNumberOfCurves() {
        return numberOfCurves;
    }

    /**
     * Generates a diagram and makes it the window's graph, whose diagram then
     * holds the generated contours.
     */
    public void perform() {
        getWindow().setGraph(generateDiagram(getNumberOfCurves(), monoparse));
    }
}
