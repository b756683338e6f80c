/*
 * Builds a fixed four-contour diagram by hand and installs it in the window. It then checks the
 * diagram with the window's layout utilities and prints any wrong crossings, duplicate zones or
 * illegality to standard output. The graph has sixteen nodes, one per zone from the unlabelled
 * outside to abcd, each at a fixed screen point, and twenty-eight edges. Every edge joins two
 * nodes whose labels differ by exactly one letter and carries that letter. The window is marked
 * busy for the run and is relaid out and repainted at the end.
 */
package euler.utilities;

import euler.ContourLayout;
import euler.DiagramWindow;
import euler.DualGraph;
import euler.DiagramUtils;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import pjr.graph.Edge;
import pjr.graph.Node;

/**
 * A menu action which creates a hard coded Venn-4 concrete diagram.
 * It creates a layout for the concrete diagram, and reports wrong contour
 * traversals, duplicate zones and whether the diagram is correct
 */

public final class CreateVenn4Action extends DiagramAction {

    public CreateVenn4Action() {
       super(KeyEvent.VK_R, "Create Random Graph", KeyEvent.VK_R);
    }

  
    public CreateVenn4Action( int acc, String label, int key) {
      super(KeyEvent.VK_F11, label, KeyEvent.VK_F11);
    }

    
    @Override
    public final void perform() {
      
      DiagramWindow w = getWindow();
      
      // Paired with setBusy(false) near the end, after the checks have printed.
      w.setBusy(true);
    
      
      DualGraph concreteDiagram = new DualGraph();
         
        Node a = null;
        Node b = null;
        Node c = null;
        Node d = null;
        Node ab = null;
    Node ac = null;
    Node ad = null;
    Node bc = null;
        Node bd = null;
        Node cd = null;
        Node abc = null;
        Node abd = null;
        Node bcd = null;
        Node abcd = null;
        Node acd = null;
        Node outside = null;
        // Scratch coordinates, used only for the first three points.
        int tempx = 0;
        int tempy=0;
      
        // The outside zone has an empty label and sits left of all other nodes, at x = 105.
        outside = new Node("",new Point(105,396));
        
        tempx = 312;
        tempy= 368;
        Point p1 = new Point(tempx,tempy);
        b = new Node("b", p1);
        
        tempx = 487;
        tempy= 380;
        Point p2 = new Point(tempx, tempy);
        c = new Node("c",p2);
        
        tempx = 199;
        tempy= 340;
        Point p3 = new Point(tempx, tempy);
        
        d = new Node("d",p3);
        Point p4 = new Point(368, 331);
        ab = new Node("ab", p4);
        
        Point p5 = new Point(287, 154);
        ac = new Node("ac", p5);
        
        Point p6 = new Point(174, 292);
        ad = new Node("ad", p6);
        
        Point p7 = new Point(429, 355);
        bc = new Node("bc", p7);
        
        Point p8 = new Point(250, 348);
        bd = new Node("bd", p8);
        
        Point p9 = new Point(265, 262);
        cd = new Node("cd", p9);
        
        Point p10 = new Point(399, 312);
    abc = new Node("abc", p10);
        
        Point p11 = new Point(327, 315);
    abd = new Node("abd", p11);
        
        Point p12 = new Point(279, 300);
    bcd = new Node("bcd", p12);
        
        Point p13 = new Point(337, 262);
    abcd = new Node("abcd", p13);
        
        Point p14 = new Point(268, 209);
        acd = new Node("acd", p14);
        
        
        Point p15 = new Point(119, 307);
        a = new Node("a", p15);
        
        concreteDiagram.addNode(outside); 
        concreteDiagram.addNode(b);
        concreteDiagram.addNode(c);
        concreteDiagram.addNode(d);
        concreteDiagram.addNode(ab);
        concreteDiagram.addNode(ac);
        concreteDiagram.addNode(ad);
        concreteDiagram.addNode(bc);
        concreteDiagram.addNode(bd);
        concreteDiagram.addNode(cd);
    concreteDiagram.addNode(abc); 
    concreteDiagram.addNode(abd); 
    concreteDiagram.addNode(bcd); 
    concreteDiagram.addNode(abcd); 
    concreteDiagram.addNode(acd); 
        concreteDiagram.addNode(a);
        

        
        // Example: edge a-outside carries a, the one letter by which the labels a and the empty
        // label differ; every edge below follows the same rule.
        concreteDiagram.addEdge(new Edge(a,outside,"a"));
        concreteDiagram.addEdge(new Edge(c,outside,"c"));
        concreteDiagram.addEdge(new Edge(ac,a,"c"));
        concreteDiagram.addEdge(new Edge(ad,a,"d"));
        
    

        concreteDiagram.addEdge(new Edge(ab,b,"a"));
        concreteDiagram.addEdge(new Edge(bc,b,"c"));       
        concreteDiagram.addEdge(new Edge(bd,b,"d"));       
        concreteDiagram.addEdge(new Edge(ac,c,"a"));
        concreteDiagram.addEdge(new Edge(bc,c,"b"));
        concreteDiagram.addEdge(new Edge(ad,d,"a"));
        concreteDiagram.addEdge(new Edge(bd,d,"b"));
        concreteDiagram.addEdge(new Edge(cd, d, "c"));
 
        concreteDiagram.addEdge(new Edge(abc, ab, "c"));
    concreteDiagram.addEdge(new Edge(abd, ab, "d"));
    
    concreteDiagram.addEdge(new Edge(abc, ac, "b"));
    concreteDiagram.addEdge(new Edge(acd, ac, "d"));
    
    concreteDiagram.addEdge(new Edge(acd, ad, "c"));
    
    concreteDiagram.addEdge(new Edge(abc, bc, "a"));
    
    concreteDiagram.addEdge(new Edge(abd, bd, "a"));
    concreteDiagram.addEdge(new Edge(bcd, bd, "c"));
    
    concreteDiagram.addEdge(new Edge(acd, cd, "a"));
    concreteDiagram.addEdge(new Edge(bcd, cd, "b"));
    
    // The four edges into abcd each drop one letter: abd, acd, bcd and abc lack c, b, a and d in
    // turn.
    concreteDiagram.addEdge(new Edge(abcd, abd, "c"));
    concreteDiagram.addEdge(new Edge(abcd, acd, "b"));
    concreteDiagram.addEdge(new Edge(abcd, bcd, "a"));
    concreteDiagram.addEdge(new Edge(abcd, abc, "d"));
                
        concreteDiagram.addEdge(new Edge(outside, b, "b"));
        concreteDiagram.addEdge(new Edge(outside, d, "d"));
        
        DualGraph dg =concreteDiagram;
        if (dg == null){
            System.out.println("ERROR DiagramUtilityVenn4.apply()");
            dg = DualGraph.createPlanarDual(dg);
        }
      
         // setGraph must come before the utilities are built, since ContourLayout below is given
         // getGraph(), which reads the window's current graph.
         w.setGraph(dg);
         

         w.resetDiagram();

      

      DiagramUtils s = null;
      boolean legalDiagram = false;
      // These start empty and false so the reports below still run, showing only INCORRECT
      // DIAGRAM, if the try block fails before the checks return.
      ArrayList duplicates = new ArrayList();
      ArrayList badCrossings = new ArrayList();



      try{
            
         // An existing utilities object on the window is reused as is. Only a newly made
         // ContourLayout is set quiet and unanimated and then initialised.
         s = w.getUtils();
         if ( s == null) {
             s = new ContourLayout(getGraph());
             w.setUtils(s);
          s.setVerbose(false);
          s.setDebug(false);
          s.setAnimate(false);
          s.initialise();
        }

         legalDiagram = s.isLegalDiagram();
         duplicates = s.getDuplicateZones();
         badCrossings = s.getBadCrossings();
         s.finish();
      } catch (Exception massiveProblem) {
     
         // Any exception is only printed. perform carries on to the reports and the repaint with
         // whatever values were set so far.
         massiveProblem.printStackTrace();
      }

      System.out.println("Generated hard coded Venn4");

      // Each report prints only when it has something to say, so a legal diagram with no problems
      // prints just the heading line.
      if (badCrossings.size() != 0)
        System.out.println("wrong contour crossing in TFs: "+badCrossings);
      
      if (duplicates.size() != 0)
        System.out.println("duplicate zones: "+duplicates+", count "+duplicates.size());
      
      if (!legalDiagram)
         System.out.println("INCORRECT DIAGRAM");
      
        // Busy is cleared before the layout refresh and repaint that show the new diagram.
        w.setBusy(false);
      w.refreshLayout();
      w.update(w.getGraphics());

   }
    
}
