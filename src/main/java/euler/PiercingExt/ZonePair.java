package euler.PiercingExt;

/**
 * A pair of curve labels.
 */
public class ZonePair  {

    ZonePair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    String first;

    String second;
}
