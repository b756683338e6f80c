/*
 * Checks how zone descriptions are parsed into canonical text, and the tree that toAtomicDiagram
 * builds. In that tree each node holds one atom of contours, and its children are the atoms nested
 * inside it. The tree helper flattens a node's children into one bracketed string, with
 * grandchildren in parentheses, so a whole hierarchy can be compared in a single assertion. One
 * case captures standard output while the program's main runs.
 */
package euler;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class AbstractDiagramTest {

    /** The program's own run: AtomicAbstractDiagram.main prints the node count. */
    @Test
    public void atomicProgramPrintsEight() {
        // Standard output is saved and restored in finally, so a main that throws cannot leave
        // later tests printing into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer));
        try {
            AtomicAbstractDiagram.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("8", buffer.toString().trim());
    }

    /** a, b in a, c in ab; d, with e and f each in d; the x-y pair, z in xy. */
    @Test
    public void atomicTreeNestsComponents() {
        AtomicAbstractDiagram root = new AbstractDiagram("0 a d x y xy xyz de df ab abc").toAtomicDiagram();
        assertEquals("0", root.toString());
        assertEquals("[a(b(c)), d(e, f), xy(z)]", tree(root));
        // The third child of the root is the xy atom, and its own description lists the outside,
        // its contours and the nested xyz.
        assertEquals("0 x y xy xyz", ((AtomicAbstractDiagram) root.getChildren().get(2)).toString());
    }

    /** Crossing or coinciding contours are one atom; the empty diagram has none. */
    @Test
    public void atomicTreeKeepsCrossingContoursTogether() {
        assertEquals("[abc]", tree(new AbstractDiagram("0 a b ab ac abc").toAtomicDiagram()));
        assertEquals("[ab]", tree(new AbstractDiagram("0 ab").toAtomicDiagram()));
        assertEquals(0, new AbstractDiagram("").toAtomicDiagram().count());
    }

    @Test
    public void parsingGivesCanonicalDescription() {
        // Duplicates are dropped, letters within a zone are sorted, and 0 comes first. Here
        // shorter zones come before longer ones, so "ba a 0 a" gives "0 a ab".
        assertEquals("0 a ab", new AbstractDiagram("ba a 0 a").toString());
        assertEquals("0", new AbstractDiagram("").toString());
        assertEquals("0 a b c ab", new AbstractDiagram("c  ab b a ").toString());
        AbstractDiagram d = new AbstractDiagram("0 ba c a ");
        // Unlike toString, getZones keeps the input order and leaves out 0, though the letters
        // within each zone are still sorted.
        assertEquals(Arrays.asList("ab", "c", "a"), d.getZones());
        assertEquals(Arrays.asList("a", "b", "c"), d.getContours());
    }

    private static String tree(AtomicAbstractDiagram node) {
        ArrayList<String> children = new ArrayList<String>();
        for (Object child : node.getChildren()) {
            AtomicAbstractDiagram c = (AtomicAbstractDiagram) child;
            // A child that has children of its own gets its nested list appended with parentheses
            // in place of brackets, as in a(b(c)).
            children.add(c.getText() + (c.getChildren().isEmpty() ? "" : tree(c).replace('[', '(').replace(']', ')')));
        }
        return children.toString();
    }
}
