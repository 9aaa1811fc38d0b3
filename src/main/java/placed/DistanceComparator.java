/*
 * Orders templates nearest first by distance to the BoundingBoxEraser.playerPos set before
 * sorting.
 */
package placed;

import java.util.Comparator;

final class DistanceComparator implements Comparator<StructureTemplate> {
    @Override
    public int compare(StructureTemplate p1, StructureTemplate p2) {
        return Double.compare(p1.distanceTo(BoundingBoxEraser.playerPos), p2.distanceTo(BoundingBoxEraser.playerPos));
    }
}
