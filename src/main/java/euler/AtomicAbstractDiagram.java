package euler;

import java.util.ArrayList;
import java.util.Iterator;

/*
	This is a coordinated abstract diagram, a node in the directed tree formed by an abstract diagram.
*/
public class AtomicAbstractDiagram {
	// Management information:
	private AbstractDiagram diagram = null;		// what the node represents (non-null).
	private AtomicAbstractDiagram parent = null;					// parent tree node (null for the root).
	private String text  = null;				// text of the closed curve (null for the root).
	private ArrayList	  children = new ArrayList();	// of AtomicAbstractDiagram.

	public static void main(String [] args)
	{
		AbstractDiagram a = new AbstractDiagram("0 a d x y xy xyz de df ab abc");
		System.out.println(a.toAtomicDiagram().count());
	}

	// Constructor:
	public AtomicAbstractDiagram(AbstractDiagram diagram, AtomicAbstractDiagram parent, String text)
	{
		// The diagram must be non-null, because toString, isZero and isValid all call
		// diagram.toString().
		this.diagram = diagram;
		this.parent = parent;
		this.text  = text;

		// Add self to parent's list of children:
		if (parent != null)
			parent.children.add(this);
	}

	public final AbstractDiagram getDiagram() {
		return diagram;
	}
	
	public final AtomicAbstractDiagram getParent(){
		return parent;
	}
	
	public final String getText(){
		return text;
	}
	
	/**
	 * This returns the tree's own list, not a copy, so adding or removing entries here changes the
	 * tree that count and isValid walk.
	 */
	public final ArrayList getChildren()
	{
		return children;
	}
	
	// Returns true if it is a valid root representing the diagram "0".
	public final boolean isZero()
	{
		// Must have the diagram "0":
		if (!diagram.toString().equals("0")) 
			return false;
			
		// Must have no parent:
		if (parent != null)
			return false;
			
		// Must have no text:
		if (text != null)
			return false;
			
		// Must have valid children:
		Iterator i = children.iterator();
		while (i.hasNext()){
			AtomicAbstractDiagram ad = (AtomicAbstractDiagram)i.next();
			// These children have a non-null parent because the constructor adds a node only to a
			// non-null parent's list. This lets isValid read parent.children without a null check.
			if (!ad.isValid())
				return false;
		}
		return true;
	}

	// Validate whether self and all children are valid.
	// For now it is assumed that self is a part of a valid tree.
	private boolean isValid()
	{
		// Must have a valid abstract diagram:
		if (diagram.toString() == null)
			return false;
			
		// Must have text:
		if (text == null)
			return false;
			
		// Validate with parent:
		if (!parent.children.contains(this))
			return false;
			
		// Must have valid children:
		Iterator i = children.iterator();
		while (i.hasNext()){
			AtomicAbstractDiagram ad = (AtomicAbstractDiagram)i.next();
			if (!ad.isValid())
				return false;
		}
		return true;
	}
	
	// Return the number of nodes below this one in the tree.
	public final int count()
	{
		int total = 0;
		Iterator nodes = children.iterator();
		while (nodes.hasNext()){
			AtomicAbstractDiagram ad = (AtomicAbstractDiagram)nodes.next();
			
			// count the child itself and all nodes of its subtree
			total++;
			// A leaf adds 0, so count never includes the node it is called on. For example, a root
			// with two children that each have one child returns 4.
			total += ad.count();
		}
			
		return total;
	}
			
			
	/**
		toString()
		
		Generate the string representation of this atomic abstract diagram, corresponding to the
		portion of the entire abstract diagram represented by this atomic abstract diagram.
	*/
	@Override
	public final String toString(){
		return diagram.toString();
	}
}
