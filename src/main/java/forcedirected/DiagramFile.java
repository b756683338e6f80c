package forcedirected;

import euler.LabeledShape;
import euler.DiagramUtils;

import java.awt.Polygon;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * <code>DiagramFile</code> holds the contours of a diagram and loads them from and saves them to files.
 */

public final class DiagramFile
{
	/**
	 * 
	 * ArrayList of labeled contours  
	 */
	
	protected ArrayList contours;
	
	/**
	 * Constructor for the class <code>DiagramFile</code>.
	 * Initializes the contours with an empty list.
	 */
	public DiagramFile()
	{
		this.setContours(new ArrayList());
	}
	
	public DiagramFile(DiagramUtils diagram)
	{
		// The list is copied shallowly; the LabeledShape objects are shared with the source
		// diagram.
		this.setContours(diagram.getContours());
	}
	
	/**
	 * Returns the list of contours.
	 * 
	 * @return The list of contours.
	 */
	public final ArrayList getContours()
	{
	  // Returns the live list, not a copy, so callers' changes affect this file.
	  return contours;
	}
	
	/**
	 * Sets the list of contours to a copy of the given list.
	 * 
	 * @param l the new list of contours to be used.
	 */
	private void setContours(ArrayList l)
	{
		// clone() copies only the list; its elements are shared.
		this.contours = (ArrayList)l.clone();
	}
	
	/**
	 * Clear the contours.
	 */
	public final void clearContours()
	{
		this.contours = new ArrayList();
	}
	
	/**
	 * Reads an abstract description from a specified file and returns it as a String.
	 * 
	 * @param inFile The file to read from.
	 * @return The abstract description.
	 */
	public static String readDescription(File inFile)
	{
		String s="";
 
		try 
		{
			BufferedReader br = new BufferedReader(new FileReader(inFile));
			boolean inDescription = false;
			boolean stop = false;
			String line; 
	
			// Returns the first non-blank line after ABSTRACTDESCRIPTION, or "" if there is none;
			// reading stops once it is found.
			while (((line = br.readLine()) != null) && !stop)
			{
				if (!line.equals(""))
				{
					if (inDescription && line.compareTo("ABSTRACTDESCRIPTION") != 0 && line.compareTo("CONTOURS") != 0)
					{
						s=line;
						stop=true;
					}
					if (line.compareTo("ABSTRACTDESCRIPTION") == 0)
					{
						inDescription = true;
					}
				}
			}	
			br.close(); 
	
		}
		catch (IOException ioe) 
		{
			System.out.println("An IO exception occured when executing getAbstractDescriptionFromFile("
						+inFile+") in SimpleConcreteDiagram.java: "+ioe+"\n"); 
			// Any read failure ends the whole application with status 1.
			System.exit(1);
		}
		return s;	
	}
	
	/**
	 * Reads a diagram from a specified file.
	 * 
	 * @param inFile The file to read from.
	 */
	public final boolean loadContours(File inFile)
	{
		try (BufferedReader br = new BufferedReader(new FileReader(inFile)))
		{
			boolean inContours = false;
			String line; 
			String sep = "|";

			// Any earlier contours are dropped even if the file has no CONTOURS section.
			contours = new ArrayList();
			
			while ((line = br.readLine()) != null)
			{
				if (!line.equals(""))
				{
					// Each contour line has the form label|x|y|x|y|, as saveContours writes it;
					// every value, including the last, must be followed by '|'.
					if (inContours && line.compareTo("CONTOURS") != 0 && line.compareTo("ABSTRACTDESCRIPTION") != 0)
					{
						StringBuffer buff = new StringBuffer(line);
						int indexofseparator = buff.indexOf(sep);
						// gets the contour label
						String label = buff.substring(0,indexofseparator);
						buff.delete(0,indexofseparator+1);
						// gets the list of points as strings (e.g. "100")
						ArrayList pointaslist = new ArrayList();
						while (buff.length()!=0)
						{
							indexofseparator = buff.indexOf(sep);
							pointaslist.add(buff.substring(0,indexofseparator));
							buff.delete(0,indexofseparator+1);
						}
						// get list of points as integers (e.g. 100)
						int[] xypoints = new int[pointaslist.size()];
						for (int i=0; i<pointaslist.size(); i++) 
						{
							xypoints[i]=Integer.parseInt((String)pointaslist.get(i));
						}
						// form the polygon
						Polygon p = new Polygon();
						// Values are taken in x,y pairs: "a|10|20|30|40|" gives points (10,20) and
						// (30,40).
						for (int i=0; i<xypoints.length; i=i+2)
						{
							p.addPoint(xypoints[i], xypoints[i+1]);
						}
						// label and shape form a labeledshape
						LabeledShape ls = new LabeledShape(label,p);
						// add the contour to the rest
						this.contours.add(ls);
					}
					if (line.compareTo("ABSTRACTDESCRIPTION") == 0)
					{
						inContours = false;
					}
					// Lines are parsed as contours only after a CONTOURS header and until an
					// ABSTRACTDESCRIPTION header.
					if (line.compareTo("CONTOURS") == 0)
					{
						inContours = true;
					}
				}
			}	
		}
		catch (IOException ioex) 
		{
			System.out.println("An IO exception occured when executing loadAdjacencyFile("+inFile+") in SimpleConcreteDiagram.java: "
					+ioex+"\n");
			System.exit(1);
		}
		// Always true; a read failure exits the application before reaching this line.
		return true;
	}
	
	/**
	 * Saves the <code>DiagramFile</code> to a file containing the abstract description and the contours.
	 * 
	 * @param file The file to save to.
	 */
	public final boolean saveContours(File file)
	{
		try (BufferedWriter out = new BufferedWriter(new FileWriter(file)))
		{
	    	// Layout: DIAGRAM, a blank line, ABSTRACTDESCRIPTION, the description line, a blank
	    	// line, CONTOURS, then one line per contour.
	    	out.append("DIAGRAM");
	    	out.newLine();
	    	out.newLine();
	    	out.append("ABSTRACTDESCRIPTION");
	    	out.newLine();
	    	out.append(LabeledShape.abstractDescription(this.contours));
	    	out.newLine();
	    	out.newLine();
	    	out.append("CONTOURS");
	    	out.newLine();
	    	Iterator i = this.contours.iterator();
	    	while (i.hasNext())
	    	{
	    		StringBuffer sb = new StringBuffer("");
	    		LabeledShape ls = (LabeledShape)i.next();
	    		sb.append(ls.getLabel());
	    		sb.append('|');
	    		Polygon p = ls.getPolygon();
	    		for (int j=0; j<p.npoints; j++)
	    		{
	    			sb.append(p.xpoints[j]);
	    			sb.append('|');
	    			sb.append(p.ypoints[j]);
	    			sb.append('|');
	    		}
	    		out.append(sb);
	    		out.newLine();
	    	}
		}
		catch (IOException e) 
		{
			System.out.println("An IO exception occured when executing saveAll("+file.getName()+") in ThreeSetDiagramLibrary.java "+e+"\n");
			// Unlike loading, a write failure returns false instead of exiting.
			return false;
		}
		return true;
	}
	
}
