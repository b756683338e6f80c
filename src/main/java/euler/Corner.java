package euler;

/**
 * One contour's corner at a cut-point. The corners of a contour are linked
 * into a cycle by ContourLayout, which walks the cycle to build the contour.
 */
public class Corner {

    private String label;

    private Edge edge;

    private Corner next = null;

    private Corner previous = null;

    public Corner(String label, Edge edge) {
        this.label = label;
        this.edge = edge;
    }

    /** @return the cut-point this corner sits on */
    public Edge getEdge() {
        return edge;
    }

    /** @return the next corner on the contour's cycle, null until linked */
    public Corner getNext() {
        return next;
    }

    /** @return the previous corner on the contour's cycle, null until linked */
    public Corner getPrevious() {
        return previous;
    }

    public void setNext(Corner c) {
        next = c;
    }

    public void setPrevious(Corner c) {
        previous = c;
    }

    /** @return the contour label */
    public String getLabel() {
        return label;
    }
}
