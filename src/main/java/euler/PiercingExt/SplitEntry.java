package euler.PiercingExt;

/**
 * A curve that is split, with the letters of the curves it is split by.
 */
public class SplitEntry  {

    SplitEntry(String name, String parts) {
        this.name = name;
        this.parts = parts;
    }

    String name;

    String parts;

    void addPart(String part) {
        parts += part;
    }
}
