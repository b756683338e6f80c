package euler;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;

import euler.polygon.Disc;
import pjr.graph.CycleSet;
import pjr.graph.GeometryUtils;
import pjr.graph.GraphEdge;
import pjr.graph.GraphNode;

/**
 * Contours layout is performed here. This class subclasses DiagramChecker.
 *
 * A planar graph with cut-points is built from the dual graph, contours are assigned to the
 * vertices of its triangular faces, and the cut-points of each contour are linked into a cycle.
 */
public final class ContourLayout extends DiagramChecker
{
 /**
  * Constructs a contour layout of a given dual graph of an abstract diagram.
  */
 public ContourLayout(DualGraph dualGraph)
 {
   super(dualGraph);
 }

 /**
  * Generates a planar graph with cut-points
  */
 @Override
 public final void prepareGraph()
 {
  dualGraph.computeCycles();
  planarGraph = dualGraph.generatePlanarGraph();

  planarGraph.computeCycles();

  // the cycle G is taken from the computed cycles, or from the graph if there are none
  ArrayList<GraphNode> G;
  CycleSet cycles = planarGraph.getCycles();
  if (cycles == null)
   G = planarGraph.findCycle();
  else
   G = cycles.getOuterCycle();

  // subdivide the edges in G
  DiagramChecker.subdivideEdges(planarGraph, 100, G);

  // The broken edges and copies exist only so the cycles found on the combined graph include them;
  // they are removed below before cut-points are added.
  ArrayList<GraphNode> subdivided = breakEdges(planarGraph);
  ArrayList<GraphEdge> copies = copyEdges(planarGraph);
  // combine G and G'
  DiagramChecker.combineGraphs(planarGraph);
  planarGraph.computeCycles(); // compute cycles again
  CycleSet newCycles = planarGraph.getCycles();
  // The cycles of the combined graph are kept in newCycles; the graph's own cycles are cleared
  // before its temporary vertices and edges are removed.
  planarGraph.clearCycles();

  // remove the broken edges and vertices again
  for (GraphNode vertex: subdivided)
   planarGraph.removeNode(vertex);
  for (GraphEdge copy: copies)
   planarGraph.removeEdge(copy);

  // fill faces with cut-points
  DiagramChecker.addCutPoints(planarGraph, newCycles);

  resolveContours();
 }

 /**
  * Assigns contours to the vertices of the triangles, links the cut-points and then optionally
  * smooths the contours and clips them to their polygons.
  */
 @Override
 public final void resolveContours()
 {
  clearCutPoints();
  ArrayList<Node> vertices = planarGraph.getVertices();
  ArrayList<Triangle> triangles = planarGraph.getTriangles();
  // Vertices without edges are seeded first: an empty label gets no contours, a one-character
  // label gets itself as its only contour.
  for (Node node : vertices)
  {
   if (node.getEdges() == null && node.getLabel().length() == 0)
    node.setContours(new ArrayList<String>());
  }
  for (Node node : vertices)
  {
   if (node.getEdges() == null && node.getLabel().length() == 1)
   {
    ArrayList<String> leafSet = new ArrayList<String>();
    leafSet.add(node.getLabel());
    node.setContours(leafSet);
   }
  }

  int change = 1;

  // repeat until no triangle has exactly one unassigned vertex
  while (change != 0)
  {
   change = 0;
   for (Triangle tri : triangles)
   {
    Node T0 = tri.getFirstVertex();
    Node T1 = tri.getSecondVertex();
    Node T2 = tri.getThirdVertex();
    ArrayList<Edge> C0 = T0.getEdges();
    ArrayList<Edge> C1 = T1.getEdges();
    ArrayList<Edge> C2 = T2.getEdges();

    if (C0 == null && C1 != null && C2 != null)
    {
     assignCrossingEdges(tri, T0);
     change = 1;
    }

    if (C0 != null && C1 == null && C2 != null)
    {
     assignCrossingEdges(tri, T1);
     change = 1;
    }

    if (C0 != null && C1 != null && C2 == null)
    {
     assignCrossingEdges(tri, T2);
     change = 1;
    }
   }
  }
  // Linking waits until every crossing is resolved, and shapes are built after smoothing so they
  // use the smoothed positions.
  linkCutPoints();

  // step 2, if requested, reconfigure edges. do this after all crossings are resolved.
  if (relaxed)
   smoothEdgeAngles();
  createContourShapes();

  // step 3, if requested, clip edges to fit inside of their respective polygons
  if (clipToPolygons)
   clipContours();
 }
 private void clipContours()
 {
  for (LabeledShape contour : getContourShapes())
  {
   String label = contour.getLabel();
   Node node = planarGraph.findVertex(label);
   Corner corner0 = node.getCorners(label).get(0);
   Corner corner = null;
   while (corner0 != corner) // traverse cycle defined by label
   {
    if (corner == null) corner = corner0;
    Edge edge0 = corner.getEdge();
    Node.positionCutPoint(edge0, 0.1);
    corner = corner.getNext();
   }
   Polygon containingPolygon = contour.getContainingPolygon(planarGraph);
   // Each cut-point on this contour's cycle is repositioned before the shape is read, so the shape
   // and its containing polygon reflect those positions.
   Polygon startingShape = contour.getShape(planarGraph);
   Polygon newShape = Disc.fitInside(startingShape, containingPolygon);
   // If no fitted shape is returned, the contour keeps its current shape.
   if (newShape != null) contour.setShape(newShape);
  }
 }
 /**
  * Assigns an order of contours to the given vertex of the triangle, choosing the contour with the
  * most crossings and the position for it that gives the most valid crossings.
  */
 private void assignCrossingEdges(Triangle tri, Node node)
 {
  CycleSet crossingPoints = tri.getCrossingPoints();
  ArrayList<String> contourNames = node.getContourNames();
  String crossingLabel = "";
  ArrayList<String> crossingGroup = new ArrayList<String>();
  for (String label : contourNames)
  {
   ArrayList<String> possibleNeighbours = new ArrayList<String>();
   for (String label2 : node.getContourNames())
   {
    if (label.equals(label2)) continue;
    String crossingLabels = label + label2;
    // Pair keys are ordered by first character, so "b" and "a" both give "ab".
    if (label.charAt(0) > label2.charAt(0)) crossingLabels = label2 + label;
    if (crossingPoints != null && crossingPoints.getCrossings().contains(crossingLabels))
     possibleNeighbours.add(label2);
   }
   // Strict comparison keeps the first contour among ties; crossingLabel stays at its initial
   // literal if no contour has a crossing neighbour.
   if (possibleNeighbours.size() > crossingGroup.size())
   {
    crossingLabel = label;
    crossingGroup = possibleNeighbours;
   }
  }

  //now assign contours to the cutpoints
  GraphNode NA = node.getFrom();
  GraphNode NB = node.getTo();

  Node NBN = tri.getOtherVertex(NB, node);
  Node NAN = tri.getOtherVertex(NA, node);
  ArrayList<Edge> NBCL = new ArrayList<Edge>(NBN.getEdges());
  ArrayList<Edge> NACL = new ArrayList<Edge>(NAN.getEdges());
  // Each list is reversed when the shared node sits at the other end of the neighbouring vertex,
  // so both are ordered the same way relative to node.
  if (NB == NBN.getTo()) // care if cl is reversed
   Collections.reverse(NBCL);
  if (NA == NAN.getFrom())
   Collections.reverse(NACL);

  ArrayList<Edge> NBandA = new ArrayList<Edge>(NBCL);
  NBandA.addAll(NACL);
  Collections.reverse(NBandA);

  // Identity holds only while crossingLabel still refers to the initial literal, i.e. no crossing
  // contour was chosen.
  if (crossingLabel == "") // a zero configuration
  {
   ArrayList<String> outsideLabels = new ArrayList<String>();
   for (Edge NBAE : NBandA)
   {
    // Only cut-points with exactly one corner give a label; others are reported and skipped.
    if (NBAE.getCorners().size() == 1)
    {
     String outsideLabel = NBAE.getCorners().get(0).getLabel();
     if (contourNames.contains(outsideLabel) && !outsideLabels.contains(outsideLabel))
      outsideLabels.add(outsideLabel);
    }
    else
    {
     System.out.println("In WellFormedConcreteContour - found a concurrent CutPoint: "+NBAE);
    }
   }
   node.setContours(outsideLabels);
  }
  else // a one configuration
  {
   ArrayList<String> outsideLabels = new ArrayList<String>();
   for (Edge NBAE : NBandA)
   {
    if (NBAE.getCorners().size() == 1)
    {
     String outsideLabel = NBAE.getCorners().get(0).getLabel();
     if (!outsideLabel.equals(crossingLabel))
      if (contourNames.contains(outsideLabel) && !outsideLabels.contains(outsideLabel))
       outsideLabels.add(outsideLabel);
    }
    else
    {
     System.out.println("In WellFormedConcreteContour - found a concurrent CutPoint: "+NBAE);
    }
   }
   int bestFitness = -1;
   ArrayList<String> validCrossings = new ArrayList<String>();
   ArrayList<String> bestAssignment = new ArrayList<String>(outsideLabels);
   bestAssignment.add(crossingLabel);
   // Every insertion slot is tried, size+1 in all: outside [a, b] with crossing c gives cab, acb,
   // abc.
   for (int i = 0; i <= outsideLabels.size(); i++)
   {
    ArrayList<String> crossingLabels = new ArrayList<String>(outsideLabels);
    crossingLabels.add(i, crossingLabel); // insert at a different position each time
    ArrayList<String> validConfigurationCrossings = findValidCrossings(crossingLabel,
      crossingLabels,
      NBCL, NACL);

    // A position is rejected if any crossing it produces is not already listed for this triangle.
    boolean missingCrossing = false;
    for (String crossingLabel2 : validConfigurationCrossings)
    {
     String labelCombination = crossingLabel + crossingLabel2;
     if (crossingLabel.charAt(0) > crossingLabel2.charAt(0))
      labelCombination = crossingLabel2 + crossingLabel;
     if (!crossingPoints.getCrossings().contains(labelCombination))
     {
      // contours do not intersect correctly per the intersections already present
      missingCrossing = true;
     }
    }

    if (!missingCrossing)
    {
     // Strict comparison keeps the earliest position among equally good ones.
     if (validConfigurationCrossings.size() > bestFitness)
     {
      bestFitness = validConfigurationCrossings.size();
      bestAssignment = crossingLabels;
      validCrossings = validConfigurationCrossings;
     }
    }
   }

   // -1 means every position was rejected; the crossing label then stays at the end, as set up
   // before the loop.
   if (bestFitness == -1)
   {
    System.out.println("Triangle "+tri+" no valid crossing assignment found for "+crossingLabel+
      " using default assignment");
   }
   node.setContours(bestAssignment); // a list with crossingLabel in some position in it

   for (String crossingLabel2 : validCrossings)
   {
    // Both orders are recorded so the crossing is found whichever order a later key uses.
    String labelCombination = crossingLabel2 + crossingLabel;
    String labelCombination2 = crossingLabel + crossingLabel2;
    crossingPoints.addCrossing(labelCombination);
    crossingPoints.addCrossing(labelCombination2);
   }
  }
 }
 private static ArrayList<String> findValidCrossings(String crossingLabel0,
                                                     ArrayList<String> crossingTouchLabels,
                                                     ArrayList<Edge> NBCL,
                                                     ArrayList<Edge> NACL)
 {
  ArrayList<String> candidateCrossings = new ArrayList<String>();
  // the labels of the given order followed by the labels of the cut-points of both edges
  ArrayList<String> touchLabels = new ArrayList<String>(crossingTouchLabels);
  for (Edge e : NBCL)
   touchLabels.add(e.getCorners().get(0).getLabel());
  for (Edge e : NACL)
   touchLabels.add(e.getCorners().get(0).getLabel());
  String crossingTouchWord = new String();
  for (String str1 : touchLabels)
   crossingTouchWord += str1;
  ArrayList<String> sortedLabels = new ArrayList<String>(touchLabels);
  Collections.sort(sortedLabels);
  AbstractDiagram.removeDuplicates(sortedLabels);
  for (String crossingA : sortedLabels)
   for (String crossingB : sortedLabels)
   {
    if (crossingA.equals(crossingB)) continue;
    // Only pairs starting with crossingLabel0 count, so the result lists labels that cross it, in
    // sorted order.
    if (!crossingA.equals(crossingLabel0)) continue;
    if (CycleSet.crosses(crossingA.charAt(0),
      crossingB.charAt(0),
      crossingTouchWord))
     candidateCrossings.add(crossingB);
   }

  return candidateCrossings;
 }
 /**
  * Links the corners of each contour into a cycle by walking from vertex to vertex through the
  * triangles.
  */
 private void linkCutPoints()
 {
  for (String label : planarGraph.getAbstractDiagram().getContours())
  {
   Node tvertex = planarGraph.findVertex(label);
   if (tvertex == null) continue;

   Corner startCorner = tvertex.getCorners(label).get(0);
   Corner corner = startCorner;
   Corner nextCorner = null;
   Triangle previousTriangle = null;

   // At least two triangles are needed to move on; the walk stops once it returns to the start
   // corner.
   while (nextCorner != startCorner && tvertex.getTriangles().size() >= 2)
   {
    Triangle tri = tvertex.getTriangles().get(0);
    // The triangle just walked through is skipped so the walk does not turn back.
    if (tri == previousTriangle) tri = tvertex.getTriangles().get(1);

    Node nextNode = tri.getOtherVertex(tvertex.getFrom(), tvertex);
    ArrayList<Corner> nextCorners = nextNode.getCorners(label);

    // If the vertex reached through the From end has no corner for this label, the one reached
    // through the To end is used.
    if (nextCorners.size() == 0)
    {
     nextNode = tri.getOtherVertex(tvertex.getTo(), tvertex);
     nextCorner = nextNode.getCorners(label).get(0);
    }
    else
     nextCorner = nextCorners.get(0);

    corner.setNext(nextCorner);
    nextCorner.setPrevious(corner);

    tvertex = nextNode;
    previousTriangle = tri;
    corner = nextCorner;
   }
  }
 }

 private void smoothEdgeAngles()
 {
  for (int i = 0; i <= 4; i++) // means up to 5 smooths total
  {
   for (String contourName : getDualGraph().getAbstractDiagram().getContours())
   {
    Node tvertex = planarGraph.findVertex(contourName);
    Corner start = tvertex.getCorners(contourName).get(0);
    Corner corner = null;
    int cornerCount = 0;
    while (start != corner)
    {
     if (corner == null) corner = start;
     Edge e0 = corner.getEdge();
     Node.positionCutPoint(e0, 0.3);
     cornerCount++;
     corner = corner.getNext();
    }
    // Target interior angle of a regular polygon with that many corners: 4 gives pi/2, 6 gives
    // 2pi/3.
    double edgeAngle = Math.PI*(cornerCount-2)/cornerCount;
    for (int i0 = 0; i0 < 50; i0++)
    {
     // Step size falls from 50 to 1, so later iterations make finer moves.
     double scalar = 50 - i0;
     corner = null;
     while (start != corner)
     {
      if (corner == null) corner = start;
      Corner neighborCorner = corner.getNext();
      adjustVertex(corner, edgeAngle, scalar);
      corner = neighborCorner;
     }
     // A backward pass follows the forward one so neither direction of travel is favoured.
     corner = null;
     while (start != corner)
     {
      if (corner == null) corner = start;
      Corner neighborCorner0 = corner.getPrevious();
      adjustVertex(corner, edgeAngle, scalar);
      corner = neighborCorner0;
     }
    } // end for loop
    // Final positions are stored as both last and original positions.
    corner = null;
    while (start != corner)
    {
     if (corner == null) corner = start;
     Corner neighborCorner = corner.getNext();
     Edge e0 = corner.getEdge();
     Point p = e0.getPosition();
     e0.setLastPosition(p);
     e0.setOriginalPosition(p);
     corner = neighborCorner;
    }
   }
  }
 }
 private void adjustVertex(Corner corner, double edgeAngle, double scalar)
 {
  Node tvertex = corner.getEdge().getNode();
  GraphNode A = tvertex.getFrom();
  GraphNode B = tvertex.getTo();
  double distx = Math.abs(B.getX()-A.getX());
  double disty = Math.abs(B.getY()-A.getY());
  // The ratios sum to 1, so the step is split by the edge's slope: A (0,0), B (30,10) and scalar
  // 40 give a move of (30, 10).
  double ratiox = distx/(distx+disty);
  double ratioy = disty/(distx+disty);
  double moveX = scalar*ratiox;
  if (B.getX() < A.getX())
   moveX = 0 - moveX;
  double moveY = scalar*ratioy;
  if (B.getY() < A.getY())
   moveY = 0 - moveY;

  Point p = corner.getEdge().getPosition();
  double energy = computeEnergy(corner, edgeAngle);

  Point2D.Double point01 = new Point2D.Double((p.x+moveX), (p.y+moveY));
  Point2D.Double point02 = new Point2D.Double((p.x-moveX), (p.y-moveY));

  int x1 = GeometryUtils.round(point01.x);
  int y1 = GeometryUtils.round(point01.y);

  int x2 = GeometryUtils.round(point02.x);
  int y2 = GeometryUtils.round(point02.y);

  Point point1 = new Point(x1, y1);
  Point point2 = new Point(x2, y2);

  // Both candidates are projected onto the line between the two node centres, so the cut-point
  // stays on its edge.
  Point p1 = GeometryUtils.nearestPointOnLine(point1, A.getCentre(), B.getCentre());
  Point p2 = GeometryUtils.nearestPointOnLine(point2, A.getCentre(), B.getCentre());

  // A candidate is only tried if it lies within the edge's limits; the forward move is kept only
  // if it strictly lowers the energy, otherwise the old position is restored and the backward move
  // is tried.
  if (GeometryUtils.isBetween(p1, corner.getEdge().getFirstLimit(), corner.getEdge().getSecondLimit()))
  {
   corner.getEdge().setPosition(p1);
   double energy0 = computeEnergy(corner, edgeAngle);
   // keep the first move if it lowers the energy
   if (!(energy0 >= energy))
    return;
   corner.getEdge().setPosition(p);
  }
  if (GeometryUtils.isBetween(p2, corner.getEdge().getFirstLimit(), corner.getEdge().getSecondLimit()))
  {
   corner.getEdge().setPosition(p2);
   double energy0 = computeEnergy(corner, edgeAngle);
   if (energy0 >= energy)
    corner.getEdge().setPosition(p);
  }
 }
 private double computeEnergy(Corner corner, double edgeAngle)
 {
  // Neighbours are included because moving one cut-point also changes the angles at the previous
  // and next corners.
  Corner c0 = corner.getPrevious();
  Corner c2 = corner.getNext();
  double angleError0 = computeAngleError(c0, edgeAngle);
  double angleError1 = computeAngleError(corner, edgeAngle);
  double angleError2 = computeAngleError(c2, edgeAngle);
  return angleError0*angleError0 + angleError1*angleError1 + angleError2*angleError2;
 }
 private double computeAngleError(Corner corner, double edgeAngle)
 {
  Corner neighborCorner = corner.getPrevious();
  Corner neighborCorner2 = corner.getNext();
  Point p0 = neighborCorner.getEdge().getPosition();
  Point p1 = corner.getEdge().getPosition();
  Point p2 = neighborCorner2.getEdge().getPosition();
  Node vertA = corner.getEdge().getNode();
  GraphNode A = vertA.getFrom();
  GraphNode B = vertA.getTo();
  GraphNode insideEnd = A;
  // The angle is measured toward the end node whose label contains this contour's label.
  if (B.getLabel().contains(corner.getLabel()))
   insideEnd = B;
  double angle = GeometryUtils.angle(p0, p1, p2, insideEnd.getCentre());
  double angle0 = angle;
  angle -= edgeAngle;
  angle *= angle;

  // angles above pi are penalised more
  if (angle0 > Math.PI) angle *= 10;

  return angle;
 }

}
