package euler.piercing;

/**
 * A curve of a PiercingDiagram, with the curves that strictly contain it
 * and two flags the caller sets while stripping curves.
 */
public class PiercingCurve  {

    private String label;
    private String parents;
    private boolean used = false;
    private boolean marked = false;

    /**
     * @param label the curve's label
     * @param parents the sorted labels of the curves strictly containing it
     */
    PiercingCurve(String label, String parents) {
        this.label = label;
        this.parents = parents;
    }

    public String getLabel() {
        return label;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean b) {
        used = b;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean b) {
        marked = b;
    }

    /**
     * The sorted labels of the curves whose zones strictly include this
     * curve's zones, or "".
     */
    public String getParents() {
        return parents;
    }
}
