/*
 * Builds a drawn Construction for an Euler diagram spec that need not be a piercing diagram. The
 * constructor parses the spec and calls initialize. initialize sorts curves into forced and split
 * groups, then strips one curve at a time until PiercingDiagram reports the remainder as piercing,
 * recording each spec in steps and each stripped curve in placedCurves. addCurves then builds the
 * construction of that final diagram and restores the stripped curves in reverse, placing discs
 * for each by one of three strategies. The static collectAreas separately lists areas of drawn
 * zones that the spec lacks.
 */
package euler.PiercingExt;

import euler.AbstractDiagram;
import euler.DualGraph;
import euler.LabeledShape;
import euler.geometry.PolygonBounds;
import euler.construction.Construction;
import euler.piercing.Geometry;
import euler.piercing.PiercingCurve;
import euler.piercing.PiercingDiagram;
import euler.polygon.Disc;
import euler.utilities.Combination;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * <p>Title: PiercingExt</p>
 *
 * <p>Description: There are two tools here for assisting with  drawing arbitrary
 * Euler diagrams using the Piercing construction.
 * </p>
 *
 * <p>The static method collectAreas collects the areas of those zones in a set
 * of shapes that are not zones of a specification of an Euler Diagram.</p>
 *
 * <p>The constructor strips curves from the specification until a Piercing
 * diagram remains, then adds the stripped curves back to its construction.</p>
 *
 */

public class PiercingExt {

    /**
     * The spec as given; stripping starts from it and main hands it to the viewer.
     */
    protected String sourceSpec = null;

    /**
     * Starts as the diagram of the full spec, is replaced after each strip, and ends as the
     * piercing diagram whose construction addCurves builds.
     */
    private PiercingDiagram diagram = null;
    /**
     * Curves in strip order; entry i was removed from steps entry i, which addCurves relies on
     * when pairing them.
     */
    private ArrayList placedCurves = null;
    /**
     * Curves of the full spec's diagram; nextStep sets the used flag on these, so a forced or
     * split curve is stripped at most once.
     */
    private ArrayList diagramCurves = null;

    /**
     * Null until addCurves runs at the end of the constructor; getConstruction returns it.
     */
    protected Construction construction = null;

    /**
     * Entry 0 is the full spec and entry k the spec after k strips, so it always holds one more
     * entry than placedCurves.
     */
    private ArrayList steps = new ArrayList();
    /**
     * Curve names occurring in at least one unseparated pair, in first-seen order.
     */
    private ArrayList vertices = new ArrayList();
    /**
     * Curves present in every zone when the spec has at least two curves; nextStep reads only the
     * first entry, addCurves tests membership.
     */
    private ArrayList forcedNames = new ArrayList();
    /**
     * Names of accepted split curves, each with a matching SplitEntry in splitRules.
     */
    private ArrayList splitNames = new ArrayList();
    /**
     * One SplitEntry per split curve; its parts string concatenates the other curves of its split
     * components, and addCurves grows the curve's disc around those curves.
     */
    private ArrayList splitRules = new ArrayList();
    /**
     * Groups of unseparated curves built by initialize; read only through isCovered.
     */
    private ArrayList regions = new ArrayList();
    /**
     * Parsed form of sourceSpec, set in the constructor before initialize reads it.
     */
    private AbstractDiagram abstractDiagram;
    /**
     * For testing.
     */
    public static void main(String args[]) {

        // Curves a to d occur in all fifteen of their combinations, while e occurs only alone and
        // with a.
        String spec = "a b ab c ac bc abc d ad bd abd cd acd bcd abcd e ae";
        PiercingExt pe = new PiercingExt(spec);
        // The viewer receives the spec string, not the construction built by pe.
        DiagramViewer viewer = new DiagramViewer(pe.sourceSpec);
    }

    /**
     * Constructor
     */
    public PiercingExt(String spec) {

        // Order matters: initialize reads abstractDiagram and fills steps and placedCurves, which
        // addCurves then consumes.
        sourceSpec = spec;
        abstractDiagram = new AbstractDiagram(sourceSpec);
        initialize();
        addCurves();

    }

    /**
     * Collects the areas of the zones formed by the given shapes that are
     * not zones of the given spec.
     * @param shapes an ArrayList with the shapes whose zones are examined.
     *@param spec a String representing an Euler Diagram.
     *
     */
    public static ArrayList collectAreas(ArrayList shapes, String spec) {

        // Zone labels come from the keys of mapZones, while areas are fetched from the separate
        // zoneAreas map by the same label.
        ArrayList ret = new ArrayList();
        // Map zone specs to the areas
        HashMap amap = Construction.mapZones(shapes);
        // Get the zones in the input spec
        AbstractDiagram ad = new AbstractDiagram(spec);
        ArrayList zones = ad.getZones();
        HashMap zoneAreas = LabeledShape.zoneAreas(shapes);
        Iterator it = amap.keySet().iterator();
        while (it.hasNext()) {
            String zone = (String)it.next();
            // The empty zone label is skipped whatever the spec holds, and matching against the
            // spec's zones is by exact string.
            if(!zones.contains(zone) && zone.compareTo("")!=0){
                ret.add((Area)zoneAreas.get(zone));
            }
        }
        return ret;
    }

    /**
     * Given a String s, is s a region defined in regions?
     */
    private boolean isCovered(String s){
        // Matching is by substring, so with a region named "ab", both "a" and "b" count as
        // covered.
        Iterator it = regions.iterator();
        while(it.hasNext()){
            SplitEntry n  = (SplitEntry)it.next();
            if(n.name.contains(s) || n.parts.contains(s)){
                return true;
            }
        }
        return false;
    }

    /**
     * Is either ab or ba in pairs?
     */
        private static boolean containsPair(ArrayList pairs, String a, String b){
        // Pairs are unordered: once (a,b) is stored, (b,a) is treated as present.
        Iterator it = pairs.iterator();
        while(it.hasNext()){
            ZonePair zp = (ZonePair)it.next();
            // Both sides of & are evaluated, which for booleans yields the same result as &&.
            if((zp.first.compareTo(a)==0  & zp.second.compareTo(b)==0) || (zp.first.compareTo(b)==0  & zp.second.compareTo(a)==0)){
                return true;
            }
        }
        return false;
    }

    /**
     * Work out the sequence of construction pieces for the spec
     */
    private void initialize(){

          // Current spec, shrinking by one curve per nextStep call.
          String stripped = sourceSpec;

          diagram = new PiercingDiagram(sourceSpec);
          diagramCurves = diagram.getCurves();

          // If the full spec is already piercing, the strip loop below never runs and steps holds
          // only the original spec.
          boolean resolved = diagram.isPiercing();

          // Now collect some information to help generate best positions for
          // new components
          AbstractDiagram ad = abstractDiagram;

          ArrayList contours = ad.getContours();
          ArrayList zones = ad.getZones();
          // Unordered pairs of distinct curves that no zone separates.
          ArrayList pairs = new ArrayList();
          // Reset so each run starts with no split rules.
          splitRules = new ArrayList();
          // Collect the pairs that no zone separates, i.e. every zone
          // containing one of them also contains the other
          for(int i = 0 ; i < contours.size();i++){
              String curve1 = (String)contours.get(i);
              for(int j = 0 ; j < contours.size();j++){
                   String curve2 = (String)contours.get(j);
                   // inSameZones is true when no zone contains exactly one of the two curves. It
                   // is always true for a curve with itself, which the next check excludes.
                   if(inSameZones(curve1,curve2,zones)){
                     if(curve1.compareTo(curve2)!=0){
                         if(!containsPair(pairs,curve1,curve2)){
                            // With zones "ab" and "abc", a and b always occur together and give
                            // pair (a,b), while c occurs in "abc" but not in "ab", so it pairs
                            // with neither.
                            pairs.add(new ZonePair(curve1,curve2));
                            if(!vertices.contains(curve1)){
                                vertices.add(curve1);
                            }
                            if(!vertices.contains(curve2)){
                                vertices.add(curve2);
                            }
                         }
                     }
                   }
              }
          }
          // Each vertex not yet covered starts a region listing its partners; with pairs (a,b) and
          // (b,c), a starts a region with partner b, b is then covered, and c, matching neither
          // "a" nor "b", starts its own region with partner b.
          Iterator it = vertices.iterator();
          while(it.hasNext()){
              String z = (String)it.next();
              if(!isCovered(z)){
                  // create a region starting with z
                  SplitEntry se = new SplitEntry(z,"");
                  Iterator itZP = pairs.iterator();
                  while(itZP.hasNext()){
                      ZonePair pair = (ZonePair)itZP.next();
                      if(z.compareTo(pair.first)==0 || z.compareTo(pair.second)==0 ){
                          if(z.compareTo(pair.first)!=0){
                            se.addPart(pair.first);
                          } else {
                            se.addPart(pair.second);
                          }
                      }
                  }
                  regions.add(se);
              }
          }


          // Now sort the curves into forced curves and split curves

          it = contours.iterator();
          while(it.hasNext()){
              String name = (String)it.next();
              // With at least two curves, a curve present in every zone
              // is forced
              if(ad.getContours().size()>1 &&
                 PiercingDiagram.inAllZones(ad.getZones(),name)
                 && !forcedNames.contains(name)){
                  forcedNames.add(name);
              } else {
                 // For the rest of the curve names, test for split components
                 ArrayList result = PiercingDiagram.splitComponents(name,ad);
                 // result2 holds the curves occurring in the split components; a candidate needs
                 // at least two components and exactly one more curve than components, such as two
                 // components over three curves.
                 ArrayList result2 = AbstractDiagram.contoursOf(result);
                 if(result.size()>1 && result.size() == (result2.size()-1)){
                   // Stays true only if each other curve occurs in exactly one zone of the full
                   // spec, since thisFilteredZones gets one entry per zone containing it.
                   boolean isAllSplit = true;
                   // Collects the other curves, such as "bc", to become the rule's parts.
                   String commonCompoundPart = "";
                   Iterator its2 = result2.iterator();
                   while(its2.hasNext()){
                      String curve = (String)its2.next();
                      if(curve.compareTo(name)!=0){
                         commonCompoundPart+=curve;
                         ArrayList thisFilteredZones = new ArrayList();
                         Iterator all = ad.getZones().iterator();
                         while(all.hasNext()){
                            String comp = (String)all.next();
                            // Zone membership is a substring test, which matches curves only when
                            // labels are single characters.
                            if(comp.contains(curve)){
                               thisFilteredZones.add(PiercingDiagram.removeCurve(comp,curve));
                            }
                          }
                         if(thisFilteredZones.size()!=1){
                              isAllSplit = false;
                         }
                     }
                   }
                   if(isAllSplit){
                       SplitEntry sr = new SplitEntry(name,commonCompoundPart);
                       splitRules.add(sr);
                       splitNames.add(name);
                   }

                 }

            }

          }

          // Main loop : strip curves until the spec is a piercing diagram
          placedCurves = new ArrayList();
          // The unstripped spec goes in first so steps stays one entry ahead of placedCurves.
          steps.add(stripped);
          // Each pass strips exactly one curve; the loop ends only once PiercingDiagram reports
          // the stripped spec as piercing.
          while(!resolved){
               stripped = nextStep(stripped);
               diagram = new PiercingDiagram(stripped);
               resolved = diagram.isPiercing();
               steps.add(stripped);
          }

    }

    /**
     * Removes the next curve from the spec and returns the remaining spec
     */
    private String nextStep(String stripped){

        // Three tiers are tried in turn: the first forced curve, then split curves, then a curve
        // picked from the current diagram's piercings.
        String nextName = null;
        PiercingCurve nextCurve = null;

        // Only the first forced name is tried; once it is used, later calls fall straight through
        // to the split curves.
        if(forcedNames.size()>0){
            nextName = (String)forcedNames.get(0);
            // Looked up in the full diagram's curves, so the used flag persists across calls.
            nextCurve = findCurve(nextName, diagramCurves);
            if(nextCurve!=null && !nextCurve.isUsed()){
                   nextCurve.setUsed(true);
                   placedCurves.add(nextCurve);
                   // Forced and split curves are removed with remainderAfter.
                   return remainderAfter(nextCurve,stripped);
            }
        }

        // Split curves are tried in the order initialize accepted them; the first unused one is
        // stripped.
        if(splitNames.size()>0){
            Iterator itS = splitNames.iterator();
            while(itS.hasNext()){
               nextName =(String)itS.next();
               nextCurve = findCurve(nextName, diagramCurves);
               if(nextCurve!=null && !nextCurve.isUsed()){
                   nextCurve.setUsed(true);
                   placedCurves.add(nextCurve);
                   return remainderAfter(nextCurve,stripped);
               }
            }
        }

        // Re-parses the current spec; each piercing's label marks its curve in this fresh diagram,
        // not in diagramCurves.
        PiercingDiagram pd = new PiercingDiagram(stripped);
        ArrayList piercings = pd.getPiercings();
        ArrayList pcd = pd.getCurves();

        Iterator it = piercings.iterator();
        while(it.hasNext()){
            Geometry piercing = (Geometry)it.next();
            String name = piercing.getLabel();
            PiercingCurve pci = findCurve(name,pcd);
            pci.setMarked(true);
        }

        // Every resolved, unmarked curve overwrites nextCurve, so the one latest in pcd wins.
        it = pcd.iterator();
        while(it.hasNext()){
            PiercingCurve p = (PiercingCurve)it.next();
            if(isResolved(p,pcd)){
                if(!p.isMarked()){
                   nextCurve = p;
                }
            }
        }

        // Take the last resolved curve that is not marked
        placedCurves.add(nextCurve);
        // This tier is not flagged used, since pcd is rebuilt on every call, and it is removed
        // with remainderAfterSplit.
        return remainderAfterSplit(nextCurve,stripped);
    }


    /**
     * Adds the stripped curves back to the construction, the last stripped
     * curve first.
     */
    private void addCurves(){

        // One curve to restore per strip step.
        int maxInt = placedCurves.size();

        // diagram is the final piercing diagram left by initialize.
        construction = diagram.buildConstruction();

        // Curve i was stripped from steps entry i, so restoring the last-stripped curve first
        // rebuilds each earlier spec on top of the later drawing.
        for(int i =  maxInt-1 ; i >=0 ; i--){

               String rmSpec  = (String)steps.get(i);
               PiercingCurve curveToAdd = (PiercingCurve)placedCurves.get(i);

               String name = curveToAdd.getLabel();

               ArrayList toAdd  = new ArrayList();
               // The spec before this curve was removed, whose zones show where the curve must go.
               AbstractDiagram a = new AbstractDiagram(rmSpec);
               ArrayList splitComponents = new ArrayList();
               System.out.println("curve to add: "+name);
               // Recomputed each pass from the current shapes, so it includes curves restored in
               // earlier passes.
               HashMap h = Construction.zonePolygons(construction.getShapes());
               Iterator it = construction.getShapes().iterator();
               // Union of every shape's area; the discs collected in bounds are what fitsFree
               // tests forced curves against.
               Area allArea = new Area();
               ArrayList bounds = new ArrayList();
               while(it.hasNext()){
                   LabeledShape lc = (LabeledShape)it.next();
                   allArea.add(lc.getArea());
                   bounds.add(lc.getDisc());
               }
               Rectangle r = allArea.getBounds();

               // Half the larger side of the bounding box; a 200 by 120 box gives 100.
               double halfWidth =   r.getHeight() / 2;
               if(r.getWidth()>r.getHeight()){
                   halfWidth =   r.getWidth() / 2;
               }

               // Forced curve: a disc centred on the drawing is grown until fitsFree accepts it
               // against every existing disc.
               if(forcedNames.contains(name)){
                 // The first radius is halfWidth+15, 115 for that box; after each rejection
                 // halfWidth rises by 20 and the radius becomes halfWidth+150, giving 270, then
                 // 290, and so on.
                 Disc d = new Disc((int)r.getCenterX(),(int)r.getCenterY(),(int)halfWidth+15,50);
                 while(!fitsFree(d,bounds)){
                   halfWidth+=20;
                   d = new Disc((int)r.getCenterX(),(int)r.getCenterY(),(int)halfWidth+150,50);
                 }
                 toAdd.add(new LabeledShape(name,d));
               } else if(splitNames.contains(name)){
                 // Split curve: the disc is centred on the union of the shapes named in the rule's
                 // parts and tested only against their discs.
                 Area partsArea = new Area();
                 ArrayList bds = new ArrayList();
                 Iterator its = splitRules.iterator();
                 String parts = null;
                 while(its.hasNext()){
                    SplitEntry sr =(SplitEntry)its.next();
                    if(sr.name.compareTo(name)==0){
                        // If several rules share this name, the last one wins. With none, partsArea
                        // stays empty.
                        parts = sr.parts;
                    }
                 }
                 if(parts!=null){
                   Iterator its2 = construction.getShapes().iterator();
                   while(its2.hasNext()){
                      LabeledShape lc = (LabeledShape)its2.next();
                      // Substring test on the concatenated parts, so a label counts if it occurs
                      // anywhere in that string.
                      if(parts.contains(lc.getLabel())){
                         partsArea.add(lc.getArea());
                         bds.add(lc.getDisc());
                      }
                   }
                 }
                 r = partsArea.getBounds();
                 halfWidth =   r.getHeight() / 2;
                 if(r.getWidth()>r.getHeight()){
                    halfWidth =   r.getWidth() / 2;
                 }
                 // Radius starts at halfWidth+10 and grows by 20 per rejection.
                 Disc d = new Disc((int)r.getCenterX(),(int)r.getCenterY(),(int)halfWidth+10,50);
                 while(!fitsFree(d,bds)){
                   halfWidth+=20;
                   d = new Disc((int)r.getCenterX(),(int)r.getCenterY(),(int)halfWidth+10,50);
                 }
                 toAdd.add(new LabeledShape(name,d));
               } else {
                      // General curve: each previous-spec zone containing the curve, with the
                      // curve removed, names a current zone that must receive a piece of the new
                      // curve.
                      Iterator itS = a.getZones().iterator();
                      ArrayList filteredZones = new ArrayList();
                      while(itS.hasNext()){
                         String comp = (String)itS.next();
                         if(comp.contains(name)){
                            filteredZones.add(PiercingDiagram.removeCurve(comp,name));
                         }
                      }
                      ArrayList testPair = null;
                      // Each pass places one disc for the group findSplitPair returns and drops
                      // that group's zones; it stops when no group is found.
                      do{
                         testPair =   findSplitPair(filteredZones);
                         LabeledShape newC = null;
                         if(testPair != null){
                            if(testPair.size() == 4){

                                // Curves common to all four zones are stripped; for zones "c",
                                // "ac", "bc" and "abc", c goes, leaving "", "a", "b" and "ab", so
                                // letter1 and letter2 are a and b.
                                ArrayList w = testPair;
                                ArrayList nonCompound = AbstractDiagram.contoursOf(w);
                                Iterator itC = nonCompound.iterator();
                                while(itC.hasNext()){
                                    String currComp = (String)itC.next();
                                    if(PiercingDiagram.inAllZones(testPair,currComp)){
                                          w = removeCurveFromAll(currComp,w);
                                    }
                                }
                                ArrayList x =   AbstractDiagram.contoursOf(w);
                                String letter1 = (String)x.get(0);
                                String letter2 = (String)x.get(1);

                                LabeledShape lc1 = construction.getShape(letter1);
                                LabeledShape lc2 = construction.getShape(letter2);
                                if(lc1!=null && lc2 !=null){
                                   // is1 holds two points as x,y rows; the first lying inside any
                                   // of the four zone polygons gets a disc of radius 20.
                                   double[][] is1 = Geometry.intersections(lc1.getDisc(),lc2.getDisc());
                                   if(is1!=null){
                                       ArrayList testZones = new ArrayList();
                                       Iterator itt = testPair.iterator();
                                       while(itt.hasNext()){
                                           String tz = (String)itt.next();
                                           testZones.add((Polygon)h.get(tz));
                                       }
                                       if(PiercingExt.containsPoint(new Point2D.Double(is1[0][0],is1[0][1]),testZones)){
                                           Disc d = new Disc((int)is1[0][0],(int)is1[0][1],20,50);
                                           newC = new LabeledShape(name,d);
                                       } else if(PiercingExt.containsPoint(new Point2D.Double(is1[1][0],is1[1][1]),testZones)){
                                           Disc d = new Disc((int)is1[1][0],(int)is1[1][1],20,50);
                                           newC = new LabeledShape(name,d);
                                       }
                                       if(newC!=null){
                                          toAdd.add(newC);
                                       } else {
                                          // If neither point lies inside a zone polygon, nothing
                                          // is added for this group, though its zones are still
                                          // dropped below.
                                          System.out.println("newC == null");
                                       }
                                   } else {
                                       System.out.println("is == null");
                                   }

                                }
                            }

                            // Two zones differing by one curve: the disc sits on the middle vertex
                            // the two zone polygons share.
                            if(testPair.size() ==  2){
                                ArrayList zone1Points = new ArrayList();
                                Polygon pZone1 = (Polygon)h.get(testPair.get(0));
                                for(int m = 0 ; m < pZone1.npoints;m++){
                                    Point p1 = new Point(pZone1.xpoints[m],pZone1.ypoints[m]);
                                    zone1Points.add(p1);
                                }
                                Polygon pZone2 = (Polygon)h.get(testPair.get(1));
                                ArrayList sharedPoints = new ArrayList();
                                for(int m = 0 ; m < pZone2.npoints;m++){
                                    Point p2 = new Point(pZone2.xpoints[m],pZone2.ypoints[m]);
                                    // Point equality compares coordinates, so shared vertices are
                                    // found by value.
                                    if(zone1Points.contains(p2)){ // find a shared point
                                       sharedPoints.add(p2);
                                    }
                                }
                                Point p = null;
                                // With no shared vertex, the middle vertex of the first zone is
                                // used, or of the second when the first is the empty zone; a
                                // polygon of 9 points gives index 4.
                                if(sharedPoints.size()==0){
                                    if(((String)testPair.get(0)).compareTo("")!=0){
                                        p = new Point(pZone1.xpoints[pZone1.npoints/2],pZone1.ypoints[pZone1.npoints/2]);
                                    } else {
                                        p = new Point(pZone2.xpoints[pZone2.npoints/2],pZone2.ypoints[pZone2.npoints/2]);
                                    }
                                } else {
                                    p = (Point)sharedPoints.get(sharedPoints.size()/2);
                                }
                                Disc d = new Disc(p.x,p.y,10,50);
                                toAdd.add(new LabeledShape(name,d));
                            }
                            // Handled zones are removed so that findSplitPair cannot return the
                            // same group on the next pass.
                            ArrayList newF = new ArrayList();
                            Iterator itj = filteredZones.iterator();
                            while(itj.hasNext()){
                                String zn = (String)itj.next();
                                if(!testPair.contains(zn)){
                                    newF.add(zn);
                                }
                            }
                            filteredZones = newF;
                        }
                      } while(testPair!=null);

                      // Zones left over each get a disc centred in the zone polygon's bounding
                      // box, with a radius of a quarter of its smaller side and at least 5; a 40
                      // by 16 box gives 4, raised to 5.
                      Iterator itg = filteredZones.iterator();

                      while(itg.hasNext()){
                           String remainingZone = (String)itg.next();
                           Polygon y = (Polygon)h.get(remainingZone);
                         // A zone with no polygon in h is reported on standard output.
                         if(y==null){
                             System.out.println("add "+name+" split zone "+remainingZone+" failed");
                         }
                           PolygonBounds pb = new PolygonBounds(y);
                           r = pb.getBounds();
                           halfWidth =   r.getHeight() / 4;
                            if(r.getWidth()<r.getHeight()){
                            halfWidth =   r.getWidth() / 4 ;
                            }
                            if(halfWidth<5){
                               halfWidth = 5;
                            }
                            Disc d = new Disc((int)r.getCenterX(),(int)r.getCenterY(),
                                             (int)halfWidth,50);
                            toAdd.add(new LabeledShape(name,d));
                     }

               }

               // Shapes are added only after placement, so every polygon in h describes the
               // drawing without this curve.
               if(toAdd.size()>0){
                  Iterator iti = toAdd.iterator();
                  while(iti.hasNext()){
                     LabeledShape lci = (LabeledShape)iti.next();
                     construction.addShape(lci);
                  }
               }

        }

     }

     /**
      * True if p lies inside any polygon; a point on an edge follows the java.awt.Shape insideness
      * rule.
      */
     private static boolean containsPoint(Point2D.Double p, ArrayList testZones){

        Iterator it = testZones.iterator();
        while(it.hasNext()){

            Polygon y  = (Polygon)it.next();
            if(y.contains(p)){
                return true;
            }
        }
        return false;
    }

     /**
      * Returns the zones for one disc: first, any four that reduce to "", x, y and xy for two
      * curves; failing that, any two whose zoneDifference is one character long; otherwise null.
      */
     private ArrayList findSplitPair(ArrayList zones){
        if(zones.size()>=4){
            ArrayList quadruples  = PiercingExt.combinations(4,zones);
            Iterator it = quadruples.iterator();
            while(it.hasNext()){
                ArrayList q = (ArrayList)it.next();
                ArrayList w = q;
                // The candidate curves come from all of zones, not only from q.
                ArrayList nonCompound =   AbstractDiagram.contoursOf(zones);
                Iterator itC = nonCompound.iterator();
                while(itC.hasNext()){
                    String currComp = (String)itC.next();
                    if(PiercingDiagram.inAllZones(q,currComp)){
                          w = removeCurveFromAll(currComp,w);
                    }
                }
                ArrayList x =   AbstractDiagram.contoursOf(w);
                if(x.size()==2){
                    String letter1 = (String)x.get(0);
                    String letter2 = (String)x.get(1);
                    // Both concatenation orders are tested because a zone label may list the two
                    // curves either way round.
                    if(w.contains(letter1) && w.contains(letter2) && w.contains("") &&
                      ((w.contains(letter1+letter2) ||
                        (w.contains(letter2+letter1))))){
                         return q;
                    }
                }
            }

            // Try pairs ...
            ArrayList pairs = PiercingExt.combinations(2,zones);
            Iterator its = pairs.iterator();
            while(its.hasNext()){
                 ArrayList a = (ArrayList)its.next();
                 String b = DualGraph.zoneDifference((String)a.get(0),(String)a.get(1));
                 if(b.length()==1){
                    return a;
                 }
            }

        }
        if(zones.size()>=2){
            ArrayList pairs = PiercingExt.combinations(2,zones);
            Iterator it = pairs.iterator();
            while(it.hasNext()){
                  ArrayList a = (ArrayList)it.next();
                  String b = DualGraph.zoneDifference((String)a.get(0),(String)a.get(1));
                  if(b.length()==1){
                      return a;
                  }
            }
            return null;
        }
        // Fewer than two zones leave nothing to pair.
        return null;

    }

    /**
     * Get all pairs or combinations ...
     */
    private static ArrayList combinations(int m , ArrayList mem){
          // Each index array from Combination is mapped to the strings at those positions in mem.
          ArrayList ret = new ArrayList();
          Combination curComb = new Combination(m,mem.size());
          int curr [] = curComb.next();
          while(curr!=null){
              ArrayList x = new ArrayList();
              for(int i = 0 ; i < curr.length ; i++){
                 String w = (String)mem.get(curr[i]);
                 x.add(w);
              }
              // The next array is fetched before x is stored, so the last combination is still
              // added when next returns null.
              curr = curComb.next();
              ret.add(x);
          }
          return ret;
    }


    /**
     * See if this disc fits without interfering with any of the other discs
     */
    private static boolean fitsFree(Disc d,ArrayList all){
          // A disc fits only if it has no boundary intersection with any listed disc and
          // areDisjoint accepts their shapes; an empty list always fits.
          Iterator it = all.iterator();
          while(it.hasNext()){
              Disc d2 = (Disc)it.next();
              double[][] is = Geometry.intersections(d, d2);
              if(is!=null){
                  return false;
              }
              if(!LabeledShape.areDisjoint(d.getShape(),d2.getShape())){
                  return false;
              }
          }
          return true;
    }

    /**
     * Returns the construction built during the constructor.
     */
    public final Construction getConstruction(){
        return construction;
    }

    /**
     * Find s in curves ...
     */
    private static PiercingCurve findCurve(String s, ArrayList curves){
          // Linear search by exact label, returning the first match or null.
          Iterator it = curves.iterator();
          while(it.hasNext()){
              PiercingCurve c = (PiercingCurve)it.next();
              if(c.getLabel().compareTo(s)==0){
                  return c;
              }
          }
          return null;
    }

    /**
     * Is c resolved?
     */
    private boolean isResolved(PiercingCurve c, ArrayList curves){
         // Each character of the parents string is looked up as a curve label in curves, the
         // curves of the diagram that c belongs to.
         // The curve counts as resolved when it has no parents or all of them are marked.
         String parents = c.getParents();
         if(parents.length()>0){
             for(int i = 0 ;i  < parents.length();i++){
                 // Each parent is one character, so this lookup works only for one-letter curve
                 // labels.
                 Character ch = Character.valueOf(parents.charAt(i));
                 PiercingCurve p = PiercingExt.findCurve(ch.toString(),curves);
                 if(!p.isMarked()){
                    return false;
                 }
             }
             return true;
         } else {
             return true;
         }
    }

    /**
     * Each zone loses the curve and is kept unless that result is already in out, so merged zones
     * appear once; removing c from "a ac b" gives "a b ".
     */
    private static String remainderAfter(PiercingCurve nextCurve, String spec){
          AbstractDiagram ab = new AbstractDiagram(spec);
          String nextCurveName = nextCurve.getLabel();
          ArrayList zones = ab.getZones();
          String out = "";
          Iterator it = zones.iterator();
          while(it.hasNext()){
              String s = (String)it.next();
              // out is re-parsed for every zone, so the duplicate check sees everything added so
              // far.
              AbstractDiagram currOut = new AbstractDiagram(out);
              if(!s.contains(nextCurveName) && currOut.getZones().contains(nextCurveName)){
                  out+= s+" ";
                  continue;
              }
              String split = PiercingDiagram.removeCurve(s,nextCurveName);
              if(!currOut.getZones().contains(split)){
                  out+= split+" ";
              }
         }
         return out;
    }

    private static String remainderAfterSplit(PiercingCurve nextCurve, String spec){
          AbstractDiagram ab = new AbstractDiagram(spec);
          String nextCurveName = nextCurve.getLabel();
          ArrayList zones = ab.getZones();
          String out = "";
          ArrayList splitWrtNext = PiercingDiagram.splitComponents(nextCurve.getLabel(),ab);
          String smallest = (String)splitWrtNext.get(0);
          // With a single split component, zones merge without duplicates, much as in
          // remainderAfter.
          if(splitWrtNext.size()==1){
            Iterator it = zones.iterator();
            while(it.hasNext()){
                String s = (String)it.next();
                AbstractDiagram currOut = new AbstractDiagram(out);
                if(!s.contains(nextCurveName) && !currOut.getZones().contains(nextCurveName)){
                    out+= s+" ";
                    continue;
                }
                String split = PiercingDiagram.removeCurve(s,nextCurveName);
                if(!currOut.getZones().contains(split)){
                    out+= split+" ";
                }
            }
          } else {
            // With several components, zones without the curve are copied unchanged, zones with it
            // lose it, and the zone equal to the curve alone is dropped; no duplicate check is
            // made here.
            Iterator it = zones.iterator();
            while(it.hasNext()){
                String s = (String)it.next();
                if(!s.contains(nextCurveName)){
                    out+= s+" ";
                    continue;
                }
                if(s.contains(nextCurveName)){
                    if(s.compareTo(nextCurveName)!=0){
                       String split1 = PiercingDiagram.removeCurve(s,nextCurveName);
                       out+= split1+" ";
                    }
                }
            }
          }
         return out;
    }

    /**
     * Removes the curve h from every zone in z
     * @param h
     * @param z
     * @return ArrayList
     */
    private static ArrayList removeCurveFromAll(String h, ArrayList z){
        // Builds a new list in the same order; z is left as it is and duplicates are kept.
        ArrayList ret = new ArrayList();
        Iterator it2 = z.iterator();
        while(it2.hasNext()){
             String z2 = (String)it2.next();
             ret.add(PiercingDiagram.removeCurve(z2,h));
        }
        return ret;
    }

    /**
     * Substring test per zone; true for an empty zone list, and with zones "ab", "abc" and "c", a
     * and b give true while a and c give false.
     */
    private static boolean inSameZones(String z1, String z2,ArrayList zones){
        Iterator it = zones.iterator();
           while(it.hasNext()){
               String zone = (String)it.next();
               if(zone.contains(z1) && !zone.contains(z2)){
                   return false;
               } else  if(!zone.contains(z1) && zone.contains(z2)){
                return false;
               }
           }
           return true;
    }
}
