/*
 * Runs an iterative force-directed layout over the contour polygons of the diagram shown on a
 * canvas, reshaping the contours while trying to keep the diagram's zone structure. runLayout
 * first subdivides every contour to one shared vertex count. From those starting shapes it builds
 * the zones, containment maps, neighbour lists and zone-size weights, and these stay fixed for the
 * run. Each pass rebuilds the current zones, computes one translation per region and one force per
 * vertex, moves regions and then vertices, re-centres, repaints and resubdivides long edges. The
 * fields maxForce and repulsion are shared state that the run changes, and setCanvas must be
 * called before runLayout.
 */
package forcedirected;

import euler.LabeledShape;
import euler.DiagramUtils;
import euler.Edge;
import euler.Geometry;
import euler.inductive.HybridGraph;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.event.KeyEvent;
import java.awt.geom.Area;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class is responsible for applying the entire force-directed layout
 * algorithm on the contours currently loaded into the temporary (updated) list.
 * The force directed layout algorithm is hence implemented by this class.
 *
 */
public final class ForceDirectedLayout extends Layout {

	private boolean skipCheck = false;

	/**
	 * useOverlap also decides whether the starting point-to-zone map is built, and together with
	 * useHierarchy it decides whether zones are built at the start and rebuilt in each pass.
	 */
	private boolean useOverlap = true;
	private boolean useContainment = true;
	private boolean useContainedBy = true;
	private boolean useNeighbours = true;
	private boolean useBoundary = true;
	private boolean useRepulsion = false;
	private boolean useSpring = false;
	/**
	 * Hierarchy mode adds the zone-size weights, the whole-region translation forces and the
	 * container group offsets, and it feeds each region's area error into that region's vertex
	 * repulsion.
	 */
	private boolean useHierarchy = true;
	private boolean useFixedPoints = false;
	private boolean useLabels = false;
	private boolean useDebug = false;

	/**
	 * runLayout overwrites this before iterating. It picks 200, 220, 300, 325, 350 or 550 from the
	 * contour count and the abstract description.
	 */
	private int maxIterations = 600;

	/**
	 * Scales the kind a pull, which is the spring between adjacent vertices of one contour.
	 * runLayout resets it to 0.5, 0.95 or 0.8 depending on the contour count.
	 */
	private double attractionFactor = 0.5;
	private double zeroForce = 0.0;

	private double commonOcAttraction = 0.000;
	private double commonNocAttraction = 0.000;
	private double zoneInZoneAttraction = 0.000;
	private double zoneOutZoneAttraction = 0.000;

	/**
	 * Numerator of the inverse-square repulsion between vertices of one contour. runLayout adds a
	 * region's hierarchy error to it while handling one vertex and subtracts it straight after.
	 * For example, 3500 + 120 gives 3620 for that vertex, and the field then returns to 3500.
	 */
	private double repulsion = 3500;
	private double minForce = 0;
	private double commonOcRepulsion = 0.000;
	private double commonNocRepulsion = 0.000;
	private double zoneInRepulsion = 0.000;
	private double zoneOutRepulsion = 0.000;

	/**
	 * Fraction of the clamped force that a vertex moves in one pass. A force component of 50 moves
	 * the vertex rint(30) = 30 pixels.
	 */
	private double stepScale = 0.6;
	/**
	 * Caps each force component in clampAndOffset and replaces infinite components. coolForce
	 * shrinks it as passes advance, and runLayout does not restore it, so a later run starts from
	 * the cooled value.
	 */
	private double maxForce = 100000;
	/**
	 * coolForce stops dividing once maxForce is at or below this value.
	 */
	private double forceFloor = 10.0;

	/**
	 * In the zone-repulsion kinds of computeForce, points closer than this distance get zero
	 * force.
	 */
	private double closeDistance = 20;

	/* field storing the paintable contours */
	private ArrayList regions;

	/* currentDiagram diagram */
	private DiagramFile currentDiagram;

	/* reference to canvas where the layout is shown */
	private DiagramPanel canvas;

	/** Initialise the layout with its name and identifier */
	public ForceDirectedLayout() {
		// accelerator and key code for force directed layout are both KeyEvent.VK_F
		super(KeyEvent.VK_F, "Force Directed", KeyEvent.VK_F);
	}

	/**
	 * Sets the paintable contours and refreshes the edges of each region.
	 */
	private void setRegions(ArrayList regions) {
		// Stores the list reference itself, so the shapes edited by the layout are the same
		// objects the caller holds.
		this.regions = regions; // set the contours reference
		for (Iterator i = this.regions.iterator(); i.hasNext();) {
			LabeledShape r = (LabeledShape) i.next();
			// Edges are rebuilt from each current polygon because the force code reads getEdges
			// for springs, edge projections and subdivision.
			r.updateEdges();
		}
	}

	/**
	 * Sets the currentDiagram plus the contours currently loaded in the
	 * currentDiagram.
	 */
	private void setDiagram(DiagramFile diagram) {
		this.currentDiagram = diagram;

		// get a reference to the contours
		setRegions(this.currentDiagram.getContours());
	}

	/** Sets the canvas where the layout should be shown to the given canvas. */
	@Override
	public final void setCanvas(DiagramPanel canvas) {
		// runLayout reads the diagram, stopwatch, panel size and graphics from this canvas, so a
		// canvas must be set before runLayout runs.
		this.canvas = canvas;
	}

	/**
	 * Reduces the maximum force as the No. of iterations increases, as long as
	 * the maximum force is still above the forceFloor.
	 */
	private void coolForce(int n) {
		// maxForce is divided by the pass number while it is above forceFloor, with pass 0 skipped
		// and pass 1 dividing by one. Starting from 100000, it goes 50000, 16667, 4167, 833, 139,
		// 19.8, then 2.48 at pass 8, and it stays there because it is now below 10.
		if (n > 0) {
			if (this.maxForce > this.forceFloor) {
				this.maxForce /= Math.pow(n, 1);
			}
		}
	}

	/** Executes the force directed layout algorithm */
	@Override
	public final void runLayout() {

		// Contours are read from the canvas on every run, so the layout starts from whatever the
		// canvas currently holds.
		setDiagram(this.canvas.getDiagramFile());

		System.out.println();
		System.out.println();

		// The starting abstract description is kept so the end of the run can report whether the
		// zone structure survived.
		String originalDescription = LabeledShape.getAbstractDescription(this.regions);

		System.out.println("*** Abstract Description of Original Diagram ***");
		System.out.println(originalDescription);
		System.out.println();
		System.out.println();

		System.out.println("--- Started Executing Algorithm to Find an Equilibrium State of the Force System ---");

		// Subdivision comes first so that every map and zone list below is taken from the
		// equalized shapes.
		setRegions(equalizePolygons(this.regions));

		// zones describes the starting diagram and is never rebuilt; the per-pass zones are built
		// separately. If useOverlap and useHierarchy are both off, zones stays empty.
		ArrayList zones = new ArrayList();
		HashMap zonePoints = new HashMap();
		if ((this.useOverlap) || (this.useHierarchy)) {
			zones = buildZones(this.regions, false);

			if (this.useOverlap) {
				zonePoints = mapPointsToZones(this.regions, zones, false);
			}
		}

		// c_cn maps a region to the regions its polygon contains. Regions that contain nothing
		// have no key, which is why every lookup below checks for null.
		HashMap c_cn = new HashMap();
		if (this.useContainment || this.useBoundary || (this.useOverlap) || (this.useHierarchy)) {
			c_cn = containmentMap(this.regions);
		}

		// cn_c is the inverse of c_cn: it maps a region to the regions that contain it, with each
		// container listed once.
		HashMap cn_c = new HashMap();

		if ((this.useHierarchy) || (this.useContainedBy)) {
			for (Iterator j = this.regions.iterator(); j.hasNext();) {
				LabeledShape r1 = (LabeledShape) j.next();

				ArrayList r = (ArrayList) c_cn.get(r1);
				if (r != null) {
					for (Iterator i = r.iterator(); i.hasNext();) {
						LabeledShape r2 = (LabeledShape) i.next();

						if (!cn_c.containsKey(r2)) {
							ArrayList o = new ArrayList();
							o.add(r1);
							cn_c.put(r2, o);
						} else {
							if (!((ArrayList) cn_c.get(r2)).contains(r1)) {
								((ArrayList) cn_c.get(r2)).add(r1);
							}
						}
					}
				}
			}
		}

		ArrayList nonNeighbourRegions = new ArrayList();

		// nonNeighbourRegions[i] holds the regions that share no zone with region i in the
		// starting diagram.
		if (this.useNeighbours) {
			for (Iterator j = this.regions.iterator(); j.hasNext();) {
				LabeledShape r1 = (LabeledShape) j.next();
				ArrayList rn_n = new ArrayList();
				ArrayList n = neighbours(r1, this.regions, zones);

				for (Iterator i = this.regions.iterator(); i.hasNext();) {
					LabeledShape r2 = (LabeledShape) i.next();

					// When zones is empty, no pair shares a zone, so every other region counts as
					// a non-neighbour.
					if ((r1 != r2) && (!n.contains(r2))) {
						rn_n.add(r2);
					}
				}
				nonNeighbourRegions.add(rn_n);
			}
		}

		ArrayList regionNeighbours = new ArrayList();

		// neighbours(r1, regions) rebuilds zones from the current shapes on each call, so this
		// costs one zone decomposition per region. The resulting list follows region order.
		if (this.useBoundary) {
			regionNeighbours = new ArrayList();
			for (Iterator j = this.regions.iterator(); j.hasNext();) {
				LabeledShape r1 = (LabeledShape) j.next();
				regionNeighbours.add(neighbours(r1, this.regions));
			}
		}

		// regionLabels holds region labels in region order. An index into it is also an index into
		// regions and into the per-region arrays.
		ArrayList regionLabels = new ArrayList();
		// groupWeights and the length arrays below are indexed by zone label length minus one.
		// They are sized by the region count, which requires no zone label to be longer than the
		// number of regions.
		double[] groupWeights = new double[this.regions.size()];

		// containmentGroup[i] collects the labels of the starting zones whose label includes
		// region i's label character.
		ArrayList[] containmentGroup = new ArrayList[this.regions.size()];
		int longestLabelLength = 0;
		if (this.useHierarchy) {
			for (Iterator i = this.regions.iterator(); i.hasNext();) {
				LabeledShape r = (LabeledShape) i.next();
				regionLabels.add(r.getLabel());
			}

			double[] zoneCountByLength = new double[this.regions.size()];

			for (int z = 0; z < zoneCountByLength.length; z++) {
				zoneCountByLength[z] = 0;
			}

			longestLabelLength = 0;
			// Counts starting zones per label length. An empty label, or one longer than the
			// region count, would index outside zoneCountByLength.
			for (Iterator i = zones.iterator(); i.hasNext();) {
				Zone zone = (Zone) i.next();
				int ZoneLength = zone.getLabel().length();
				if (ZoneLength > longestLabelLength) {
					longestLabelLength = ZoneLength;
				}

				zoneCountByLength[(ZoneLength - 1)] += 1.0D;
			}

			// zones with fewer labels get exponentially larger weights
			int weightedRange = 0;
			double[] lengthWeights = new double[this.regions.size()];

			for (int zl = 0; zl < lengthWeights.length; zl++) {
				int ZoneLength = zl + 1;
				// With a longest label of 3, the weights for lengths 1, 2 and 3 are 8/2, 8/4 and
				// 8/8, that is 4, 2 and 1. Lengths beyond the longest get fractions such as 0.5.
				lengthWeights[zl] = (Math.pow(2.0D, longestLabelLength) / Math.pow(2.0D, ZoneLength));

				// weightedRange is an int, so each compound addition truncates the running total.
				// Starting zones a, b, c, ab, bc and abc give 4*3 + 2*2 + 1*1 = 17.
				weightedRange += lengthWeights[zl] * zoneCountByLength[zl];
			}

			for (int zl = 0; zl < groupWeights.length; zl++) {
				// In that example the weights become 4/17, 2/17 and 1/17, which sum to one over
				// all six zones. With no zones at all, weightedRange is zero and the division
				// gives infinities.
				groupWeights[zl] = (lengthWeights[zl] / weightedRange);
			}

			for (int nc = 0; nc < containmentGroup.length; nc++) {
				containmentGroup[nc] = new ArrayList();
			}

			for (Iterator i = zones.iterator(); i.hasNext();) {
				Zone zone = (Zone) i.next();
				String zoneLabel = zone.getLabel();

				for (int j = 0; j < zoneLabel.length(); j++) {
					char labelChar = zoneLabel.charAt(j);

					String charLabel = Character.toString(labelChar);

					// Each character of a zone label is looked up as a whole region label, so
					// region labels must be single characters. Otherwise indexOf returns -1 and
					// the array access fails.
					int containerIndex = regionLabels.indexOf(charLabel);

					containmentGroup[containerIndex].add(zoneLabel);
				}
			}
		}

		// The stopwatch times only the iteration loop, not the setup above.
		this.canvas.getStopwatch().start();

		// iterate forces
		this.maxIterations = 200;
		this.attractionFactor = 0.50;

		// The contour count picks both the iteration count and the attraction factor. The exact
		// abstract descriptions matched below override only the iteration count.
		if (this.currentDiagram.getContours().size() == 4) {
			this.maxIterations = 220;
			this.attractionFactor = 0.95;
		} else if (this.currentDiagram.getContours().size() == 5) {
			this.maxIterations = 350;
			this.attractionFactor = 0.8;
		}

		if (LabeledShape.getAbstractDescription(this.currentDiagram.getContours()).equals("0 a b ab bc bd abc bcd")) {
			this.maxIterations = 550;
		} else if (LabeledShape.getAbstractDescription(this.currentDiagram.getContours()).equals("0 a c ac cd acd bcd abcd")) {
			this.maxIterations = 300;
		} else if (LabeledShape.getAbstractDescription(this.currentDiagram.getContours()).equals("0 b d bc bd bcd abcd")) {
			this.maxIterations = 350;
		} else if (LabeledShape.getAbstractDescription(this.currentDiagram.getContours()).equals("0 b c ac bc cd abc bcd")) {
			this.maxIterations = 350;
		} else if (LabeledShape.getAbstractDescription(this.currentDiagram.getContours()).equals("0 b c d bc bd cd abc bcd bce abcd bcde")) {
			this.maxIterations = 325;
		}

		// Within a pass, every force is computed from the shapes as they stand at the start of the
		// pass. Regions are moved only after all forces are known.
		for (int counter = 0; counter < this.maxIterations; counter++) {
			// Cooling runs first, so the clamp in this pass already uses the reduced maxForce.
			coolForce(counter);

			ArrayList vertexForces = new ArrayList();
			ArrayList pixelError = new ArrayList();

			ArrayList newTotalPaintableAreas = new ArrayList();
			HashMap zonePointsViz = new HashMap();
			if ((this.useOverlap) || (this.useHierarchy)) {
				// newTotalPaintableAreas holds the zones of the current shapes and answers the
				// "still shares a zone" tests, while zones keeps the starting ones.
				newTotalPaintableAreas = buildZones(this.regions, false);

				if (this.useOverlap) {
					zonePointsViz = indexPointZones(this.regions, newTotalPaintableAreas);
				}
			}

			// zoneListCounter is reused as a plain index: by label length in the weight loops and
			// by region position in the force loops.
			int zoneListCounter = 0;
			ArrayList[] groupZones = new ArrayList[this.regions.size()];
			ArrayList groupLabels = new ArrayList();
			ArrayList containmentGroupList = new ArrayList();
			ArrayList[] newZones = new ArrayList[this.regions.size()];
			ArrayList[] missingZoneLabels = new ArrayList[this.regions.size()];

			double[] hierarchyWeights = null;
			// These arrays are rebuilt every pass. areaWeights and targetAreas are indexed by
			// label length minus one, and regionError and the zone lists by region position.
			double[] areaWeights = new double[this.regions.size()];
			double[] targetAreas = new double[this.regions.size()];
			double[] commonAreaWeights = new double[this.regions.size()];
			double[] regionError = new double[this.regions.size()];

			// This block turns the fixed length weights into target areas for the current total
			// size and measures how far each region is from the sum of its zone targets.
			if ((this.useHierarchy) && (this.regions.size() > 0)) {
				double[] regionArea = new double[this.regions.size()];
				double totalArea = 0.0D;

				zoneListCounter = 0;
				for (Iterator i = this.regions.iterator(); i.hasNext();) {
					LabeledShape r = (LabeledShape) i.next();
					regionArea[zoneListCounter] = regionArea(r);
					totalArea += regionArea[zoneListCounter];
					zoneListCounter++;
				}

				double largestShortfall = 0.0D;

				for (zoneListCounter = 0; zoneListCounter < areaWeights.length; zoneListCounter++) {
					// The total is the sum of the region polygon areas, so overlapping parts count
					// once per region, and the targets rescale as the contours grow or shrink.
					areaWeights[zoneListCounter] = (groupWeights[zoneListCounter] * totalArea);

					double w = areaWeights[zoneListCounter];

					// Shorter labels lose 4000 per step below the longest label, and largestShortfall
					// records the largest resulting shortfall. Example: total area 60000 with
					// weights 4/17, 2/17, 1/17 gives 14118, 7059, 3529. Subtracting 12000, 8000
					// and 4000 leaves 2118, -941, -471, so largestShortfall is 941.
					w -= 4000 * (longestLabelLength - zoneListCounter);

					if ((w < 0.0D) && (Math.abs(w) > largestShortfall)) {
						largestShortfall = Math.abs(w);
					}
				}

				for (zoneListCounter = 0; zoneListCounter < targetAreas.length; zoneListCounter++) {
					// Every target is raised by the same largestShortfall, giving 15059, 8000 and 4470
					// in the example.
					targetAreas[zoneListCounter] = (areaWeights[zoneListCounter] + largestShortfall);
				}

				for (zoneListCounter = 0; zoneListCounter < groupZones.length; zoneListCounter++) {
					groupZones[zoneListCounter] = new ArrayList();
				}

				for (zoneListCounter = 0; zoneListCounter < newZones.length; zoneListCounter++) {
					newZones[zoneListCounter] = new ArrayList();
				}

				// Splits the current zones per region. Zones whose label existed originally go to
				// groupZones and the rest go to newZones. containmentGroupList and groupLabels
				// keep each surviving zone once, at matching indexes.
				for (Iterator i = newTotalPaintableAreas.iterator(); i.hasNext();) {
					Zone zone = (Zone) i.next();
					String zoneLabel = zone.getLabel();

					for (int z = 0; z < zoneLabel.length(); z++) {
						char labelChar = zoneLabel.charAt(z);

						String charLabel = Character.toString(labelChar);

						int containerIndex = regionLabels.indexOf(charLabel);

						// A current zone whose label existed at the start survives for every
						// region in its label. A label carried by two zone objects is kept only
						// once in groupLabels and containmentGroupList.
						if (containmentGroup[containerIndex].contains(zoneLabel)) {
							if (!groupZones[containerIndex].contains(zone)) {
								groupZones[containerIndex].add(zone);
							}

							if ((!containmentGroupList.contains(zone)) && (!groupLabels.contains(zoneLabel))) {
								containmentGroupList.add(zone);
								groupLabels.add(zoneLabel);
							}
						} else if (!newZones[containerIndex].contains(zone)) {
							newZones[containerIndex].add(zone);
						}
					}
				}

				for (zoneListCounter = 0; zoneListCounter < missingZoneLabels.length; zoneListCounter++) {
					missingZoneLabels[zoneListCounter] = new ArrayList();
				}

				// labels of the original zones that no longer exist
				for (int z = 0; z < this.regions.size(); z++) {
					for (Iterator j = containmentGroup[z].iterator(); j.hasNext();) {
						String zoneLabel = (String) j.next();
						boolean zoneStillExists = false;
						for (Iterator q = groupZones[z].iterator(); q.hasNext();) {
							Zone z1 = (Zone) q.next();
							if (zoneLabel.equals(z1.getLabel())) {
								zoneStillExists = true;
								break;
							}
						}
						if (!zoneStillExists) {
							missingZoneLabels[z].add(zoneLabel);
						}
					}
				}

				// Each region's target is summed over both its surviving and its missing starting
				// zones, so a vanished zone still counts toward the area the region should have.
				double[] targetAreaSum = new double[this.regions.size()];
				for (int j = 0; j < this.regions.size(); j++) {
					targetAreaSum[j] = 0.0D;
					Zone zone;
					for (Iterator i = groupZones[j].iterator(); i.hasNext();) {
						zone = (Zone) i.next();
						targetAreaSum[j] += targetAreas[(zone.getLabel().length() - 1)];
					}

					for (Iterator i = missingZoneLabels[j].iterator(); i.hasNext();) {
						String zoneLabel = (String) i.next();
						targetAreaSum[j] += targetAreas[(zoneLabel.length() - 1)];
					}
					// regionError is positive when the region is smaller than the sum of its
					// targets. Targets of 15059, 8000 and 4470 for zones of lengths 1, 2 and 3 sum
					// to 27529; with a region area of 30000, the error is -2471.
					regionError[j] = (targetAreaSum[j] - regionArea[j]);
				}

				// hierarchyWeights follows containmentGroupList order, so
				// groupLabels.indexOf(label) finds a zone's weight.
				hierarchyWeights = new double[containmentGroupList.size()];
				zoneListCounter = 0;
				for (Iterator i = containmentGroupList.iterator(); i.hasNext();) {
					Zone zone = (Zone) i.next();
					int ZoneLength = zone.getLabel().length();
					double zoneArea = zone.getArea();

					// A positive weight means the zone is still smaller than its target. A
					// negative weight reverses the pull applied below into a push.
					hierarchyWeights[zoneListCounter] = (targetAreas[(ZoneLength - 1)] - zoneArea);

					zoneListCounter++;
				}

				// Once this block has run, commonAreaWeights is null, so the scaling step after
				// the vertex moves is skipped in hierarchy mode.
				commonAreaWeights = null;
			}

			ArrayList attractForces = new ArrayList();

			// groupOffsets collects, per region, the shifts from every container group the region
			// belongs to. They are applied together with attract as one translation.
			Point2D.Double[] groupOffsets = new Point2D.Double[this.regions.size()];
			for (int z = 0; z < groupOffsets.length; z++) {
				groupOffsets[z] = new Point2D.Double(0.0D, 0.0D);
			}

			if (this.useHierarchy) {
				// For each region that contains others, the contained regions are grouped by their
				// full set of containers. Each group is then nudged as one unit toward the place
				// where it should sit.
				for (Iterator i = this.regions.iterator(); i.hasNext();) {
					LabeledShape r = (LabeledShape) i.next();

					ArrayList containedRegions = (ArrayList) c_cn.get(r);

					if ((containedRegions != null) && (containedRegions.size() > 0)) {
						// group the contained regions by the set of regions containing them
						HashMap groupsByContainers = new HashMap();

						for (Iterator j = containedRegions.iterator(); j.hasNext();) {
							LabeledShape intersector = (LabeledShape) j.next();

							ArrayList intersectorContainers = (ArrayList) cn_c.get(intersector);

							boolean[] isContainer = new boolean[this.regions.size()];
							for (int k = 0; k < isContainer.length; k++) {
								isContainer[k] = false;
							}

							for (Iterator q = intersectorContainers.iterator(); q.hasNext();) {
								LabeledShape regionInQuestion = (LabeledShape) q.next();
								isContainer[regionLabels.indexOf(regionInQuestion.getLabel())] = true;
							}

							// The key concatenates, in region order, the labels of all regions
							// containing the intersector. For example, b lying inside both a and c
							// gives "ac".
							String containerKey = "";
							for (int k = 0; k < isContainer.length; k++) {
								if (isContainer[k] != false) {
									containerKey = containerKey + (String) regionLabels.get(k);
								}

							}

							if ((groupsByContainers.containsKey(containerKey)) && (!((ArrayList) groupsByContainers.get(containerKey)).contains(intersector))) {
								((ArrayList) groupsByContainers.get(containerKey)).add(intersector);
							} else {
								ArrayList toAdd = new ArrayList();
								toAdd.add(intersector);
								groupsByContainers.put(containerKey, toAdd);
							}
						}

						for (Iterator q = groupsByContainers.entrySet().iterator(); q.hasNext();) {
							Map.Entry o = (Map.Entry) q.next();

							String s = (String) o.getKey();
							ArrayList inters = (ArrayList) o.getValue();

							// The union of the group's polygons gives its current position: the
							// centroid of the single piece, or the mean of the piece centroids
							// when the union splits. With no pieces the position stays at the
							// origin, but no shift is applied.
							Area overlap = new Area();

							for (Iterator k1 = inters.iterator(); k1.hasNext();) {
								LabeledShape r2 = (LabeledShape) k1.next();
								overlap.add(new Area(r2.getPolygon()));
							}

							ArrayList commonOverlaps = LabeledShape.toPolygons(overlap);

							Point2D.Double areaPoint = new Point2D.Double(0.0D, 0.0D);

							if (commonOverlaps.size() == 1) {
								Polygon cmContour = (Polygon) commonOverlaps.get(0);
								areaPoint = toPoint2D(
										HybridGraph.getCentroid(cmContour));
							}
							if (commonOverlaps.size() > 1) {
								for (Iterator k1 = commonOverlaps.iterator(); k1.hasNext();) {
									Polygon cmArea = (Polygon) k1.next();
									Point2D.Double areaPointOffset = toPoint2D(
											HybridGraph.getCentroid(cmArea));

									areaPoint.x += areaPointOffset.x;
									areaPoint.y += areaPointOffset.y;
								}
								areaPoint.x /= commonOverlaps.size();
								areaPoint.y /= commonOverlaps.size();
							}

							String commonString = s;

							// drop the regions that are themselves contained in another listed region
							if (s.length() > 1) {
								// Each listed region's containers are struck from the key, leaving
								// only listed regions that contain no other listed region. For
								// example, key "ab" with b inside a loses "a" and keeps "b".
								for (int k = 0; k < s.length(); k++) {
									String regionLabel = Character.toString(s
											.charAt(k));

									LabeledShape labelRegion = (LabeledShape) this.regions
											.get(regionLabels
													.indexOf(regionLabel));

									ArrayList containers = (ArrayList) cn_c.get(labelRegion);
									if (containers != null) {
										for (Iterator i1 = containers.iterator(); i1.hasNext();) {
											LabeledShape r2 = (LabeledShape) i1.next();
											int commonPos = commonString.indexOf(r2.getLabel());
											if (commonPos >= 0) {
												commonString = commonString
														.substring(
																0,
																commonPos)
														+ commonString
																.substring(commonPos + 1);
											}
										}
									}

								}
							}

							if (commonString.length() > 0) {
								Point2D.Double commonAreaGroupCentre;
								double df;
								// A single remaining label targets that region's centroid with
								// factor 0.03. Several labels target the surviving zone with
								// exactly that label, with factor 0.01, and a group whose zone no
								// longer exists is skipped.
								if (commonString.length() == 1) {
									commonAreaGroupCentre = centroid((LabeledShape) this.regions
											.get(regionLabels
													.indexOf(commonString)));
									df = 0.03D;
								} else {
									Zone commonAreaGroup = null;
									int ind = groupLabels
											.indexOf(commonString);
									if (ind >= 0) {
										commonAreaGroup = (Zone) containmentGroupList
												.get(ind);
									}
									if (commonAreaGroup == null) {
										continue;
									}
									commonAreaGroupCentre = commonAreaGroup
											.getCentroid();

									df = 0.01D;
								}
								if (commonOverlaps.size() > 0) {
									Point2D.Double forceDirection = forceDirection(
											ForceKind.a,
											areaPoint,
											commonAreaGroupCentre);
									Point2D.Double absDiff = this.absDifference(
											areaPoint,
											commonAreaGroupCentre);
									double distance = length2(absDiff);
									// The shift moves toward the target centre by the axis share
									// times the distance times df. A group at (100, 100) with
									// centre (130, 140) has difference (30, 40) and distance 50;
									// with df 0.03 the shift is (0.64, 0.86).
									Point2D.Double groupShift = new Point2D.Double(
											0.0D, 0.0D);
									groupShift.x = (forceDirection.x
											* (absDiff.x / (absDiff.x + absDiff.y)) * distance);
									groupShift.x *= df;
									groupShift.y = (forceDirection.y
											* (absDiff.y / (absDiff.x + absDiff.y)) * distance);
									groupShift.y *= df;

									// Every region in the group receives the same shift, so the
									// group keeps its internal arrangement.
									for (Iterator i1 = inters.iterator(); i1
											.hasNext();) {
										LabeledShape currentRegion = (LabeledShape) i1
												.next();
										int v = regionLabels
												.indexOf(currentRegion
														.getLabel());
										groupOffsets[v].x += groupShift.x;
										groupOffsets[v].y += groupShift.y;
									}
								}
							}
						}
					}
				}
			}

			zoneListCounter = 0;
			for (Iterator i = this.regions.iterator(); i.hasNext();) {
				LabeledShape r1 = (LabeledShape) i.next();

				double r = 0.0D;

				ArrayList regionVertexForces = new ArrayList();

				Polygon paintableShape = r1.getPolygon();
				ArrayList paintableEdges = r1.getEdges();
				Point2D.Double attract = new Point2D.Double(0.0D, 0.0D);

				if (this.useHierarchy) {
					ArrayList containedRegions = (ArrayList) c_cn.get(r1);

					// the hierarchy factor grows linearly during the first rounds
					double rounds = Math.pow(this.regions.size(), 2.0D) * 10;
					double df = 0.13D;

					if (counter + 1 < rounds) {
						df = df / rounds * (counter + 1);
					}

					for (Iterator a = groupZones[zoneListCounter].iterator(); a.hasNext();) {
						Zone zone = (Zone) a.next();

						String zoneString = zone.getLabel();

						// Zones that involve a region inside r1 are left out, so r1 is not pulled
						// toward its own inner regions.
						boolean isIntersector = true;
						if (containedRegions != null) {
							for (int k = 0; k < zoneString.length(); k++) {
								String zoneCharacter = Character.toString(zoneString.charAt(k));
								if (containedRegions.contains(this.regions.get(regionLabels.indexOf(zoneCharacter)))) {
									isIntersector = false;
									break;
								}
							}
						}
						if (isIntersector) {
							// df 0.13 with a weight of 5000 gives a force of 0.39, shared between
							// the axes by their share of the centroid offset.
							double attractionForce = df
									* 0.0006D
									* hierarchyWeights[groupLabels.indexOf(zoneString)];

							if (zone.getCentroid() != null) {
								Point2D.Double fDirection = forceDirection(
										ForceKind.a, centroid(r1),
										zone.getCentroid());

								Point2D.Double absDiff = this.absDifference(
										centroid(r1), zone.getCentroid());
								Point2D.Double d = new Point2D.Double(0.0D,
										0.0D);
								d.x = (fDirection.x
										* (absDiff.x / (absDiff.x + absDiff.y)) * attractionForce);

								d.y = (fDirection.y
										* (absDiff.y / (absDiff.x + absDiff.y)) * attractionForce);

								attract.x += d.x;
								attract.y += d.y;
							}

						}

					}

					// Zones that did not exist at the start push r1's centroid away from their own
					// centroid, with strength proportional to their area.
					for (Iterator a = newZones[zoneListCounter].iterator(); a.hasNext();) {
						Zone zone = (Zone) a.next();
						double zoneSize = zone.getArea();

						// A new zone of area 500 at df 0.13 gives a push of 0.13.
						double attractionForce = zoneSize * df * 0.002D;

						if ((centroid(r1) != null) && (zone.getCentroid() != null)) {
							Point2D.Double fDirection = forceDirection(
									ForceKind.r,
									centroid(r1),
									zone.getCentroid());

							Point2D.Double absDiff = this.absDifference(
									centroid(r1),
									zone.getCentroid());
							Point2D.Double d = new Point2D.Double(0.0D, 0.0D);
							d.x = (fDirection.x
									* (absDiff.x / (absDiff.x + absDiff.y)) * attractionForce);

							d.y = (fDirection.y
									* (absDiff.y / (absDiff.x + absDiff.y)) * attractionForce);

							attract.x += d.x;
							attract.y += d.y;
						}

					}

					for (Iterator a = missingZoneLabels[zoneListCounter].iterator(); a.hasNext();) {
						String missingLabel = (String) a.next();

						// replace removes every occurrence of r1's label, leaving the other
						// regions that should overlap r1 in that missing zone. A label with
						// nothing left is skipped.
						String otherLabels = missingLabel.replace(r1.getLabel(), "");
						if (otherLabels.length() == 0)
							continue;

						Point2D.Double missingZonePull = new Point2D.Double(0.0D, 0.0D);
						for (int k = 0; k < otherLabels.length(); k++) {
							String zr = Character.toString(otherLabels
									.charAt(k));

							int zri = regionLabels.indexOf(zr);
							LabeledShape r2 = (LabeledShape) this.regions.get(zri);
							Point2D.Double fDirection = forceDirection(
									ForceKind.a,
									centroid(r1),
									centroid(r2));
							Point2D.Double absDiff = this.absDifference(
									centroid(r1),
									centroid(r2));
							// The pull grows with distance: two centroids 200 pixels apart give
							// 10. The sum over the other regions is then averaged.
							double attractionForce = length2(absDiff) * 0.05D;

							missingZonePull.x += (fDirection.x
									* (absDiff.x / (absDiff.x + absDiff.y)) * attractionForce);

							missingZonePull.y += (fDirection.y
									* (absDiff.y / (absDiff.x + absDiff.y)) * attractionForce);
						}

						missingZonePull.x /= otherLabels.length();
						missingZonePull.y /= otherLabels.length();

						attract.x += missingZonePull.x;
						attract.y += missingZonePull.y;
					}

					// r carries this region's area error into the repulsion between its own
					// vertices below, scaled by the same ramped df.
					r = df * regionError[zoneListCounter];
				}

				// forceSum gathers every force on one vertex. The vertex is read from the polygon
				// before any region moves in this pass.
				for (int areaPointCounter = 0; areaPointCounter < paintableShape.npoints; areaPointCounter++) {
					Point2D.Double regionPoint = new Point2D.Double(
							paintableShape.xpoints[areaPointCounter],
							paintableShape.ypoints[areaPointCounter]);
					Point2D.Double forceSum = new Point2D.Double(0.0D, 0.0D);

					// The vertex is projected onto every edge of each other region. The branch
					// taken depends on how the two regions related in the starting diagram.
					if (this.useOverlap) {
						for (Iterator k = this.regions.iterator(); k.hasNext();) {
							LabeledShape r2 = (LabeledShape) k.next();
							if (r1 != r2) {
								r2.updateEdges();
								ArrayList iterEdges = r2.getEdges();

								Point2D.Double nearest = new Point2D.Double(
										0.0D, 0.0D);
								MyLine e = null;
								double edgeDistance = 0.0D;
								Point2D.Double absDifference = new Point2D.Double();
								Point2D.Double frcDirection = null;

								for (Iterator j = iterEdges.iterator(); j.hasNext();) {
									Edge edge = (Edge) j.next();

									e = new MyLine(edge.getLine());
									nearest = e
											.projectOnto(regionPoint);

									// Edges for which isWithinSegment rejects the projected point
									// add nothing, so the vertex feels only edges it lies beside.
									if (e.isWithinSegment(nearest,
											new Point2D.Double(0.0D, 0.0D))) {
										absDifference = absDifference(
												regionPoint, nearest);

										double distance = length2(absDifference);

										Point2D.Double edgeForce = new Point2D.Double(
												0.0D, 0.0D);

										Point2D.Double forceFD = new Point2D.Double(
												0.0D, 0.0D);

										// The 20-pixel offset keeps the pull from vanishing at the
										// edge: at distance 0 it is still 20 times the factor.
										double offsetDistance = distance + 20.0D;

										// Case where r2 contains r1 at the start. A vertex inside
										// r2 whose nearest edge point lies outside r1 is pushed
										// off that point with 1000/d². Any vertex outside r2 is
										// pulled back toward r2's edge with 0.1*(d+20).
										if ((c_cn.get(r2) != null)
												&& ((ArrayList) c_cn.get(r2)).contains(r1)) {
											// r2 contains r1
											boolean rInR2 = containsPoint(
													r2.getPolygon(),
													regionPoint);

											boolean nearestInR1 = containsPoint(
													r1.getPolygon(),
													nearest);

											// When no case matches, forceFD stays (0, 0) and the
											// magnitude stays zero, so this edge adds nothing.
											double forceMagnitude = 0.0D;
											if ((rInR2) && (!nearestInR1)) {
												forceFD = forceDirection(
														ForceKind.r,
														regionPoint,
														nearest);

												// At distance 10 this push is 1000/100 = 10.
												forceMagnitude = 1000.0D / Math.pow(
														distance, 2.0D);
											} else if (((!rInR2)
													&& (nearestInR1))
													|| ((!rInR2) && (!nearestInR1))) {
												forceFD = forceDirection(
														ForceKind.a,
														regionPoint,
														nearest);
												// At distance 30 this pull is 50 * 0.1 = 5.
												forceMagnitude = offsetDistance * 0.1D;
											}
											edgeForce.x = (forceFD.x
													* (absDifference.x / (absDifference.x + absDifference.y)) * forceMagnitude);

											edgeForce.y = (forceFD.y
													* (absDifference.y / (absDifference.x + absDifference.y)) * forceMagnitude);

										} else if ((c_cn.get(r1) != null)
												&& ((ArrayList) c_cn.get(r1)).contains(r2)) {
											// r1 contains r2
											double forceMagnitude = 0.0D;

											// Case where r1 contains r2. A vertex outside r2 whose
											// nearest edge point lies inside r1 is pushed away
											// with 2000/d². A vertex inside r2 whose nearest point
											// lies outside r1 is pulled toward r2's edge with
											// 0.15*(d+20).
											boolean nearestInR1 = containsPoint(
													r1.getPolygon(),
													nearest);

											boolean rInR2 = containsPoint(
													r2.getPolygon(),
													regionPoint);

											// At distance 20 this push is 2000/400 = 5.
											if ((!rInR2) && (nearestInR1)) {
												forceFD = forceDirection(
														ForceKind.r,
														regionPoint,
														nearest);

												forceMagnitude = 2000.0D / Math.pow(
														distance, 2.0D);
											} else if ((rInR2)
													&& (!nearestInR1)) {
												forceFD = forceDirection(
														ForceKind.a,
														regionPoint,
														nearest);
												// At distance 20 this pull is 40 * 0.15 = 6.
												forceMagnitude = offsetDistance * 0.15D;
											}
											edgeForce.x = (forceFD.x
													* (absDifference.x / (absDifference.x + absDifference.y)) * forceMagnitude);

											edgeForce.y = (forceFD.y
													* (absDifference.y / (absDifference.x + absDifference.y)) * forceMagnitude);

										} else if (!sharesZone(r1, r2,
												zones)) {
											// Case where the regions shared no starting zone.
											// Pairs that overlapped at the start without
											// containment match none of these branches and get no
											// edge force from this loop.
											Zone containerBetweenCommonRegions = null;
											Zone commonAreaBetweenCommonRegions = null;
											Zone commonAreaBetweenCommonRegions2 = null;

											// The search looks only when the two regions now
											// overlap. It takes the first zone that appears in
											// both regions' surviving-zone lists.
											if (sharesZone(r1, r2,
													newTotalPaintableAreas)) {
												ArrayList r1commonZones = groupZones[zoneListCounter];

												ArrayList r2CommonZones = groupZones[this.regions
														.indexOf(r2)];

												String r1Key = r1.getLabel();
												String r2Key = r2.getLabel();

												for (Iterator i1 = r1commonZones.iterator(); i1
														.hasNext();) {
													Zone controlZone = (Zone) i1
															.next();
													if (r2CommonZones
															.contains(controlZone)) {
														containerBetweenCommonRegions = controlZone;
														break;
													}
												}

												if (containerBetweenCommonRegions != null) {
													String containerString = containerBetweenCommonRegions
															.getLabel();

													// Removing one region's label from the shared label
													// names the zone that should remain for the other.
													// Among zones with that label, the one with the
													// smallest area is kept.
													String commonAreaBetweenCommonRegions_String = containerString
															.replace(r2Key,
																	"");

													String commonAreaBetweenCommonRegions2_String = containerString
															.replace(r1Key,
																	"");

													double commonAreaCompare = 0.0D;

													for (Iterator i1 = r1commonZones.iterator(); i1
															.hasNext();) {
														Zone controlZone = (Zone) i1
																.next();
														if (controlZone
																.getLabel()
																.equals(commonAreaBetweenCommonRegions_String)) {
															double intersectedArea = controlZone
																	.getArea();
															if ((commonAreaBetweenCommonRegions == null)
																	|| (commonAreaCompare > intersectedArea)) {
																commonAreaBetweenCommonRegions = controlZone;

																commonAreaCompare = intersectedArea;
															}

														}

													}

													commonAreaCompare = 0.0D;

													for (Iterator i1 = r2CommonZones.iterator(); i1
															.hasNext();) {
														Zone controlZone = (Zone) i1
																.next();
														if (controlZone
																.getLabel()
																.equals(commonAreaBetweenCommonRegions2_String)) {
															double intersectedArea = controlZone
																	.getArea();
															if ((commonAreaBetweenCommonRegions2 == null)
																	|| (commonAreaCompare > intersectedArea)) {
																commonAreaBetweenCommonRegions2 = controlZone;

																commonAreaCompare = intersectedArea;
															}

														}

													}

												}

											}

											double forceMagnitude = 0.0D;
											// While the regions are still apart, a 1500/d² push
											// keeps them from meeting; at distance 25 it is 2.4.
											if (!sharesZone(r1, r2,
													newTotalPaintableAreas)) {
												forceFD = forceDirection(
														ForceKind.r,
														regionPoint,
														nearest);

												forceMagnitude = 1500.0D / Math.pow(distance,
														2.0D);
											} else {
												boolean pointOutsideR2;
												boolean nearestOutsideR1;
												// When all three zones were found, "inside" means
												// inside both the expected zone and the other
												// polygon. Otherwise, plain containment in the other
												// polygon decides.
												if ((containerBetweenCommonRegions != null)
														&& (commonAreaBetweenCommonRegions != null)
														&& (commonAreaBetweenCommonRegions2 != null)) {
													pointOutsideR2 = !(commonAreaBetweenCommonRegions
															.containsPoint(regionPoint)
															&& containsPoint(
																	r2.getPolygon(),
																	regionPoint));

													nearestOutsideR1 = !(commonAreaBetweenCommonRegions2
															.containsPoint(nearest)
															&& containsPoint(r1.getPolygon(), nearest));
												} else {
													pointOutsideR2 = !containsPoint(
															r2.getPolygon(),
															regionPoint);

													nearestOutsideR1 = !containsPoint(
															r1.getPolygon(),
															nearest);
												}

												// A vertex inside r2 whose nearest edge point lies
												// outside r1 is pushed away with 1500/d². When that
												// point is inside r1 as well, the vertex is pulled
												// toward r2's edge with 0.2*(d+20).
												if ((!pointOutsideR2) && (nearestOutsideR1)) {
													forceFD = forceDirection(
															ForceKind.r,
															regionPoint,
															nearest);

													forceMagnitude = 1500.0D / Math.pow(
															distance, 2.0D);
												} else if ((!pointOutsideR2)
														&& (!nearestOutsideR1)
														&& ((commonAreaBetweenCommonRegions2 == null)
														|| (commonAreaBetweenCommonRegions2
																.containsPoint(nearest)))) {
													forceFD = forceDirection(
															ForceKind.a,
															regionPoint,
															nearest);
													forceMagnitude = offsetDistance * 0.2D;
												}
											}

											edgeForce.x = (forceFD.x
													* (absDifference.x / (absDifference.x + absDifference.y)) * forceMagnitude);

											edgeForce.y = (forceFD.y
													* (absDifference.y / (absDifference.x + absDifference.y)) * forceMagnitude);

										} else if (sharesZone(r1, r2, zones)
												&& (((c_cn.get(r1) != null)
														&& ((ArrayList) c_cn.get(r1)).contains(r2))
														|| ((c_cn.get(r2) != null)
																&& ((ArrayList) c_cn.get(r2)).contains(r1)))) {
											double forceMagnitude = 0.0D;
											if (!sharesZone(
													r1, r2,
													newTotalPaintableAreas)) {
												forceFD = forceDirection(
														ForceKind.a,
														regionPoint,
														nearest);
											} else {
												boolean rInR2 = containsPoint(
														r2.getPolygon(),
														regionPoint);

												boolean nearestInR1 = containsPoint(
														r1.getPolygon(),
														nearest);

												if ((rInR2)
														&& (nearestInR1)) {
													forceMagnitude = 1000.0D / Math
															.pow(distance,
																	2.0D);
												} else if ((!rInR2)
														&& (nearestInR1)) {
													forceMagnitude = 1000.0D / Math
															.pow(distance,
																	2.0D);
												} else if ((rInR2)
														&& (!nearestInR1)) {
													forceMagnitude = 50.0D / Math
															.pow(distance,
																	2.0D);
												}

												forceFD = forceDirection(
														ForceKind.r,
														regionPoint,
														nearest);

												edgeForce.x = (forceFD.x
														* (absDifference.x / (absDifference.x + absDifference.y)) * forceMagnitude);

												edgeForce.y = (forceFD.y
														* (absDifference.y / (absDifference.x + absDifference.y)) * forceMagnitude);
											}
										}

										// Coincident points make the axis split 0/0, which gives
										// NaN, and that component is dropped. An infinite
										// inverse-square value becomes the direction sign times
										// maxForce.
										if (Double.isInfinite(edgeForce.x)) {
											edgeForce.x = (forceFD.x * this.maxForce);
										} else if (Double.isNaN(edgeForce.x)) {
											edgeForce.x = 0.0D;
										}

										if (Double.isInfinite(edgeForce.y)) {
											edgeForce.y = (forceFD.y * this.maxForce);
										} else if (Double.isNaN(edgeForce.y)) {
											edgeForce.y = 0.0D;
										}

										forceSum.x += edgeForce.x;
										forceSum.y += edgeForce.y;
									}
								}
							}
						}
					}

					// the hierarchy error temporarily strengthens the repulsion between own vertices
					this.repulsion += r;

					// Every other vertex of the same contour repels this one with repulsion/d²;
					// 3500 at distance 50 gives 1.4. A duplicated vertex produces NaN, which
					// computeForce zeroes.
					for (int otherVertexIndex = 0; otherVertexIndex < paintableShape.npoints;
							otherVertexIndex++) {
						if (otherVertexIndex != areaPointCounter) {
							Point2D.Double otherVertex = new Point2D.Double(
									paintableShape.xpoints[otherVertexIndex],
									paintableShape.ypoints[otherVertexIndex]);

							forceSum = repulsionForce(
									forceSum, regionPoint,
									otherVertex, Double.valueOf(0.0D));
						}
					}

					// Subtracting r here stops this region's error from carrying into the next
					// vertex or region.
					this.repulsion -= r;

					// Regions that shared a starting zone, are not in a containment relation, and
					// still share a current zone push on each other's vertices that cross into r1.
					if (this.useBoundary) {
						ArrayList boundaryRegions = (ArrayList) regionNeighbours
								.get(zoneListCounter);
						ArrayList outerContainer = (ArrayList) c_cn.get(r1);
						if (boundaryRegions != null) {
							for (Iterator j = boundaryRegions.iterator(); j
									.hasNext();) {
								LabeledShape r2 = (LabeledShape) j.next();
								ArrayList innerContainer = (ArrayList) c_cn
										.get(r2);
								// Either containment direction excludes the pair, because the
								// containment blocks below handle those pairs.
								if (((outerContainer == null) || (!outerContainer
										.contains(r2)))
										&& ((innerContainer == null) || (!innerContainer
												.contains(r1)))
										&& (sharesZone(r1, r2,
												newTotalPaintableAreas))) {
									Polygon boundaryShape = r2.getPolygon();
									for (int otherVertexIndex = 0; otherVertexIndex < boundaryShape.npoints; otherVertexIndex++) {
										Point2D.Double otherVertex = new Point2D.Double(
												boundaryShape.xpoints[otherVertexIndex],
												boundaryShape.ypoints[otherVertexIndex]);
										boolean insecondArea = containsPoint(
												boundaryShape,
												regionPoint);

										boolean insidefirstArea = containsPoint(
												paintableShape,
												otherVertex);

										// Both option values fall to 1000/d² in computeForce, with
										// -1 reaching it through the default case. So an r2 vertex
										// inside r1 pushes this vertex equally whether or not the
										// vertex is inside r2.
										if ((insecondArea) && (insidefirstArea)) {
											forceSum = repulsionDistanceForce(
													forceSum, regionPoint,
													otherVertex,
													Double.valueOf(-1.0D));
										} else if ((!insecondArea)
												&& (insidefirstArea)) {
											forceSum = repulsionDistanceForce(
													forceSum, regionPoint,
													otherVertex,
													Double.valueOf(2.0D));
										}
									}
								}
							}
						}
					}

					// Regions that shared no starting zone are pushed apart vertex by vertex. If
					// they now overlap, the expected zones found below refine what counts as
					// outside.
					if (this.useNeighbours) {
						ArrayList neighbourShapes = (ArrayList) nonNeighbourRegions
								.get(zoneListCounter);
						if (neighbourShapes != null) {
							for (Iterator j = neighbourShapes.iterator(); j
									.hasNext();) {
								LabeledShape r2 = (LabeledShape) j.next();

								Zone commonAreaBetweenCommonRegions = null;
								Zone commonAreaBetweenCommonRegions2 = null;
								Zone containerBetweenCommonRegions = null;

								// The same container and expected-zone search as in the overlap
								// case; it runs only when the two regions currently overlap.
								if (sharesZone(r1, r2,
										newTotalPaintableAreas)) {
									ArrayList r1commonZones = groupZones[zoneListCounter];

									ArrayList r2CommonZones = groupZones[this.regions
											.indexOf(r2)];

									String r1Key = r1.getLabel();
									String r2Key = r2.getLabel();

									for (Iterator i1 = r1commonZones
											.iterator(); i1.hasNext();) {
										Zone controlZone = (Zone) i1
												.next();

										if (r2CommonZones
												.contains(controlZone)) {
											containerBetweenCommonRegions = controlZone;
											break;
										}
									}

									if (containerBetweenCommonRegions != null) {
										String containerString = containerBetweenCommonRegions
												.getLabel();

										String commonAreaBetweenCommonRegions_String = containerString
												.replace(r2Key, "");

										String commonAreaBetweenCommonRegions2_String = containerString
												.replace(r1Key, "");

										double commonAreaCompare = 0.0D;

										for (Iterator i1 = r1commonZones
												.iterator(); i1.hasNext();) {
											Zone controlZone = (Zone) i1
													.next();
											if (controlZone
													.getLabel()
													.equals(commonAreaBetweenCommonRegions_String)) {
												double intersectedArea = controlZone
														.getArea();
												if ((commonAreaBetweenCommonRegions == null)
														|| (commonAreaCompare > intersectedArea)) {
													commonAreaBetweenCommonRegions = controlZone;

													commonAreaCompare = intersectedArea;
												}

											}

										}

										commonAreaCompare = 0.0D;
										for (Iterator i1 = r2CommonZones
												.iterator(); i1.hasNext();) {
											Zone controlZone = (Zone) i1
													.next();
											if (controlZone
													.getLabel()
													.equals(commonAreaBetweenCommonRegions2_String)) {
												double intersectedArea = controlZone
														.getArea();
												if ((commonAreaBetweenCommonRegions2 == null)
														|| (commonAreaCompare > intersectedArea)) {
													commonAreaBetweenCommonRegions2 = controlZone;

													commonAreaCompare = intersectedArea;
												}

											}

										}

									}

								}

								Polygon neighbourShape = r2.getPolygon();
								for (int otherVertexIndex = 0; otherVertexIndex < neighbourShape.npoints; otherVertexIndex++) {
									Point2D.Double otherVertex = new Point2D.Double(
											neighbourShape.xpoints[otherVertexIndex],
											neighbourShape.ypoints[otherVertexIndex]);

									boolean pointOutsideNeighbour;
									boolean neighbourPointOutside;

									if ((containerBetweenCommonRegions != null)
											&& (commonAreaBetweenCommonRegions != null)
											&& (commonAreaBetweenCommonRegions2 != null)) {
										pointOutsideNeighbour = !(commonAreaBetweenCommonRegions
												.containsPoint(regionPoint) && containsPoint(
												neighbourShape, regionPoint));

										neighbourPointOutside = !(commonAreaBetweenCommonRegions2
												.containsPoint(otherVertex) && containsPoint(
												paintableShape, otherVertex));
									} else {
										pointOutsideNeighbour = !containsPoint(
												neighbourShape,
												regionPoint);

										neighbourPointOutside = !containsPoint(
												paintableShape,
												otherVertex);
									}

									// The condition reduces to neighbourPointOutside: any
									// neighbour vertex outside the expected area pushes with
									// 1500/d². When both points are inside, option 1 gives a weak
									// pull of 0.2/(d+20), which is 0.002 at distance 80.
									if ((pointOutsideNeighbour && neighbourPointOutside)
											|| (!pointOutsideNeighbour && neighbourPointOutside)) {
										forceSum = repulsionDistanceForce(
												forceSum, regionPoint,
												otherVertex,
												Double.valueOf(1.0D));
									} else if ((!pointOutsideNeighbour)
											&& (!neighbourPointOutside)
											&& ((commonAreaBetweenCommonRegions2 == null)
													|| (commonAreaBetweenCommonRegions2
															.containsPoint(otherVertex)))) {
										forceSum = attractionDistanceForce(
												forceSum, regionPoint,
												otherVertex,
												Double.valueOf(1.0D));
									}

								}

							}

						}

					}

					// Each region that r1 contained at the start acts on r1's vertex through the
					// inner region's vertices.
					if (this.useContainment) {
						ArrayList innerShapes = (ArrayList) c_cn.get(r1);

						if (innerShapes != null) {
							for (Iterator j = innerShapes.iterator(); j
									.hasNext();) {
								LabeledShape r2 = (LabeledShape) j.next();
								Polygon firstArea = paintableShape;
								Polygon secondArea = r2.getPolygon();
								for (int secondAreaCounter = 0; secondAreaCounter < secondArea.npoints; secondAreaCounter++) {
									Point2D.Double arRegionPoint = new Point2D.Double(
											secondArea.xpoints[secondAreaCounter],
											secondArea.ypoints[secondAreaCounter]);

									boolean outsideSecondArea = !containsPoint(
											secondArea, regionPoint);

									boolean insidefirstArea = containsPoint(
											firstArea, arRegionPoint);

									// The condition reduces to insidefirstArea: an inner vertex
									// lying within r1 pushes with 2000/d². The pull, 0.15/(d+20),
									// needs r1's vertex inside the inner region while the inner
									// vertex is outside r1.
									if ((outsideSecondArea && insidefirstArea)
											|| (!outsideSecondArea && insidefirstArea)) {
										forceSum = repulsionDistanceForce(
												forceSum, regionPoint,
												arRegionPoint,
												Double.valueOf(0.0D));
									} else if ((!outsideSecondArea)
											&& (!insidefirstArea)) {
										forceSum = attractionDistanceForce(
												forceSum, regionPoint,
												arRegionPoint,
												Double.valueOf(0.0D));
									}

								}

							}

						}

					}

					// Each region that contained r1 at the start acts on r1's vertex through the
					// container's vertices.
					if (this.useContainedBy) {
						ArrayList outerShapes = (ArrayList) cn_c
								.get(r1);
						if (outerShapes != null) {
							for (Iterator j = outerShapes.iterator(); j
									.hasNext();) {
								LabeledShape r2 = (LabeledShape) j.next();
								Polygon firstArea = paintableShape;
								Polygon secondArea = r2.getPolygon();

								for (int secondAreaCounter = 0; secondAreaCounter < secondArea.npoints; secondAreaCounter++) {
									Point2D.Double frRegionPoint = new Point2D.Double(
											secondArea.xpoints[secondAreaCounter],
											secondArea.ypoints[secondAreaCounter]);

									boolean outsideFirstArea = !containsPoint(
											firstArea, frRegionPoint);

									boolean firstAreaPointInsecondArea = containsPoint(
											secondArea, regionPoint);

									// A container vertex outside r1, while r1's vertex is inside
									// the container, pushes with 1000/d². Whenever r1's vertex is
									// outside the container, each container vertex pulls it with
									// 0.1/(d+20), wherever that container vertex lies.
									if ((outsideFirstArea) && (firstAreaPointInsecondArea)) {
										forceSum = repulsionDistanceForce(
												forceSum, regionPoint,
												frRegionPoint,
												Double.valueOf(0.5D));
									} else if (((!outsideFirstArea) && (!firstAreaPointInsecondArea))
											|| ((outsideFirstArea) && (!firstAreaPointInsecondArea))) {
										forceSum = attractionDistanceForce(
												forceSum,
												regionPoint,
												frRegionPoint,
												Double.valueOf(0.5D));
									}

								}

							}

						}

					}

					this.attractionFactor += 0.0D;

					// pull each vertex towards its neighbours along the contour
					for (Iterator j = paintableEdges.iterator(); j
							.hasNext();) {
						Edge e = (Edge) j.next();

						Line2D.Double l2d = e.getLine();
						// The exact comparison relies on edge endpoints matching the polygon's
						// integer coordinates. Each edge touching the vertex pulls it toward the
						// edge's far end with attractionFactor times the edge length, for example
						// 0.5 * 80 = 40.
						if ((l2d.x1 == regionPoint.x)
								&& (l2d.y1 == regionPoint.y)) {
							forceSum = attractionForce(
									forceSum, regionPoint,
									new Point2D.Double(l2d.x2, l2d.y2), Double.valueOf(0.0D));
						} else if ((l2d.x2 == regionPoint.x)
								&& (l2d.y2 == regionPoint.y)) {
							forceSum = attractionForce(
									forceSum, regionPoint,
									new Point2D.Double(l2d.x1, l2d.y1), Double.valueOf(0.0D));
						}
					}

					// Forces are stored in vertex order so they can be applied by index after the
					// region is translated.
					regionVertexForces.add(forceSum);
				}

				pixelError.add(new ArrayList());

				vertexForces.add(regionVertexForces);

				// attract is the whole-region translation and is applied before the vertex steps.
				attractForces.add(attract);

				zoneListCounter++;
			}

			ArrayList oldPoints = new ArrayList();

			for (Iterator i = this.regions.iterator(); i.hasNext();) {
				LabeledShape r = (LabeledShape) i.next();
				oldPoints.add(r.getPoints());
			}

			zoneListCounter = 0;
			// attractForces was filled in region order, so the running index pairs each
			// translation with its region and its group offset.
			for (Iterator i = attractForces.iterator(); i.hasNext();) {
				Point2D.Double v = (Point2D.Double) i.next();
				LabeledShape r = (LabeledShape) this.regions.get(zoneListCounter);

				Point2D.Double offset = new Point2D.Double();
				offset.x = v.x + groupOffsets[zoneListCounter].x;
				offset.y = v.y + groupOffsets[zoneListCounter].y;
				// moveRegion rounds each offset to whole pixels, so a shift of (0.4, 0.64) moves
				// the region by (0, 1).
				moveRegion(r, offset);

				r.setPolygon(r.getPolygon());
				r.updateEdges();
				r.updateGeometry();
				zoneListCounter++;
			}

			// Forces computed before the translation are applied by vertex index to the translated
			// polygon, so each vertex gets the region's translation plus its own step.
			for (zoneListCounter = 0; zoneListCounter < vertexForces.size(); zoneListCounter++) {
				LabeledShape r = (LabeledShape) this.regions.get(zoneListCounter);
				Polygon perimeterShape = r.getPolygon();

				ArrayList regionVertexForces = (ArrayList) vertexForces.get(zoneListCounter);

				for (int vertexIndex = 0; vertexIndex < regionVertexForces.size(); vertexIndex++) {
					Point2D.Double currentPoint = new Point2D.Double(
							perimeterShape.xpoints[vertexIndex],
							perimeterShape.ypoints[vertexIndex]);

					Point2D.Double vertexForce = (Point2D.Double) regionVertexForces.get(vertexIndex);

					Point2D.Double newPoint = clampAndOffset(
							vertexForce,
							currentPoint);

					// New positions are rounded back to integer polygon coordinates.
					perimeterShape.xpoints[vertexIndex] = ((int) Math.round(newPoint.x));
					perimeterShape.ypoints[vertexIndex] = ((int) Math.round(newPoint.y));
				}

				r.setPolygon(perimeterShape);
				r.updateEdges();
				r.updateGeometry();
			}

			if ((this.useHierarchy) &&
					(commonAreaWeights != null)) {
				int containmentCounter = 0;
				for (Iterator i = this.regions.iterator(); i.hasNext();) {
					LabeledShape r = (LabeledShape) i.next();

					if (commonAreaWeights[containmentCounter] > 0.0D) {
						Polygon finalShape = scalePolygon(
								r.getPolygon(),
								commonAreaWeights[containmentCounter],
								0.0D);

						r.setPolygon(finalShape);
						r.updateGeometry();
					}
					containmentCounter++;
				}

			}

			// Re-centring every pass keeps the diagram in the middle of the panel while the forces
			// move it.
			centerDiagram(this.regions, this.canvas.getPanelWidth(), this.canvas.getPanelHeight());

			// Repainting inside the loop shows each pass as it happens.
			this.canvas.update(this.canvas.getGraphics());

			System.out.print(" " + Integer.toString(counter));
			// Resubdividing adds vertices along long edges, so vertex counts change between
			// passes. Zones are rebuilt at the start of the next pass from these shapes.
			this.regions = smoothPolygons(this.regions, 80.0D);
		}

		this.canvas.getStopwatch().stop();

		// After the last pass the diagram is centred once more before the canvas is told the
		// layout has finished.
		centerDiagram(this.regions, this.canvas.getPanelWidth(), this.canvas.getPanelHeight());
		this.canvas.finishLayout();
		this.canvas.update(this.canvas.getGraphics());

		System.out.println("--- Finished Executing Algorithm to Find Equilibrium State of Force System ---");

		System.out.println("*** Abstract Description of Original and Current Diagrams ***");
		String currentDescription = LabeledShape.getAbstractDescription(this.regions);
		System.out.println("Original: " + originalDescription);
		System.out.println("Current:  " + currentDescription);
		// Equal starting and final abstract descriptions mean every zone survived and no new zone
		// appeared.
		if (originalDescription.equals(currentDescription)) {
			System.out.println("++ Diagram structure maintained");
		} else {
			System.out.println("-- Diagram structure NOT maintained");
		}

		System.out.println();
		System.out.println();
		System.out.println("--- Final Diagram ---");

		System.out.println();

		System.out.println("*** Abstract Description of Original and Current Diagrams ***");
		String newDescription = LabeledShape.getAbstractDescription(this.regions);
		System.out.println("Original: " + originalDescription);
		System.out.println("Current:  " + newDescription);
		if (originalDescription.equals(newDescription)) {
			System.out.println("++ Diagram structure maintained");
		} else {
			System.out.println("-- Diagram structure NOT maintained");
		}

		for (int i = 0; i < 2; i++) {
			System.out.println("\n");
		}

		// Fitting happens after the final repaint, scaling the contours into the panel margins.
		fitDiagram(this.regions, this.canvas.getPanelWidth(),
				this.canvas.getPanelHeight());
	}

	/**
	 * Scales the contours uniformly by the smaller of the two box-to-diagram ratios and centres
	 * them in a box. The box runs from x 100 to 95% of the width, and from y 30 to 85% of the
	 * height minus 100. For a 1000 by 800 panel the box is 100..950 by 30..580; a 425 by 275
	 * diagram has both ratios at 2.0, is doubled and centred at (525, 305). The swaps keep the box
	 * ordered on very small panels.
	 */
	private static void fitDiagram(ArrayList regions, int width, int height) {
		int marginWidth = 100;
		int marginHeight = 30;

		double scaleFactor = 0.95D;

		int panelWidth = (int) Math.round(width * scaleFactor);
		int panelHeight = (int) Math.round(height * 0.85D) - 100;

		int dW = DiagramUtils.getWidth(regions);
		int dH = DiagramUtils.getHeight(regions);

		int xMax = panelWidth;
		int yMax = panelHeight;
		int xMin = marginWidth;
		int yMin = marginHeight;

		if (xMin > xMax) {
			int temp = xMax;
			xMax = xMin;
			xMin = temp;
		}

		if (yMin > yMax) {
			int temp = yMax;
			yMax = yMin;
			yMin = temp;
		}

		int bWidth = xMax - xMin;
		int bHeight = yMax - yMin;

		int midx = xMin + bWidth / 2;
		int midy = yMin + bHeight / 2;

		double ratiox = (double) bWidth / dW;
		double ratioy = (double) bHeight / dH;

		double scaling = ratiox;

		if (ratioy < ratiox) {
			scaling = ratioy;
		}

		DiagramUtils.scale(regions, scaling);

		DiagramUtils.moveCentreTo(regions, midx, midy);
	}

	/**
	 * Moves the diagram's centre, without scaling, to the middle of the box from 0 to 95% of the
	 * width and 0 to 85% of the height. A 1000 by 800 panel gives the centre (475, 340).
	 */
	public static void centerDiagram(ArrayList regions, int width, int height) {
		int marginWidth = 0;
		int marginHeight = 0;

		double scaleFactor = 0.95D;

		int panelWidth = (int) Math.round(width * scaleFactor);
		int panelHeight = (int) Math.round(height * 0.85D);

		int dW = DiagramUtils.getWidth(regions);
		int dH = DiagramUtils.getHeight(regions);

		int xMax = panelWidth + marginWidth;
		int yMax = panelHeight + marginHeight;
		int xMin = marginWidth;
		int yMin = marginHeight;

		if (xMin > xMax) {
			int temp = xMax;
			xMax = xMin;
			xMin = temp;
		}

		if (yMin > yMax) {
			int temp = yMax;
			yMax = yMin;
			yMin = temp;
		}

		int bWidth = xMax - xMin;
		int bHeight = yMax - yMin;

		int midx = xMin + bWidth / 2;
		int midy = yMin + bHeight / 2;

		DiagramUtils.moveCentreTo(regions, midx, midy);
	}

	public static Point2D.Double toPoint2D(Point point) {
		return new Point2D.Double(point.x, point.y);
	}

	/**
	 * Multiplies each coordinate by scale and rounds; the rotation by zero radians leaves
	 * coordinates unchanged, so the scaling is about the origin. For example, vertex (10, 7) at
	 * scale 1.5 becomes (15, 11).
	 */
	private static Polygon scalePolygon(Polygon polygon, double scale,
			double normalize) {
		Point2D.Double centroid = toPoint2D(HybridGraph.getCentroid(polygon));

		Polygon p = new Polygon(new int[polygon.npoints],
				new int[polygon.npoints], polygon.npoints);

		double radians = 0.0D;
		double cos = Math.cos(radians);
		double sin = Math.sin(radians);

		for (int i = 0; i < polygon.npoints; i++) {
			double rotatedPlaneX = polygon.xpoints[i] * cos - polygon.ypoints[i] * sin;

			double rotatedPlaneY = polygon.xpoints[i] * sin + polygon.ypoints[i] * cos;

			p.xpoints[i] = ((int) Math.round(rotatedPlaneX * scale));
			p.ypoints[i] = ((int) Math.round(rotatedPlaneY * scale));
		}

		return p;
	}

	/**
	 * Translates one region by the offset rounded to whole pixels; offsets under half a pixel move
	 * nothing.
	 */
	private static void moveRegion(LabeledShape r, Point2D.Double offset) {
		ArrayList l = new ArrayList();
		l.add(r);
		DiagramUtils.translate(l, (int) Math.round(offset.x), (int) Math.round(offset.y));
	}

	/**
	 * Subdivides the edges of every region so that all regions end up with the
	 * same number of vertices.
	 */
	private ArrayList equalizePolygons(ArrayList regions) {
		int largestEdges = 0;
		for (Iterator i = regions.iterator(); i.hasNext();) {
			LabeledShape r = (LabeledShape) i.next();
			Polygon shape = r.getPolygon();

			if (shape.npoints > largestEdges) {
				largestEdges = shape.npoints;
			}

		}

		// The target exceeds the largest vertex count by the region count plus one, so every
		// region gains vertices. For example, a largest count of 4 with 2 regions gives 7.
		int minimumEdges = largestEdges + (regions.size() + 1);

		for (Iterator i = regions.iterator(); i.hasNext();) {
			LabeledShape r = (LabeledShape) i.next();
			Polygon shape = r.getPolygon();
			int diff = minimumEdges - shape.npoints;

			if (diff != 0) {
				int newVal = diff + shape.npoints;

				int edgeCount = 0;
				int edgeIndex = 0;
				ArrayList edges = r.getEdges();

				Polygon newShape = new Polygon();
				// Each step adds one edge's start and midpoint. For a square aiming at 7 points
				// (diff 3), edges 0 to 2 give 6 points; the start of edge 3 then makes 7.
				do {
					// When the edges run out before diff midpoints are added, the half-built shape
					// becomes the polygon and splitting restarts on its edges. A triangle aiming
					// at 7 points becomes a 6-point polygon, gains one more midpoint, and is then
					// filled with starts of edges 1 to 5.
					if (edges.size() == edgeIndex) {
						r.setPolygon(newShape);
						r.updateEdges();
						edgeIndex = 0;
						newShape = new Polygon();
					}

					edges = r.getEdges();

					Edge e = (Edge) edges.get(edgeIndex);
					Line2D.Double edge = e.getLine();

					Point2D.Double a = new Point2D.Double(edge.x1, edge.y1);

					Point2D.Double d = new Point2D.Double(edge.x2, edge.y2);

					Point2D.Double c = new Point2D.Double((a.x + d.x) / 2.0D, (a.y + d.y) / 2.0D);

					newShape.addPoint((int) Math.round(edge.x1), (int) Math.round(edge.y1));

					newShape.addPoint((int) Math.round(c.x), (int) Math.round(c.y));

					edgeCount++;
					edgeIndex++;
				} while (edgeCount < diff);

				// The remaining points are edge starts without midpoints, added until the shape
				// has exactly the target count.
				while (newShape.npoints < newVal) {
					Edge e = (Edge) edges.get(edgeIndex);
					Line2D.Double edge = e.getLine();
					newShape.addPoint((int) Math.round(edge.x1), (int) Math.round(edge.y1));
					edgeIndex++;
				}

				r.setPolygon(newShape);
				r.updateEdges();
			}

		}

		return regions;
	}

	/** Splits every edge into segments of 80 pixels. */
	private ArrayList smoothPolygons(ArrayList regions, double pixelDistance) {
		// Each edge contributes its start point plus floor(length / pixelDistance) points stepped
		// along it. Vertices are only added, never removed.
		for (Iterator i = regions.iterator(); i.hasNext();) {
			LabeledShape r = (LabeledShape) i.next();
			ArrayList edges = r.getEdges();

			Polygon smoothedPolygon = new Polygon();

			double edgeLength = 0.0D;

			for (Iterator j = edges.iterator(); j.hasNext();) {
				Edge e = (Edge) j.next();
				Line2D.Double edge = e.getLine();
				Point2D.Double p1 = new Point2D.Double(
						edge.x1, edge.y1);

				Point2D.Double p2 = new Point2D.Double(
						edge.x2, edge.y2);

				edgeLength = length2(absDifference(p1, p2));

				// An edge from (0, 0) to (200, 0) gives 2 extra points, (80, 0) and (160, 0).
				// Edges shorter than pixelDistance keep only their start.
				int segmentEdges = (int) (edgeLength / pixelDistance);

				if (segmentEdges > 0) {
					Point2D.Double edgeVector = difference(p2,
							p1);

					// The step is built from the angle to the x axis and the signs of the edge
					// vector, rounded to whole pixels, so its length is close to pixelDistance.
					double angle = Math.asin(Math.abs(edgeVector.y)
							/ edgeLength);
					double dx = Math.signum(edgeVector.x)
							* Math.round(pixelDistance * Math.cos(angle));

					double dy = Math.signum(edgeVector.y)
							* Math.round(pixelDistance * Math.sin(angle));

					smoothedPolygon.addPoint((int) Math.round(edge.x1), (int) Math.round(edge.y1));

					double currentX = p1.x;
					double currentY = p1.y;

					for (int k = 0; k < segmentEdges; k++) {
						currentX += dx;
						currentY += dy;

						// Intermediate points are truncated to int, while the edge start is
						// rounded.
						smoothedPolygon.addPoint((int) currentX, (int) currentY);
					}
				} else {
					smoothedPolygon.addPoint((int) Math.round(edge.x1), (int) Math.round(edge.y1));
				}
			}

			r.setPolygon(smoothedPolygon);
			r.updateEdges();
		}

		return regions;
	}

	/**
	 * Turns the label-to-area decomposition from LabeledShape.computeZoneAreas into Zone objects
	 * carrying their polygon pieces, returned in Zone.sortZones order.
	 */
	private static ArrayList buildZones(ArrayList c, boolean sort) {
		HashMap contourDecomposition = LabeledShape.computeZoneAreas(c);

		Iterator entries = contourDecomposition.entrySet().iterator();

		ArrayList zones = new ArrayList();
		while (entries.hasNext()) {
			Map.Entry entry = (Map.Entry) entries.next();

			ArrayList areaPolygons = LabeledShape.toPolygons(
					(Area) entry.getValue());

			Zone newZone = new Zone(
					(String) entry.getKey(),
					(Area) entry.getValue(), areaPolygons);

			zones.add(newZone);
		}

		zones = Zone.sortZones(zones);
		return zones;
	}

	/**
	 * Sorts the zones, then maps each vertex key to the zones around that vertex through
	 * indexPointZones.
	 */
	private HashMap mapPointsToZones(ArrayList regions, ArrayList zones, boolean sort) {
		ArrayList abstractZoneList = Zone.sortZones(zones);

		return indexPointZones(
				regions, abstractZoneList);
	}

	/** Maps "regionIndex¦vertexIndex" keys to the zones containing that vertex. */
	private static HashMap indexPointZones(ArrayList regions, ArrayList zonesList) {
		// A vertex counts for a zone when one of the zone's polygons contains it or touches the
		// 1x1 box around it, so a vertex on a zone boundary is listed under both zones. A zone is
		// added once for each of its polygons that matches.
		HashMap pointZones = new HashMap();

		int regionIndex = 0;
		for (Iterator i = regions.iterator(); i.hasNext();) {
			LabeledShape r = (LabeledShape) i.next();
			Polygon shape = r.getPolygon();

			for (int vertexIndex = 0; vertexIndex < shape.npoints; vertexIndex++) {
				String key = Integer.toString(regionIndex) + "\u00a6"
						+ Integer.toString(vertexIndex);

				for (Iterator i2 = zonesList.iterator(); i2.hasNext();) {
					Zone zone = (Zone) i2.next();
					for (Iterator it = zone.getPolygons().iterator(); it.hasNext();) {
						Polygon p2 = (Polygon) it.next();

						if ((p2.contains(shape.xpoints[vertexIndex],
								shape.ypoints[vertexIndex]))
								|| (p2.intersects(shape.xpoints[vertexIndex] - 0.5,
										shape.ypoints[vertexIndex] - 0.5, 1.0, 1.0))) {
							if (!pointZones.containsKey(key)) {
								ArrayList vertexZoneList = new ArrayList();
								vertexZoneList.add(zone);
								pointZones.put(key, vertexZoneList);
							} else {
								((ArrayList) pointZones.get(key)).add(zone);
							}

						}

					}

				}

			}

			regionIndex++;
		}

		return pointZones;
	}

	/**
	 * Returns true when some zone label contains both region labels as substrings; with
	 * single-character labels, that means a zone lying inside both regions. An empty list gives
	 * false.
	 */
	private static boolean sharesZone(LabeledShape r1, LabeledShape r2, ArrayList zonesList) {
		for (Iterator i2 = zonesList.iterator(); i2.hasNext();) {
			Zone zone = (Zone) i2.next();

			String key = zone.getLabel();
			if (key.contains(r1.getLabel())) {
				if (key.contains(r2.getLabel())) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Rebuilds zones from the given regions, then lists the regions sharing a zone with r1 in that
	 * decomposition.
	 */
	private ArrayList neighbours(LabeledShape r1, ArrayList remainingRegions) {
		ArrayList zones = buildZones(remainingRegions, false);
		return neighbours(r1,
				remainingRegions, zones);
	}

	/**
	 * Lists, in list order, the regions other than r1 that share a zone label with it in zoneList.
	 */
	private ArrayList neighbours(LabeledShape r1, ArrayList remainingRegions, ArrayList zoneList) {
		ArrayList neighbourRegions = new ArrayList();
		for (Iterator i = remainingRegions.iterator(); i.hasNext();) {
			LabeledShape r2 = (LabeledShape) i.next();
			if ((r1 != r2) &&

					(sharesZone(r1, r2,
							zoneList))) {
				neighbourRegions.add(r2);
			}

		}

		return neighbourRegions;
	}

	/**
	 * Treats a point as inside when Polygon.contains accepts it or a 1x1 box centred on it touches
	 * the polygon. Points on the edge or within half a pixel of it therefore count as inside.
	 */
	public static boolean containsPoint(Polygon p, Point2D.Double point) {
		boolean pointInRegion = false;
		if ((p.contains(point.x, point.y)) || (p.intersects(point.x - 0.5, point.y - 0.5, 1.0, 1.0))) {
			pointInRegion = true;
		}

		return pointInRegion;
	}

	/**
	 * Checks every ordered pair of distinct regions with LabeledShape.polygonContains. A region
	 * gets a key only when it contains at least one other, and each contained region is listed
	 * once.
	 */
	private static HashMap containmentMap(ArrayList regions) {
		HashMap c_cn = new HashMap();
		for (Iterator i = regions.iterator(); i.hasNext();) {
			LabeledShape r1 = (LabeledShape) i.next();
			for (Iterator j = regions.iterator(); j.hasNext();) {
				LabeledShape r2 = (LabeledShape) j.next();
				if ((r1 != r2)
						&& (LabeledShape.polygonContains(
								r1.getPolygon(), r2.getPolygon()))) {
					if (!c_cn.containsKey(r1)) {
						ArrayList o = new ArrayList();
						o.add(r2);
						c_cn.put(r1, o);
					} else {
						((ArrayList) c_cn.get(r1)).add(r2);
					}
				}

			}

		}

		return c_cn;
	}

	private static double regionArea(LabeledShape r) {
		return Geometry.polygonArea(r.getPolygon());
	}

	private static Point2D.Double centroid(LabeledShape r) {
		return toPoint2D(HybridGraph.getCentroid(r.getPolygon()));
	}

	private Point2D.Double attractionForce(Point2D.Double forceVector, Point2D.Double point, Point2D.Double other, Double forceOptions) {
		return computeForce(ForceKind.a, forceVector, point, other, forceOptions);
	}

	/**
	 * Adds repulsion/d² away from other, using the current repulsion field, which runLayout may
	 * have raised by the region's area error.
	 */
	private Point2D.Double repulsionForce(Point2D.Double forceVector, Point2D.Double point, Point2D.Double other, Double forceOptions) {
		return computeForce(ForceKind.r, forceVector, point, other, forceOptions);
	}

	/**
	 * Adds kind rd, numerator/d² away from other, with the numerator chosen by the option: 0 gives
	 * 2000, 1 gives 1500, 3 gives 50, and 0.5, 2 or anything else gives 1000.
	 */
	private Point2D.Double repulsionDistanceForce(Point2D.Double forceVector, Point2D.Double point, Point2D.Double other, Double forceOptions) {
		return computeForce(ForceKind.rd,
				forceVector, point, other, forceOptions);
	}

	/**
	 * Adds kind ad2, a pull toward other of coefficient/(d+20). The option picks the coefficient:
	 * 0 gives 0.15, 0.5 and 2 give 0.1, and 1 gives 0.2. Any other option gives 0.15 times d.
	 */
	private Point2D.Double attractionDistanceForce(Point2D.Double forceVector, Point2D.Double point, Point2D.Double other, Double forceOptions) {
		return computeForce(
				ForceKind.ad2, forceVector, point,
				other, forceOptions);
	}

	/**
	 * Adds the force of the given kind between point and other to the force
	 * vector and returns it.
	 */
	private Point2D.Double computeForce(ForceKind forceType, Point2D.Double forceVector, Point2D.Double point, Point2D.Double other, Double forceOptions) {
		Point2D.Double newForceVector = new Point2D.Double();
		// d holds the absolute offsets per axis and delta the straight-line distance. The
		// magnitude is shared between the axes by d.x/(d.x+d.y) rather than by a unit vector.
		Point2D.Double d = absDifference(point, other);

		double delta = length2(d);

		double forceValue = 0.0D;
		Point2D.Double forceDirectionVal = new Point2D.Double(1.0D, 1.0D);
		double magnitude;
		// Only the attraction, repulsion and distance kinds are chosen from this class's wrappers.
		// The zero-valued coefficient fields feed the other kinds.
		switch (forceType) {
		case a:
			forceValue = this.attractionFactor * delta;

			forceDirectionVal = forceDirection(ForceKind.a,
					point, other);

			break;
		case a_cc:
			forceValue = delta * 0.0D;

			forceDirectionVal = forceDirection(ForceKind.a_cc,
					point, other);

			break;
		case ad:
			if (forceOptions.doubleValue() == 0.0D) {
				magnitude = 0.15D * (delta + 20.0D);
			} else if (forceOptions.doubleValue() == 0.5D) {
				magnitude = 0.1D * (delta + 20.0D);
			} else if (forceOptions.doubleValue() == 1.0D) {
				magnitude = 0.2D * (delta + 20.0D);
			} else if (forceOptions.doubleValue() == 2.0D) {
				magnitude = 0.1D * (delta + 20.0D);
			} else {
				magnitude = delta * 0.15D;
			}

			forceValue = magnitude;

			forceDirectionVal = forceDirection(ForceKind.ad,
					point, other);

			break;
		case ad2:
			if (forceOptions.doubleValue() == 0.0D) {
				magnitude = 0.15D / (delta + 20.0D);
			} else if (forceOptions.doubleValue() == 0.5D) {
				magnitude = 0.1D / (delta + 20.0D);
			} else if (forceOptions.doubleValue() == 1.0D) {
				magnitude = 0.2D / (delta + 20.0D);
			} else if (forceOptions.doubleValue() == 2.0D) {
				magnitude = 0.1D / (delta + 20.0D);
			} else {
				magnitude = delta * 0.15D;
			}

			forceValue = magnitude;

			forceDirectionVal = forceDirection(ForceKind.ad,
					point, other);

			break;
		case cm_oc_a:
			forceValue = this.commonOcAttraction * delta;

			forceDirectionVal = forceDirection(
					ForceKind.cm_oc_a, point,
					other);

			break;
		case cm_noc_a:
			forceValue = this.commonNocAttraction * delta;

			forceDirectionVal = forceDirection(
					ForceKind.cm_noc_a, point,
					other);

			break;
		case zm_iz_a:
			forceValue = this.zoneInZoneAttraction * delta;

			forceDirectionVal = forceDirection(
					ForceKind.zm_iz_a, point,
					other);

			break;
		case zm_niz_a:
			forceValue = this.zoneOutZoneAttraction * delta;

			forceDirectionVal = forceDirection(
					ForceKind.zm_niz_a,
					point, other);

			break;
		case r:
			forceValue = this.repulsion / Math.pow(delta, 2.0D);

			forceDirectionVal = forceDirection(ForceKind.r,
					point, other);

			break;
		case r_cc:
			forceValue = 0.0D / Math.pow(delta, 2.0D);

			forceDirectionVal = forceDirection(ForceKind.r_cc,
					point, other);

			break;
		case rd:
			double rep;

			if (forceOptions.doubleValue() == 0.0D) {
				rep = 2000.0D;
			} else if (forceOptions.doubleValue() == 0.5D) {
				rep = 1000.0D;
			} else if (forceOptions.doubleValue() == 1.0D) {
				rep = 1500.0D;
			} else if (forceOptions.doubleValue() == 2.0D) {
				rep = 1000.0D;
			} else if (forceOptions.doubleValue() == 3.0D) {
				rep = 50.0D;
			} else {
				rep = 1000.0D;
			}

			forceValue = rep / Math.pow(delta, 2.0D);

			forceDirectionVal = forceDirection(ForceKind.rd,
					point, other);

			break;
		case cm_oc_r:
			forceValue = this.commonOcRepulsion / Math.pow(delta, 2.0D);

			forceDirectionVal = forceDirection(ForceKind.cm_oc_r,
					point, other);

			break;
		case cm_noc_r:
			forceValue = this.commonNocRepulsion / Math.pow(delta, 2.0D);

			forceDirectionVal = forceDirection(ForceKind.cm_noc_r,
					point, other);

			break;
		case zm_iz_r:
			magnitude = this.zoneOutRepulsion / Math.pow(delta, 2.0D);
			forceValue = delta < this.closeDistance ? 0.0D : magnitude;

			forceDirectionVal = forceDirection(ForceKind.zm_niz_r,
					point, other);

			break;
		case zm_niz_r:
			magnitude = this.zoneInRepulsion / Math.pow(delta, 2.0D);
			forceValue = delta < this.closeDistance ? 0.0D : magnitude;

			forceDirectionVal = forceDirection(ForceKind.zm_iz_r,
					point, other);

			break;
		default:
			break;
		}

		// For kind a with factor 0.5 and d = (3, 4), delta is 5, so the magnitude is 2.5. The x
		// component is 2.5 * 3/7 ≈ 1.07 and the y component is 2.5 * 4/7 ≈ 1.43, each with its
		// direction sign.
		newForceVector.x = (forceDirectionVal.x
				* (d.x / (d.x + d.y)) * forceValue);

		newForceVector.y = (forceDirectionVal.y
				* (d.y / (d.x + d.y)) * forceValue);

		// Coincident points give 0/0 and are zeroed. An infinite inverse-square value is replaced
		// by the sign times maxForce.
		if (Double.isInfinite(newForceVector.x)) {
			newForceVector.x = (forceDirectionVal.x * this.maxForce);
		} else if (Double.isNaN(newForceVector.x)) {
			newForceVector.x = 0.0D;
		}

		if (Double.isInfinite(newForceVector.y)) {
			newForceVector.y = (forceDirectionVal.y * this.maxForce);
		} else if (Double.isNaN(newForceVector.y)) {
			newForceVector.y = 0.0D;
		}

		// The incoming vector is changed in place and also returned, so callers can chain the
		// sums.
		forceVector.x += newForceVector.x;

		forceVector.y += newForceVector.y;

		return forceVector;
	}

	/** Returns the sign (+1 or -1) of the force on each axis. */
	private static Point2D.Double forceDirection(ForceKind forceType, Point2D.Double r1point, Point2D.Double r2point) {
		// For pulling kinds the sign on each axis points from r1point toward r2point; for pushing
		// kinds it points away. Equal coordinates leave +1.
		Point2D.Double forceDirectionVal = new Point2D.Double(1.0D, 1.0D);
		Point2D.Double d1 = new Point2D.Double();
		Point2D.Double p2 = new Point2D.Double();

		switch (forceType) {
		case a:
		case a_cc:
		case ad:
		case cm_oc_a:
		case cm_noc_a:
		case zm_iz_a:
		case zm_niz_a:
		case zm_iz_r:
			d1 = r2point;
			p2 = r1point;
			break;
		case r:
		case r_cc:
		case rd:
		case cm_oc_r:
		case cm_noc_r:
		case zm_niz_r:
			d1 = r1point;
			p2 = r2point;
			break;
		default:
			break;
		}
		// For a pull from (10, 10) toward (4, 20), the signs come out (-1, +1).
		if (d1.x < p2.x) {
			forceDirectionVal.x = -1.0D;
		}

		if (d1.y < p2.y) {
			forceDirectionVal.y = -1.0D;
		}

		return forceDirectionVal;
	}

	/**
	 * Clamps each component of forces to ±maxForce in place, then returns point moved by stepScale
	 * times the clamped force, rounded with rint. With maxForce 100, a force of (10, -250) becomes
	 * (10, -100) and moves the point by (6, -60).
	 */
	private Point2D.Double clampAndOffset(Point2D.Double forces, Point2D.Double point) {
		if (forces.x > this.maxForce) {
			forces.x = this.maxForce;
		} else if (forces.x < -this.maxForce) {
			forces.x = (-this.maxForce);
		}

		if (forces.y > this.maxForce) {
			forces.y = this.maxForce;
		} else if (forces.y < -this.maxForce) {
			forces.y = (-this.maxForce);
		}

		Point2D.Double p = new Point2D.Double();
		p.x = (Math.rint(this.stepScale * forces.x) + point.x);

		p.y = (Math.rint(this.stepScale * forces.y) + point.y);
		return p;
	}

	private Point2D.Double absDifference(Point2D.Double a, Point2D.Double b) {
		Point2D.Double d = difference(a, b);
		d.x = Math.abs(d.x);
		d.y = Math.abs(d.y);
		return d;
	}

	private static Point2D.Double difference(Point2D.Double a, Point2D.Double b) {
		Point2D.Double d = new Point2D.Double();
		d.x = (a.x - b.x);
		d.y = (a.y - b.y);
		return d;
	}

	/**
	 * Returns the Euclidean length boxed as a Double; callers unbox it in arithmetic.
	 */
	private static Double length2(Point2D.Double p) {
		Double length = Double.valueOf(Math.sqrt(Math.pow(p.x, 2.0D) + Math.pow(p.y, 2.0D)));
		return length;
	}
}
