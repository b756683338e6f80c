package euler;

import pjr.graph.CycleSet;
import pjr.graph.Graph;
import pjr.graph.GraphEdge;
import pjr.graph.GraphNode;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The dual graph of an Euler diagram: one node per zone (labelled with its
 * contours, "" for the outside zone) and edges labelled with the one contour
 * that separates the two zones they join.
 */
public class DualGraph extends Graph {

    public DualGraph() {
    }

    /**
     * Builds the dual graph of an abstract diagram, its nodes on a circle.
     */
    public DualGraph(AbstractDiagram abstractDiagram) {
        ArrayList<String> zones = abstractDiagram.getZones();
        zones.add(0, "");
        for (int i = 0; i < zones.size(); i++) {
            double angle = 2 * Math.PI * i / zones.size();
            Point centre = new Point(250 + (int) Math.round(200 * Math.cos(angle)), 250 + (int) Math.round(200 * Math.sin(angle)));
            addNode(new pjr.graph.Node(zones.get(i), centre));
        }
        addZoneEdges();
    }

    /** joins every two nodes whose zones differ in exactly one contour by an edge labelled with it */
    public void addZoneEdges() {
        for (int i = 0; i < nodes.size(); i++) {
            for (int j = i + 1; j < nodes.size(); j++) {
                String difference = zoneDifference(nodes.get(i).getLabel(), nodes.get(j).getLabel());
                if (difference.length() == 1) {
                    addEdge(new pjr.graph.Edge((pjr.graph.Node) nodes.get(i), (pjr.graph.Node) nodes.get(j), difference));
                }
            }
        }
    }

    /** @return the abstract diagram whose zones are the node labels */
    public AbstractDiagram getAbstractDiagram() {
        StringBuilder description = new StringBuilder();
        for (GraphNode n : nodes) {
            description.append(n.getLabel()).append(' ');
        }
        return new AbstractDiagram(description.toString());
    }

    /**
     * @return a new graph with copies of the graph's nodes, at their positions,
     * and its edges added shortest first, each one left out when its straight
     * line would cross an edge already added
     */
    public static DualGraph createPlanarDual(DualGraph graph) {
        DualGraph ret = new DualGraph();
        HashMap<GraphNode, pjr.graph.Node> copies = new HashMap<GraphNode, pjr.graph.Node>();
        for (GraphNode n : graph.getNodes()) {
            pjr.graph.Node copy = new pjr.graph.Node(n.getLabel(), n.getCentre());
            copies.put(n, copy);
            ret.addNode(copy);
        }
        ArrayList<GraphEdge> sorted = new ArrayList<GraphEdge>(graph.getEdges());
        Collections.sort(sorted, new Comparator<GraphEdge>() {
            public int compare(GraphEdge e1, GraphEdge e2) {
                return Double.compare(e1.getFrom().getCentre().distance(e1.getTo().getCentre()),
                        e2.getFrom().getCentre().distance(e2.getTo().getCentre()));
            }
        });
        for (GraphEdge e : sorted) {
            pjr.graph.Edge copy = new pjr.graph.Edge(copies.get(e.getFrom()), copies.get(e.getTo()), e.getLabel());
            boolean crosses = false;
            for (GraphEdge added : ret.getEdges()) {
                crosses = crosses || linesCross(copy, added);
            }
            if (!crosses) {
                ret.addEdge(copy);
            }
        }
        return ret;
    }

    /** @return true when the straight lines of two edges without a common end meet */
    private static boolean linesCross(GraphEdge e1, GraphEdge e2) {
        if (e1.getFrom() == e2.getFrom() || e1.getFrom() == e2.getTo() || e1.getTo() == e2.getFrom() || e1.getTo() == e2.getTo()) {
            return false;
        }
        return Line2D.linesIntersect(e1.getFrom().getX(), e1.getFrom().getY(), e1.getTo().getX(), e1.getTo().getY(),
            e2.getFrom().getX(), e2.getFrom().getY(), e2.getTo().getX(), e2.getTo().getY());
    }

    /** @return the letters in exactly one of the two zones, sorted */
    public static String zoneDifference(String zone1, String zone2) {
        char[] letters = (zone1 + zone2).toCharArray();
        Arrays.sort(letters);
        StringBuilder ret = new StringBuilder();
        for (char letter : letters) {
            if ((zone1.indexOf(letter) < 0) != (zone2.indexOf(letter) < 0) && ret.indexOf(String.valueOf(letter)) < 0) {
                ret.append(letter);
            }
        }
        return ret.toString();
    }

    /** @return this graph when it is planar, else null */
    public DualGraph findPlanarDual() {
        return isPlanar() ? this : null;
    }

    /** the graph of entry crossings made by makeEntryCrossings, null before */
    private DualGraph entryCrossings = null;

    /** @return the graph of entry crossings, null until makeEntryCrossings has run */
    public DualGraph getDualGraph() {
        return entryCrossings;
    }

    /**
     * @param start null for every component, else the node whose component is wanted
     * @return a new list of the connected components, each a list of its nodes
     */
    public ArrayList getComponents(pjr.graph.Node start) {
        ArrayList<ArrayList<GraphNode>> ret = new ArrayList<ArrayList<GraphNode>>();
        HashSet<GraphNode> seen = new HashSet<GraphNode>();
        for (GraphNode first : start == null ? nodes : Collections.<GraphNode>singletonList(start)) {
            if (seen.contains(first)) {
                continue;
            }
            ret.add(component(first, nodes, seen));
        }
        return ret;
    }

    /**
     * @return the nodes reached from first through edges between members of within,
     * in the order found; each is added to seen
     */
    private ArrayList<GraphNode> component(GraphNode first, Collection<GraphNode> within, HashSet<GraphNode> seen) {
        ArrayList<GraphNode> ret = new ArrayList<GraphNode>();
        ret.add(first);
        seen.add(first);
        for (int i = 0; i < ret.size(); i++) {
            for (GraphNode next : getNeighbours(ret.get(i))) {
                if (within.contains(next) && seen.add(next)) {
                    ret.add(next);
                }
            }
        }
        return ret;
    }

    /**
     * Forgets what was derived from the nodes and edges, after they changed:
     * the entry crossings and the faces. The abstract diagram is always derived
     * afresh from the node labels.
     */
    public void refresh() {
        entryCrossings = null;
        cycles = null;
    }

    /** the edges that applyEdgeRule added */
    private ArrayList<GraphEdge> polyEdges = new ArrayList<GraphEdge>();

    /**
     * The edge rule: joins every two nodes whose labels differ in exactly one
     * contour and that are not joined yet, with an edge labelled with that
     * contour, when the graph stays planar with it. The added edges are the poly edges.
     */
    public void applyEdgeRule() {
        for (int i = 0; i < nodes.size(); i++) {
            for (int j = i + 1; j < nodes.size(); j++) {
                GraphNode n1 = nodes.get(i), n2 = nodes.get(j);
                String difference = zoneDifference(n1.getLabel(), n2.getLabel());
                if (difference.length() != 1 || getNeighbours(n1).contains(n2)) {
                    continue;
                }
                pjr.graph.Edge e = new pjr.graph.Edge((pjr.graph.Node) n1, (pjr.graph.Node) n2, difference);
                addEdge(e);
                if (isPlanar()) {
                    polyEdges.add(e);
                } else {
                    removeEdge(e);
                }
            }
        }
    }

    /**
     * Searches, by backtracking, for a cycle through every node and prints it
     * as node labels ("0" for the outside zone), or prints that there is none.
     */
    public void checkHamiltonCycle() {
        ArrayList<GraphNode> path = new ArrayList<GraphNode>();
        if (nodes.size() >= 3) {
            path.add(nodes.get(0));
        }
        if (path.isEmpty() || !extendPath(path)) {
            System.out.println("No Hamilton cycle");
            return;
        }
        StringBuilder cycle = new StringBuilder("Hamilton cycle:");
        for (GraphNode n : path) {
            cycle.append(' ').append(n.getLabel().equals("") ? "0" : n.getLabel());
        }
        System.out.println(cycle);
    }

    /** @return true when the path could be extended to a Hamilton cycle, which it then holds */
    private boolean extendPath(ArrayList<GraphNode> path) {
        ArrayList<GraphNode> next = getNeighbours(path.get(path.size() - 1));
        if (path.size() == nodes.size()) {
            return next.contains(path.get(0));
        }
        for (GraphNode n : next) {
            if (!path.contains(n)) {
                path.add(n);
                if (extendPath(path)) {
                    return true;
                }
                path.remove(path.size() - 1);
            }
        }
        return false;
    }

    /** @return true if the graph can be drawn in the plane without crossing edges */
    public boolean isPlanar() {
        return new org.jgrapht.alg.planar.BoyerMyrvoldPlanarityInspector<GraphNode, GraphEdge>(toJGraphT()).isPlanar();
    }

    /** @return a copy of this graph (the same node and edge objects) for the graph algorithms of JGraphT */
    private org.jgrapht.Graph<GraphNode, GraphEdge> toJGraphT() {
        org.jgrapht.Graph<GraphNode, GraphEdge> ret = new org.jgrapht.graph.Pseudograph<GraphNode, GraphEdge>(GraphEdge.class);
        for (GraphNode n : nodes) {
            ret.addVertex(n);
        }
        for (GraphEdge e : edges) {
            ret.addEdge(e.getFrom(), e.getTo(), e);
        }
        return ret;
    }

    /**
     * Makes the graph getDualGraph returns: one node per edge, at the edge's
     * midpoint, labelled with the contour crossed there ("" when unlabelled).
     */
    public void makeEntryCrossings() {
        entryCrossings = new DualGraph();
        for (GraphEdge e : edges) {
            Point midpoint = new Point((e.getFrom().getX() + e.getTo().getX()) / 2, (e.getFrom().getY() + e.getTo().getY()) / 2);
            entryCrossings.addNode(new pjr.graph.Node(e.getLabel() == null ? "" : e.getLabel(), midpoint));
        }
    }

    /** Removes every edge that applyEdgeRule added. */
    public void removeAllPolyEdges() {
        for (GraphEdge e : polyEdges) {
            removeEdge(e);
        }
        polyEdges.clear();
    }

    /**
     * For each contour whose zones (the nodes holding its letter) are not one
     * connected subgraph, gives every component but the first a new, unused
     * letter in its node labels and in the labels of the edges that cross into
     * it, and prints each renaming.
     */
    public void renameDisconnectedContours() {
        for (String contour : getAbstractDiagram().getContours()) {
            ArrayList<GraphNode> zones = new ArrayList<GraphNode>();
            for (GraphNode n : nodes) {
                if (n.getLabel().contains(contour)) {
                    zones.add(n);
                }
            }
            HashSet<GraphNode> seen = new HashSet<GraphNode>();
            component(zones.get(0), zones, seen);
            for (GraphNode n : zones) {
                if (seen.contains(n)) {
                    continue;
                }
                ArrayList<GraphNode> part = component(n, zones, seen);
                ArrayList<String> used = getAbstractDiagram().getContours();
                char letter = 'a';
                while (used.contains(Character.toString(letter))) {
                    letter++;
                }
                String newContour = Character.toString(letter);
                ArrayList<String> renamed = new ArrayList<String>();
                for (GraphEdge e : edges) {
                    if ((part.contains(e.getFrom()) || part.contains(e.getTo())) && e.getLabel().contains(contour)) {
                        e.setLabel(e.getLabel().replace(contour, newContour));
                    }
                }
                for (GraphNode zone : part) {
                    renamed.add(zone.getLabel());
                    char[] letters = zone.getLabel().replace(contour, newContour).toCharArray();
                    Arrays.sort(letters);
                    zone.setLabel(new String(letters));
                }
                System.out.println("Contour " + contour + " in zones " + renamed + " renamed " + newContour);
            }
        }
    }

    /** @return true if every node can be reached from every other */
    public boolean isConnected() {
        return new org.jgrapht.alg.connectivity.ConnectivityInspector<GraphNode, GraphEdge>(toJGraphT()).isConnected();
    }

    /**
     * Finds the foci: the faces of the graph's planar embedding in which more
     * than two contours must cross, that is, whose cyclic word of edge labels
     * makes two or more pairs of contours cross.
     *
     * @param print when true, each focus is printed with its word
     * @return the foci, each the list of nodes round the face; empty if there
     *         are none or the graph is not planar
     */
    public ArrayList findFoci(boolean print) {
        ArrayList<ArrayList<GraphNode>> ret = new ArrayList<ArrayList<GraphNode>>();
        ArrayList<ArrayList<GraphEdge>> faceEdges = new ArrayList<ArrayList<GraphEdge>>();
        ArrayList<ArrayList<GraphNode>> faces = embeddingFaces(toJGraphT(), faceEdges);
        if (faces == null) {
            return ret;
        }
        for (int f = 0; f < faces.size(); f++) {
            StringBuilder word = new StringBuilder();
            for (GraphEdge e : faceEdges.get(f)) {
                word.append(e.getLabel());
            }
            ArrayList<String> letters = AbstractDiagram.contoursOf(new ArrayList<String>(Arrays.asList(word.toString())));
            int crossingPairs = 0;
            for (int i = 0; i < letters.size(); i++) {
                for (int j = i + 1; j < letters.size(); j++) {
                    if (CycleSet.crosses(letters.get(i).charAt(0), letters.get(j).charAt(0), word.toString())) {
                        crossingPairs++;
                    }
                }
            }
            if (crossingPairs >= 2) {
                ret.add(faces.get(f));
                if (print) {
                    System.out.println("focus " + faces.get(f) + " word " + word);
                }
            }
        }
        return ret;
    }

    /**
     * The faces of the planar embedding that the planarity test gives for g.
     *
     * @param faceEdges if not null, gets each face's edges, the i-th leaving
     *                  the face's i-th node
     * @return each face as the cyclic list of nodes met walking round it (a
     *         node can be met more than once); null if g is not planar
     */
    public static ArrayList<ArrayList<GraphNode>> embeddingFaces(org.jgrapht.Graph<GraphNode, GraphEdge> g, ArrayList<ArrayList<GraphEdge>> faceEdges) {
        org.jgrapht.alg.planar.BoyerMyrvoldPlanarityInspector<GraphNode, GraphEdge> inspector = new org.jgrapht.alg.planar.BoyerMyrvoldPlanarityInspector<GraphNode, GraphEdge>(g);
        if (!inspector.isPlanar()) {
            return null;
        }
        org.jgrapht.alg.interfaces.PlanarityTestingAlgorithm.Embedding<GraphNode, GraphEdge> embedding = inspector.getEmbedding();
        ArrayList<ArrayList<GraphNode>> faces = new ArrayList<ArrayList<GraphNode>>();
        // a dart is an edge walked away from one of its ends: [0] from its from node, [1] from its to node
        HashMap<GraphEdge, boolean[]> used = new HashMap<GraphEdge, boolean[]>();
        for (GraphEdge e : g.edgeSet()) {
            used.put(e, new boolean[2]);
        }
        for (GraphNode start : g.vertexSet()) {
            for (GraphEdge first : embedding.getEdgesAround(start)) {
                ArrayList<GraphNode> face = new ArrayList<GraphNode>();
                ArrayList<GraphEdge> edgesRound = new ArrayList<GraphEdge>();
                GraphNode n = start;
                GraphEdge e = first;
                while (!used.get(e)[e.getFrom() == n ? 0 : 1]) {
                    used.get(e)[e.getFrom() == n ? 0 : 1] = true;
                    face.add(n);
                    edgesRound.add(e);
                    n = e.getOppositeEnd(n);
                    java.util.List<GraphEdge> around = embedding.getEdgesAround(n);
                    e = around.get((around.indexOf(e) + 1) % around.size());
                }
                if (!face.isEmpty()) {
                    faces.add(face);
                    if (faceEdges != null) {
                        faceEdges.add(edgesRound);
                    }
                }
            }
        }
        return faces;
    }

    /** Scales the node centres, keeping their proportions, and moves them into the given box. */
    public void fitInBounds(Point topLeft, int width, int height) {
        if (nodes.isEmpty()) {
            return;
        }
        Rectangle bounds = new Rectangle(nodes.get(0).getCentre());
        for (GraphNode n : nodes) {
            bounds.add(n.getCentre());
        }
        double scale = Math.min(bounds.width == 0 ? Double.MAX_VALUE : (double) width / bounds.width, bounds.height == 0 ? Double.MAX_VALUE : (double) height / bounds.height);
        if (scale == Double.MAX_VALUE) {
            scale = 1;
        }
        for (GraphNode n : nodes) {
            n.setCentre(new Point(topLeft.x + (int) Math.round((n.getX() - bounds.x) * scale), topLeft.y + (int) Math.round((n.getY() - bounds.y) * scale)));
        }
    }

    /** the contour layout made by buildDiagram() */
    private ContourLayout layout = null;

    /** lays the contours out from the nodes' current positions */
    public void buildDiagram() {
        layout = new ContourLayout(this);
        layout.initialise();
    }

    /** @return the contour layout kept by buildDiagram(), null before */
    public DiagramUtils getDiagram() {
        return layout;
    }

    /** @return true if buildDiagram() made a legal diagram */
    public boolean isValid() {
        return layout != null && layout.isLegalDiagram();
    }

    /** finishes the layout made by buildDiagram() */
    public void finishGraph() {
        if (layout != null) {
            layout.finish();
        }
    }

    private CycleSet cycles = null;

    /** finds the faces of the graph's straight-line drawing; getCycles() returns them */
    public void computeCycles() {
        cycles = PlanarGraph.faces(this);
    }

    /**
     * @return a new planar graph with one node per node of this graph, at its
     * centre, and one edge per edge, in the same order
     */
    public PlanarGraph generatePlanarGraph() {
        PlanarGraph ret = new PlanarGraph();
        HashMap<GraphNode, GraphNode> copies = new HashMap<GraphNode, GraphNode>();
        for (GraphNode n : nodes) {
            GraphNode copy = new GraphNode(n.getLabel(), n.getCentre());
            copies.put(n, copy);
            ret.addNode(copy);
        }
        for (GraphEdge e : edges) {
            ret.addEdge(new GraphEdge(copies.get(e.getFrom()), copies.get(e.getTo()), e.getLabel()));
        }
        return ret;
    }

    /** @return the faces found by computeCycles(), null before */
    public CycleSet getCycles() {
        return cycles;
    }
}
