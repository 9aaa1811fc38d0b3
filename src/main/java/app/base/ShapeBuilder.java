/*
 * Places shapes of blocks into the world through WorldAccess, all anchored at one shared origin
 * and turned to one of four orientations. configure stores the block, metadata, direction and
 * origin in static fields, and every build and replace method reads them afterwards, so configure
 * must run first and its values apply to every caller until the next call. Boxes, stepped walls
 * and replacement walk their volume cell by cell, spheres scan one octant and mirror it eight
 * ways, and ellipses scan one quadrant and mirror it four ways. Cylinders and layered shapes are
 * stacks of ellipse slices drawn by buildEllipseAt. The build methods return how many placements
 * they made, so mirrored or overlapping positions are counted more than once.
 */
package app.base;

import net.minecraft.block.Block;
import app.build.WorldAccess;

public class ShapeBuilder {

  // Filter meta value that matches any block metadata.
  private static final int ANY_META = -1;

  /**
   * Block written by every build method, and the block that replaceBlocks looks for.
   */
  private static Block filterBlock;
  /**
   * Metadata written with filterBlock by the build methods; in replaceBlocks it must match the
   * found block's metadata unless it equals ANY_META.
   */
  private static int filterMeta;
  /**
   * Orientation selector: 0, 1 and 2 pick their own branches, and any other value takes the final
   * else branch in every method.
   */
  private static int direction;
  /**
   * Anchor of every shape; the public build methods pass it on, and buildSphereAt shifts local
   * copies instead of these fields.
   */
  private static int originX, originY, originZ;

  /**
   * Overwrites all shared state at once; nothing is checked, so a null block or an out-of-range
   * direction is stored as given.
   */
  public static void configure(Block paramBlock, int paramMeta,
      int paramIterateDir, int paramOriginX, int paramOriginY, int paramOriginZ) {
    filterBlock = paramBlock;
    filterMeta = paramMeta;
    direction = paramIterateDir;
    originX = paramOriginX;
    originY = paramOriginY;
    originZ = paramOriginZ;
  }

  /**
   * Builds a pDepth by pWidth by pHeight box rising from originY. The two horizontal sizes map
   * onto axes by direction: depth runs toward -x, -z, +x, +z and width toward +z, -x, -z, +x for
   * directions 0, 1, 2 and other. Any size of zero or less makes the loops it bounds run zero
   * times.
   */
  public static int buildBox(int pDepth, int pHeight, int pWidth, boolean pDrawEdgesOnly) {
    int count = 0;

    // Edges-only draws the whole outer shell: full top and bottom layers, then two side walls
    // without their top and bottom rows, then two end walls without the cells already placed. For
    // a 3×3×3 box that is 18 + 6 + 2 = 26 placements, every cell except the single interior one.
    // With pHeight 1 the top and bottom loops write the same layer, so each cell is placed and
    // counted twice.
    if (pDrawEdgesOnly) {
      if (direction == 0) {
        // Direction 0: i steps toward -x for depth and k toward +z for width.
        for (int i = 0; i < pDepth; i++) {
          for (int k = 0; k < pWidth; k++) {
            WorldAccess.setBlockWithMeta(originX - i, originY, originZ + k, filterBlock, filterMeta);
            count++;
            WorldAccess.setBlockWithMeta(originX - i, originY + pHeight - 1, originZ + k, filterBlock,
                filterMeta);
            count++;
          }
        }
        // Side walls at the first and last width column, skipping the top and bottom rows the
        // previous loop already placed; with pHeight 2 or less this loop runs zero times.
        for (int i = 0; i < pDepth; i++) {
          for (int j = 1; j < pHeight - 1; j++) {
            WorldAccess.setBlockWithMeta(originX - i, originY + j, originZ, filterBlock, filterMeta);
            count++;
            WorldAccess.setBlockWithMeta(originX - i, originY + j, originZ + pWidth - 1, filterBlock,
                filterMeta);
            count++;
          }
        }
        // End walls at the first and last depth slice, with both the width range and the height
        // range trimmed by one at each end so no cell of the previous loops is written again.
        for (int k = 1; k < pWidth - 1; k++) {
          for (int j = 1; j < pHeight - 1; j++) {
            WorldAccess.setBlockWithMeta(originX, originY + j, originZ + k, filterBlock, filterMeta);
            count++;
            WorldAccess.setBlockWithMeta(originX - pDepth + 1, originY + j, originZ + k, filterBlock,
                filterMeta);
            count++;
          }
        }
      } else if (direction == 1) {
        // Direction 1 turns the box a quarter: width now runs toward -x and depth toward -z, which
        // is why the outer loop is over width.
        for (int k = 0; k < pWidth; k++) {
          for (int i = 0; i < pDepth; i++) {
            WorldAccess.setBlockWithMeta(originX - k, originY, originZ - i, filterBlock, filterMeta);
            count++;
            WorldAccess.setBlockWithMeta(originX - k, originY + pHeight - 1, originZ - i, filterBlock,
                filterMeta);
            count++;
          }
        }
        for (int k = 0; k < pWidth; k++) {
          for (int j = 1; j < pHeight - 1; j++) {
            WorldAccess.setBlockWithMeta(originX - k, originY + j, originZ, filterBlock, filterMeta);
            count++;
            WorldAccess.setBlockWithMeta(originX - k, originY + j, originZ - pDepth + 1, filterBlock,
                filterMeta);
            count++;
          }
        }
        for (int i = 1; i < pDepth - 1; i++) {
          for (int j = 1; j < pHeight - 1; j++) {
            WorldAccess.setBlockWithMeta(originX, originY + j, originZ - i, filterBlock, filterMeta);
            count++;
            WorldAccess.setBlockWithMeta(originX - pWidth + 1, originY + j, originZ - i, filterBlock,
                filterMeta);
            count++;
          }
        }
      } else if (direction == 2) {
        // Direction 2 mirrors direction 0: depth toward +x, width toward -z.
        for (int i = 0; i < pDepth; i++) {
          for (int k = 0; k < pWidth; k++) {
            WorldAccess.setBlockWithMeta(originX + i, originY, originZ - k, filterBlock, filterMeta);
            count++;
            WorldAccess.setBlockWithMeta(originX + i, originY + pHeight - 1, originZ - k, filterBlock,
                filterMeta);
            count++;
          }
        }
        for (int i = 0; i < pDepth; i++) {
          for (int j = 1; j < pHeight - 1; j++) {
            WorldAccess.setBlockWithMeta(originX + i, originY + j, originZ, filterBlock, filterMeta);
            count++;
            WorldAccess.setBlockWithMeta(originX + i, originY + j, originZ - pWidth + 1, filterBlock,
                filterMeta);
            count++;
          }
        }
        for (int k = 1; k < pWidth - 1; k++) {
          for (int j = 1; j < pHeight - 1; j++) {
            WorldAccess.setBlockWithMeta(originX, originY + j, originZ - k, filterBlock, filterMeta);
            count++;
            WorldAccess.setBlockWithMeta(originX + pDepth - 1, originY + j, originZ - k, filterBlock,
                filterMeta);
            count++;
          }
        }
      } else {
        // Any other direction: width toward +x, depth toward +z.
        for (int k = 0; k < pWidth; k++) {
          for (int i = 0; i < pDepth; i++) {
            WorldAccess.setBlockWithMeta(originX + k, originY, originZ + i, filterBlock, filterMeta);
            count++;
            WorldAccess.setBlockWithMeta(originX + k, originY + pHeight - 1, originZ + i, filterBlock,
                filterMeta);
            count++;
          }
        }
        for (int k = 0; k < pWidth; k++) {
          for (int j = 1; j < pHeight - 1; j++) {
            WorldAccess.setBlockWithMeta(originX + k, originY + j, originZ, filterBlock, filterMeta);
            count++;
            WorldAccess.setBlockWithMeta(originX + k, originY + j, originZ + pDepth - 1, filterBlock,
                filterMeta);
            count++;
          }
        }
        for (int i = 1; i < pDepth - 1; i++) {
          for (int j = 1; j < pHeight - 1; j++) {
            WorldAccess.setBlockWithMeta(originX, originY + j, originZ + i, filterBlock, filterMeta);
            count++;
            WorldAccess.setBlockWithMeta(originX + pWidth - 1, originY + j, originZ + i, filterBlock,
                filterMeta);
            count++;
          }
        }
      }
    } else {
      // Solid fill visits every cell once in the same axis mapping, so count ends at pDepth ×
      // pWidth × pHeight when all three are positive.
      if (direction == 0) {
        for (int i = 0; i < pDepth; i++) {
          for (int k = 0; k < pWidth; k++) {
            for (int j = 0; j < pHeight; j++) {
              WorldAccess.setBlockWithMeta(originX - i, originY + j, originZ + k, filterBlock, filterMeta);
              count++;
            }
          }
        }
      } else if (direction == 1) {
        for (int k = 0; k < pWidth; k++) {
          for (int i = 0; i < pDepth; i++) {
            for (int j = 0; j < pHeight; j++) {
              WorldAccess.setBlockWithMeta(originX - k, originY + j, originZ - i, filterBlock, filterMeta);
              count++;
            }
          }
        }
      } else if (direction == 2) {
        for (int i = 0; i < pDepth; i++) {
          for (int k = 0; k < pWidth; k++) {
            for (int j = 0; j < pHeight; j++) {
              WorldAccess.setBlockWithMeta(originX + i, originY + j, originZ - k, filterBlock, filterMeta);
              count++;
            }
          }
        }
      } else {
        for (int k = 0; k < pWidth; k++) {
          for (int i = 0; i < pDepth; i++) {
            for (int j = 0; j < pHeight; j++) {
              WorldAccess.setBlockWithMeta(originX + k, originY + j, originZ + i, filterBlock, filterMeta);
              count++;
            }
          }
        }
      }
    }

    return count;
  }

  /**
   * Builds a stepped pyramid: layer i sits at originY + i and is the base rectangle shrunk by i
   * cells on every side, so layers run out once 2i reaches the smaller side and later layers place
   * nothing. Note the argument order differs from buildBox (depth, width, height). Axis mapping by
   * direction matches buildBox, except that directions 1 and other take their first horizontal
   * range from pWidth and their second from pDepth.
   */
  public static int buildWalls(int pDepth, int pWidth, int pHeight, boolean pDrawEdgesOnly, boolean pCloseEnds) {
    int count = 0;

    if (direction == 0) {
      // Edges-only draws each layer's rectangular ring. For depth 5, width 5, height 3 the rings
      // give 16, 8 and 2 placements; the top layer is one cell that both calls hit, so it is
      // counted twice.
      if (pDrawEdgesOnly) {
        for (int i = 0; i < pHeight; i++) {
          // Long sides of the ring: every depth step from i to pDepth - i - 1, at the two width
          // positions i and pWidth - i - 1.
          for (int j = i; j < pDepth - i; j++) {
            WorldAccess.setBlockWithMeta(originX - j, originY + i, originZ + i, filterBlock, filterMeta);
            WorldAccess.setBlockWithMeta(originX - j, originY + i, originZ + pWidth - i - 1, filterBlock,
                filterMeta);
            count++;
            count++;
          }
          // Short sides of the ring, starting and stopping one cell inside so the corners written
          // by the previous loop are not written again.
          for (int j = i + 1; j < pWidth - i - 1; j++) {
            WorldAccess.setBlockWithMeta(originX - i, originY + i, originZ + j, filterBlock, filterMeta);
            WorldAccess.setBlockWithMeta(originX - pDepth + i + 1, originY + i, originZ + j, filterBlock,
                filterMeta);
            count++;
            count++;
          }
        }
      } else {
        // Solid layers fill each shrunken rectangle; depth 5, width 5, height 3 gives 25 + 9 + 1 =
        // 35 placements.
        for (int i = 0; i < pHeight; i++) {
          for (int j = i; j < pDepth - i; j++) {
            for (int k = i; k < pWidth - i; k++) {
              WorldAccess.setBlockWithMeta(originX - j, originY + i, originZ + k, filterBlock, filterMeta);
              count++;
            }
          }
        }
      }
    } else if (direction == 1) {
      if (pDrawEdgesOnly) {
        for (int i = 0; i < pHeight; i++) {
          for (int j = i; j < pWidth - i; j++) {
            WorldAccess.setBlockWithMeta(originX - j, originY + i, originZ - i, filterBlock, filterMeta);
            WorldAccess.setBlockWithMeta(originX - j, originY + i, originZ - pDepth + i + 1, filterBlock,
                filterMeta);
            count++;
            count++;
          }
          for (int j = i + 1; j < pDepth - i - 1; j++) {
            WorldAccess.setBlockWithMeta(originX - i, originY + i, originZ - j, filterBlock, filterMeta);
            WorldAccess.setBlockWithMeta(originX - pWidth + i + 1, originY + i, originZ - j, filterBlock,
                filterMeta);
            count++;
            count++;
          }
        }
      } else {
        for (int i = 0; i < pHeight; i++) {
          for (int j = i; j < pWidth - i; j++) {
            for (int k = i; k < pDepth - i; k++) {
              WorldAccess.setBlockWithMeta(originX - j, originY + i, originZ - k, filterBlock, filterMeta);
              count++;
            }
          }
        }
      }
    } else if (direction == 2) {
      if (pDrawEdgesOnly) {
        for (int i = 0; i < pHeight; i++) {
          for (int j = i; j < pDepth - i; j++) {
            WorldAccess.setBlockWithMeta(originX + j, originY + i, originZ - i, filterBlock, filterMeta);
            WorldAccess.setBlockWithMeta(originX + j, originY + i, originZ - pWidth + i + 1, filterBlock,
                filterMeta);
            count++;
            count++;
          }
          for (int j = i + 1; j < pWidth - i - 1; j++) {
            WorldAccess.setBlockWithMeta(originX + i, originY + i, originZ - j, filterBlock, filterMeta);
            WorldAccess.setBlockWithMeta(originX + pDepth - i - 1, originY + i, originZ - j, filterBlock,
                filterMeta);
            count++;
            count++;
          }
        }
      } else {
        for (int i = 0; i < pHeight; i++) {
          for (int j = i; j < pDepth - i; j++) {
            for (int k = i; k < pWidth - i; k++) {
              WorldAccess.setBlockWithMeta(originX + j, originY + i, originZ - k, filterBlock, filterMeta);
              count++;
            }
          }
        }
      }
    } else {
      if (pDrawEdgesOnly) {
        for (int i = 0; i < pHeight; i++) {
          for (int j = i; j < pWidth - i; j++) {
            WorldAccess.setBlockWithMeta(originX + j, originY + i, originZ + i, filterBlock, filterMeta);
            WorldAccess.setBlockWithMeta(originX + j, originY + i, originZ + pDepth - i - 1, filterBlock,
                filterMeta);
            count++;
            count++;
          }
          for (int j = i + 1; j < pDepth - i - 1; j++) {
            // Walks the same z range as the opposite wall, from the far end back, so together the
            // two calls cover both short sides of the ring.
            WorldAccess.setBlockWithMeta(originX + i, originY + i, originZ + pDepth - j - 1, filterBlock,
                filterMeta);
            count++;
            count++;
            WorldAccess.setBlockWithMeta(originX + pWidth - i - 1, originY + i, originZ + j, filterBlock,
                filterMeta);
          }
        }
      } else {
        for (int i = 0; i < pHeight; i++) {
          for (int j = i; j < pWidth - i; j++) {
            for (int k = i; k < pDepth - i; k++) {
              WorldAccess.setBlockWithMeta(originX + j, originY + i, originZ + k, filterBlock, filterMeta);
              count++;
            }
          }
        }
      }
    }

    return count;
  }

  /**
   * Builds a sphere of the given diameter using the shared origin; the diameter is the same on all
   * three axes.
   */
  public static int buildSphere(int pDiameter, boolean pIsHollow, boolean pIsRelToCenter) {
    // Prints the arguments to standard output on every call.
    System.out.println("pDiameter: " + pDiameter + ", pIsHollow: " + pIsHollow
        + ", pIsRelToCenter: " + pIsRelToCenter + "");
    return buildSphereAt(originX, originY, originZ, pDiameter, pDiameter, pDiameter, pIsHollow,
        pIsRelToCenter);
  }

  /**
   * Scans one octant of an ellipsoid on a normalized grid and mirrors each kept cell into all
   * eight octants. The local origin copies shadow the static fields so that shifting them leaves
   * the shared origin untouched.
   */
  private static int buildSphereAt(int pOriginX, int pOriginY, int pOriginZ,
                                          int pDiameterX, int pDiameterY, int pDiameterZ,
                                          boolean pIsHollow, boolean pIsRelToCenter) {
    int count = 0;

    // Radius is half the diameter plus 0.5; diameter 5 gives 3.0, so the step 1 / r is 1/3 and the
    // loop bound ceil(r) is 3.
    double r0 = pDiameterX / 2.0 + 0.5;
    double r1 = pDiameterY / 2.0 + 0.5;
    double r2 = pDiameterZ / 2.0 + 0.5;
    double ir0 = 1.0 / r0;
    double ir1 = 1.0 / r1;
    double ir2 = 1.0 / r2;
    int ceil0 = (int) Math.ceil(r0);
    int ceil1 = (int) Math.ceil(r1);
    int ceil2 = (int) Math.ceil(r2);

    // Local copies of the anchor; only these move when the sphere is placed off-center.
    int originX = pOriginX;
    int originY = pOriginY;
    int originZ = pOriginZ;

    // When not relative to center, the center moves by the truncated radius along the direction's
    // forward axes and always upward, so the sphere sits on the quadrant the box of the same
    // direction would occupy. Diameter 5 moves the center 3 cells on each axis.
    if (!pIsRelToCenter) {
      if (direction == 0) {
        originX -= (int) (r0);
        originY += (int) (r1);
        originZ += (int) (r2);
      } else if (direction == 1) {
        originX -= (int) (r0);
        originY += (int) (r1);
        originZ -= (int) (r2);
      } else if (direction == 2) {
        originX += (int) (r0);
        originY += (int) (r1);
        originZ -= (int) (r2);
      } else {
        originX += (int) (r0);
        originY += (int) (r1);
        originZ += (int) (r2);
      }
    }

    // d0, d2 and d4 carry the next index's scaled coordinate into the following iteration, so x0
    // equals i / r and x1 equals (i + 1) / r without a multiply for x0.
    double d0 = 0.0;
    for (int i = 0; i <= ceil0; i++) {
      double x0 = d0;
      double x1 = d0 = (i + 1) * ir0;
      double d2 = 0.0;
      rows:
      for (int j = 0; j <= ceil1; j++) {
        double y0 = d2;
        double y1 = d2 = (j + 1) * ir1;
        double d4 = 0.0;
        for (int k = 0; k <= ceil2; k++) {
          double z0 = d4;
          double z1 = d4 = (k + 1) * ir2;
          // Squared distance of the cell's near corner in radius units; with diameter 5 this keeps
          // i² + j² + k² ≤ 9 up to rounding. With diameter 1 the radius is 1.0, so the center and
          // its six neighbours at distance exactly 1.0 all pass, giving 7 cells but a count of 32.
          double distanceSq = x0 * x0 + y0 * y0 + z0 * z0;
          if (distanceSq > 1.0) {
            // Outside the sphere: finish this row, or this slice when the row is empty
            if (k == 0) {
              if (j == 0) {
                // An empty first row means every later slice with a larger i is farther out too,
                // so the scan ends here.
                return count;
              }
              // An empty row means every later row in this slice is farther out, so control moves
              // to the next i.
              break rows;
            }
            break;
          }
          boolean draw = true;
          // Hollow keeps only surface cells: a cell is drawn unless its outward neighbours along
          // x, y and z all still lie inside.
          if (pIsHollow) {
            boolean next1 = x1 * x1 + y0 * y0 + z0 * z0 <= 1.0;
            boolean next2 = x0 * x0 + y1 * y1 + z0 * z0 <= 1.0;
            boolean next3 = x0 * x0 + y0 * y0 + z1 * z1 <= 1.0;
            draw = !(next1 && next2 && next3);
          }

          // The eight mirrored writes land on the same cell when an index is 0, so cells on the
          // axis planes are placed several times.
          if (draw) {
            WorldAccess.setBlockWithMeta(originX + i, originY + j, originZ + k, filterBlock, filterMeta);
            WorldAccess.setBlockWithMeta(originX - i, originY + j, originZ + k, filterBlock, filterMeta);
            WorldAccess.setBlockWithMeta(originX + i, originY - j, originZ + k, filterBlock, filterMeta);
            WorldAccess.setBlockWithMeta(originX - i, originY - j, originZ + k, filterBlock, filterMeta);
            WorldAccess.setBlockWithMeta(originX + i, originY + j, originZ - k, filterBlock, filterMeta);
            WorldAccess.setBlockWithMeta(originX - i, originY + j, originZ - k, filterBlock, filterMeta);
            WorldAccess.setBlockWithMeta(originX + i, originY - j, originZ - k, filterBlock, filterMeta);
            WorldAccess.setBlockWithMeta(originX - i, originY - j, originZ - k, filterBlock, filterMeta);
            // Adds 8 per kept octant cell even when mirrored writes coincide, so the result counts
            // placements, not distinct cells.
            count += 8;
          }
        }
      }
    }
    return count;
  }

  /**
   * Builds one flat ellipse at the shared origin; the diameters, plane and placement follow
   * buildEllipseAt.
   */
  public static int buildEllipse(int pDiameterX, int pDiameterY, boolean pIsHollow,
      boolean pIsRelToCenter, boolean pIsRotated) {

    return buildEllipseAt(originX, originY, originZ, pDiameterX, pDiameterY, pIsHollow,
        pIsRelToCenter, pIsRotated);
  }

  /**
   * Scans one quadrant of an ellipse in normalized units and mirrors each kept cell four ways.
   * Unlike buildSphereAt the half-axes are exactly half the diameters, so diameter 4 gives w = 2.0
   * and keeps cells with i²/4 + j²/h² ≤ 1. Which plane it lies in depends on pIsRotated and
   * direction.
   */
  private static int buildEllipseAt(int pOriginX, int pOriginY, int pOriginZ,
                                           int pDiameterX, int pDiameterY, boolean pIsHollow,
                                           boolean pIsRelToCenter, boolean pIsRotated) {
    int count = 0;

    // Half-axes in cells; a diameter of 0 makes the reciprocal below infinite, and ceil gives a
    // loop bound of 0.
    double w = pDiameterX / 2.0;
    double h = pDiameterY / 2.0;
    double iw = 1.0 / w;
    double ih = 1.0 / h;
    int ceilw = (int) Math.ceil(w);
    int ceilh = (int) Math.ceil(h);

    // As in the sphere, d0 and d2 carry (index + 1) / half-axis into the next iteration so x0 and
    // y0 are index / half-axis.
    double d0 = 0.0;
    for (int i = 0; i <= ceilw; i++) {
      double x0 = d0;
      double x1 = d0 = (i + 1) * iw;
      double d2 = 0.0;

      for (int j = 0; j <= ceilh; j++) {
        double y0 = d2;
        double y1 = d2 = (j + 1) * ih;
        double distanceSq = x0 * x0 + y0 * y0;

        // Once a row's first cell is outside, every larger i is outside too and the method
        // returns; otherwise only the rest of this row is skipped.
        if (distanceSq > 1.0) {
          if (j == 0) {
            return count;
          }
          break;
        }

        boolean draw = true;

        // Hollow keeps the outline: a cell is drawn only when its outward neighbour along at least
        // one of the two axes falls outside.
        if (pIsHollow) {
          boolean next1 = x1 * x1 + y0 * y0 <= 1.0;
          boolean next2 = x0 * x0 + y1 * y1 <= 1.0;

          draw = !(next1 && next2);
        }
        if (!draw) {
          continue;
        }

        // Centered placement mirrors around the anchor itself. Unrotated, the ellipse is
        // horizontal with i along x and j along z for every direction; rotated, it stands upright,
        // in the x-y plane for directions 0 and 2 and the z-y plane otherwise.
        if (pIsRelToCenter) {
          if (pIsRotated) {
            if (direction == 0 || direction == 2) {
              WorldAccess.setBlockWithMeta(pOriginX + i, pOriginY + j, pOriginZ, filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX - i, pOriginY + j, pOriginZ, filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX + i, pOriginY - j, pOriginZ, filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX - i, pOriginY - j, pOriginZ, filterBlock, filterMeta);
            } else {
              WorldAccess.setBlockWithMeta(pOriginX, pOriginY + j, pOriginZ + i, filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX, pOriginY + j, pOriginZ - i, filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX, pOriginY - j, pOriginZ + i, filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX, pOriginY - j, pOriginZ - i, filterBlock, filterMeta);
            }
          } else {
            WorldAccess.setBlockWithMeta(pOriginX + i, pOriginY, pOriginZ + j, filterBlock, filterMeta);
            WorldAccess.setBlockWithMeta(pOriginX - i, pOriginY, pOriginZ + j, filterBlock, filterMeta);
            WorldAccess.setBlockWithMeta(pOriginX + i, pOriginY, pOriginZ - j, filterBlock, filterMeta);
            WorldAccess.setBlockWithMeta(pOriginX - i, pOriginY, pOriginZ - j, filterBlock, filterMeta);
          }
          // Counts four per kept cell, including the coinciding writes when i or j is 0.
          count += 4;
        }
        else {
          // Off-center placement moves the ellipse's center by the half-axes into the quadrant the
          // direction points at, using truncating casts. Example, direction 0 unrotated, diameter
          // 4: i = 0 puts both x copies at originX - 2, and i = 1 puts them at originX - 1 and
          // originX - 3, so the ellipse is mirrored about originX - 2 and lies toward -x and +z.
          if (direction == 0) {
            if (pIsRotated) {
              // Rotated direction 0 stands in the x-y plane at pOriginZ, centered w toward -x and
              // h above the anchor.
              WorldAccess.setBlockWithMeta(pOriginX + (int) (i - w),
                  pOriginY + (int) (j + h), pOriginZ, filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX - (int) (i + w),
                  pOriginY + (int) (j + h), pOriginZ, filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX + (int) (i - w),
                  pOriginY - (int) (j - h), pOriginZ, filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX - (int) (i + w),
                  pOriginY - (int) (j - h), pOriginZ, filterBlock, filterMeta);
            } else {
              WorldAccess.setBlockWithMeta(pOriginX + (int) (i - w), pOriginY,
                  pOriginZ + (int) (j + h), filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX - (int) (i + w), pOriginY,
                  pOriginZ + (int) (j + h), filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX + (int) (i - w), pOriginY,
                  pOriginZ - (int) (j - h), filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX - (int) (i + w), pOriginY,
                  pOriginZ - (int) (j - h), filterBlock, filterMeta);
            }
          } else if (direction == 1) {
            // Rotated direction 1 stands in the z-y plane at pOriginX, centered w toward -z and h
            // above the anchor.
            if (pIsRotated) {
              WorldAccess.setBlockWithMeta(pOriginX, pOriginY - (int) (j - h),
                  pOriginZ + (int) (i - w), filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX, pOriginY + (int) (j + h),
                  pOriginZ + (int) (i - w), filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX, pOriginY - (int) (j - h),
                  pOriginZ - (int) (i + w), filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX, pOriginY + (int) (j + h),
                  pOriginZ - (int) (i + w), filterBlock, filterMeta);
            } else {
              // Direction 1 flat: center w toward -x and h toward -z.
              WorldAccess.setBlockWithMeta(pOriginX + (int) (i - w), pOriginY,
                  pOriginZ + (int) (j - h), filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX - (int) (i + w), pOriginY,
                  pOriginZ + (int) (j - h), filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX + (int) (i - w), pOriginY,
                  pOriginZ - (int) (j + h), filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX - (int) (i + w), pOriginY,
                  pOriginZ - (int) (j + h), filterBlock, filterMeta);
            }
          } else if (direction == 2) {
            // Direction 2 shifts toward +x; rotated it stands in the x-y plane with its center h
            // above the anchor, flat it lies toward -z.
            if (pIsRotated) {
              WorldAccess.setBlockWithMeta(pOriginX + (int) (i + w),
                  pOriginY - (int) (j - h), pOriginZ, filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX - (int) (i - w),
                  pOriginY - (int) (j - h), pOriginZ, filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX + (int) (i + w),
                  pOriginY + (int) (j + h), pOriginZ, filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX - (int) (i - w),
                  pOriginY + (int) (j + h), pOriginZ, filterBlock, filterMeta);
            } else {
              WorldAccess.setBlockWithMeta(pOriginX + (int) (i + w), pOriginY,
                  pOriginZ + (int) (j - h), filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX - (int) (i - w), pOriginY,
                  pOriginZ + (int) (j - h), filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX + (int) (i + w), pOriginY,
                  pOriginZ - (int) (j + h), filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX - (int) (i - w), pOriginY,
                  pOriginZ - (int) (j + h), filterBlock, filterMeta);
            }
          } else {
            // Any other direction: rotated it stands in the z-y plane centered w toward +z; flat
            // it lies toward +x and +z.
            if (pIsRotated) {
              WorldAccess.setBlockWithMeta(pOriginX, pOriginY + (int) (j + h),
                  pOriginZ + (int) (i + w), filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX, pOriginY - (int) (j - h),
                  pOriginZ + (int) (i + w), filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX, pOriginY + (int) (j + h),
                  pOriginZ - (int) (i - w), filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX, pOriginY - (int) (j - h),
                  pOriginZ - (int) (i - w), filterBlock, filterMeta);
            } else {
              WorldAccess.setBlockWithMeta(pOriginX + (int) (i + w), pOriginY,
                  pOriginZ + (int) (j + h), filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX - (int) (i - w), pOriginY,
                  pOriginZ + (int) (j + h), filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX + (int) (i + w), pOriginY,
                  pOriginZ - (int) (j - h), filterBlock, filterMeta);
              WorldAccess.setBlockWithMeta(pOriginX - (int) (i - w), pOriginY,
                  pOriginZ - (int) (j - h), filterBlock, filterMeta);
            }
          }
          // Off-center placement also counts four per kept cell, including coinciding writes.
          count += 4;
        }
      }
    }

    return count;
  }

  /**
   * Builds an elliptic cylinder at the shared origin by stacking ellipse slices; see
   * buildCylinderAt.
   */
  public static int buildCylinder(int pDiameterX, int pDiameterY, int pLength,
      boolean pIsHollow, boolean pIsRelToCenter, boolean pIsRotated) {

    return buildCylinderAt(originX, originY, originZ, pDiameterX, pDiameterY,
        pLength, pIsHollow, pIsRelToCenter, pIsRotated);
  }

  /**
   * Stacks pLength ellipse slices. Rotated cylinders run horizontally (+z, -x, -z, +x for
   * directions 0, 1, 2 and other) with upright slices; unrotated ones rise from the anchor in y
   * with flat slices. The count is the sum of the slices' counts.
   */
  private static int buildCylinderAt(int pOriginX, int pOriginY,
                                            int pOriginZ, int pDiameterX, int pDiameterY,
                                            int pLength, boolean pIsHollow,
                                            boolean pIsRelToCenter, boolean pIsRotated) {

    int count = 0;

    // Centered rotated cylinders start half the length behind the anchor, so the slices straddle
    // it; integer division means length 5 starts 2 back and covers offsets -2 to +2. Unrotated
    // cylinders get no shift and always rise from the anchor.
    if (pIsRotated && pIsRelToCenter) {
      if (direction == 0) {
        pOriginZ -= (pLength / 2);
      } else if (direction == 1) {
        pOriginX += (pLength / 2);
      } else if (direction == 2) {
        pOriginZ += (pLength / 2);
      } else {
        pOriginX -= (pLength / 2);
      }
    }

    // Hollow cylinders get two solid end caps and ring slices between them. With pLength 1 both
    // caps land on the same slice and are counted twice, and the caps are placed even when pLength
    // is 0 or less.
    if (pIsHollow) {
      if (pIsRotated) {
        if (direction == 0) {
          // End caps pass false for hollow so they are filled disks; the middle slices pass true
          // so only their outlines are drawn.
          count += buildEllipseAt(pOriginX, pOriginY, pOriginZ, pDiameterX, pDiameterY,
              false, pIsRelToCenter, true);
          count += buildEllipseAt(pOriginX, pOriginY, pOriginZ + pLength - 1, pDiameterX,
              pDiameterY, false, pIsRelToCenter, true);
          // Middle slices run from 1 to pLength - 2, leaving the two cap positions to the calls
          // above.
          for (int i = 1; i < pLength - 1; i++) {
            count += buildEllipseAt(pOriginX, pOriginY, pOriginZ + i, pDiameterX, pDiameterY,
                true, pIsRelToCenter, true);
          }
        } else if (direction == 1) {
          count += buildEllipseAt(pOriginX, pOriginY, pOriginZ, pDiameterX, pDiameterY,
              false, pIsRelToCenter, true);
          count += buildEllipseAt(pOriginX - pLength + 1, pOriginY, pOriginZ,
              pDiameterX, pDiameterY, false, pIsRelToCenter, true);
          for (int i = 1; i < pLength - 1; i++) {
            count += buildEllipseAt(pOriginX - i, pOriginY, pOriginZ, pDiameterX, pDiameterY,
                true, pIsRelToCenter, true);
          }
        } else if (direction == 2) {
          count += buildEllipseAt(pOriginX, pOriginY, pOriginZ, pDiameterX, pDiameterY,
              false, pIsRelToCenter, true);
          count += buildEllipseAt(pOriginX, pOriginY, pOriginZ - pLength + 1, pDiameterX,
              pDiameterY, false, pIsRelToCenter, true);
          for (int i = 1; i < pLength - 1; i++) {
            count += buildEllipseAt(pOriginX, pOriginY, pOriginZ - i, pDiameterX, pDiameterY,
                true, pIsRelToCenter, true);
          }
        } else {
          count += buildEllipseAt(pOriginX, pOriginY, pOriginZ, pDiameterX, pDiameterY,
              false, pIsRelToCenter, true);
          count += buildEllipseAt(pOriginX + pLength - 1, pOriginY, pOriginZ, pDiameterX,
              pDiameterY, false, pIsRelToCenter, true);
          for (int i = 1; i < pLength - 1; i++) {
            count += buildEllipseAt(pOriginX + i, pOriginY, pOriginZ, pDiameterX, pDiameterY,
                true, pIsRelToCenter, true);
          }
        }
      } else {
        // Unrotated slices are stacked upward from the anchor, one cell per slice.
        if (direction == 0 || direction == 2) {
          count += buildEllipseAt(pOriginX, pOriginY, pOriginZ, pDiameterX, pDiameterY, false,
              pIsRelToCenter, false);
          count += buildEllipseAt(pOriginX, pOriginY + pLength - 1, pOriginZ, pDiameterX,
              pDiameterY, false, pIsRelToCenter, false);
          for (int i = 1; i < pLength - 1; i++) {
            count += buildEllipseAt(pOriginX, pOriginY + i, pOriginZ, pDiameterX, pDiameterY,
                true, pIsRelToCenter, false);
          }
        } else {
          // Directions 1 and other pass the diameters swapped, so the first diameter follows the
          // turned axis the way it does for directions 0 and 2.
          count += buildEllipseAt(pOriginX, pOriginY, pOriginZ, pDiameterY, pDiameterX,
              false, pIsRelToCenter, false);
          count += buildEllipseAt(pOriginX, pOriginY + pLength - 1, pOriginZ, pDiameterY,
              pDiameterX, false, pIsRelToCenter, false);
          for (int i = 1; i < pLength - 1; i++) {
            count += buildEllipseAt(pOriginX, pOriginY + i, pOriginZ, pDiameterY, pDiameterX,
                true, pIsRelToCenter, false);
          }
        }
      }
    } else {
      // Solid cylinders draw every slice as a filled ellipse, pLength slices in the rotated axis
      // order listed for the hollow case.
      if (pIsRotated) {
        if (direction == 0) {
          for (int i = 0; i < pLength; i++) {
            count += buildEllipseAt(pOriginX, pOriginY, pOriginZ + i, pDiameterX, pDiameterY,
                false, pIsRelToCenter, true);
          }
        } else if (direction == 1) {
          for (int i = 0; i < pLength; i++) {
            count += buildEllipseAt(pOriginX - i, pOriginY, pOriginZ, pDiameterX, pDiameterY,
                false, pIsRelToCenter, true);
          }
        } else if (direction == 2) {
          for (int i = 0; i < pLength; i++) {
            count += buildEllipseAt(pOriginX, pOriginY, pOriginZ - i, pDiameterX, pDiameterY,
                false, pIsRelToCenter, true);
          }
        } else {
          for (int i = 0; i < pLength; i++) {
            count += buildEllipseAt(pOriginX + i, pOriginY, pOriginZ, pDiameterX, pDiameterY,
                false, pIsRelToCenter, true);
          }
        }
      } else {
        // As in the hollow branch, directions 1 and 3 swap the two diameters.
        boolean swap = direction != 0 && direction != 2;
        for (int i = 0; i < pLength; i++) {
          count += buildEllipseAt(pOriginX, pOriginY + i, pOriginZ, swap ? pDiameterY : pDiameterX,
              swap ? pDiameterX : pDiameterY, false, pIsRelToCenter, false);
        }
      }
    }

    return count;
  }

  /**
   * Circular cylinder: both cross-section diameters equal pDiameter, with everything else handled
   * by buildCylinder.
   */
  public static int buildRoundCylinder(int pDiameter, int pLength,
      boolean pIsHollow, boolean pIsRelToCenter, boolean pIsRotated) {
    return buildCylinder(pDiameter, pDiameter, pLength, pIsHollow, pIsRelToCenter, pIsRotated);
  }

  /**
   * Builds a tiered shape of shrinking ellipse layers: layer i has both diameters reduced by 2i
   * and is repeated pDepth slices thick. Each layer's anchor steps in by i on the in-plane axes,
   * and since buildEllipseAt is called off-center with its center half a diameter from its anchor,
   * the layers stay concentric. Rotated shapes stack horizontally and get one extra group at step
   * ellipses; unrotated shapes stack upward or, when mirrored, downward from the top.
   */
  public static int buildLayers(int pWidth, int pHeight, int pDepth, boolean pIsHollow,
      boolean pIsRelToCenter, boolean pIsRotated, boolean pIsMirrored) {

    int count = 0;
    // Number of layers is pHeight halved and truncated: 5 gives 2, 6 gives 3.
    int ellipses = (int) ((pHeight + 0.5) / 2.0);

    // Also capped at pWidth, so reducing by 2i does not run far past the narrower size.
    if (pWidth < ellipses) {
      ellipses = pWidth;
    }

    if (pIsRotated) {
      if (direction == 0) {
        // Direction 0 rotated: layer i's slice j sits at z offset i * pDepth + j, so with pDepth 2
        // the layers fill offsets 0-1, 2-3 and so on.
        for (int i = 0; i < ellipses; i++) {
          for (int j = 0; j < pDepth; j++) {
            count += buildEllipseAt(originX - i, originY + i, originZ + i * pDepth + j,
                pWidth - 2 * i, pHeight - 2 * i, pIsHollow, false, true);
          }
        }
        // One more group of pDepth slices after the last layer, with diameters reduced by 2 ×
        // ellipses and passed in the opposite order from the loop above.
        for (int j = 0; j < pDepth; j++) {
          count += buildEllipseAt(originX - ellipses, originY + ellipses, originZ + ellipses
              * pDepth + j, pHeight - 2 * ellipses, pWidth - 2 * ellipses, pIsHollow,
              false, true);
        }
      } else if (direction == 1) {
        for (int i = 0; i < ellipses; i++) {
          for (int j = 0; j < pDepth; j++) {
            count += buildEllipseAt(originX - i * pDepth - j, originY + i, originZ - i,
                pHeight - 2 * i, pWidth - 2 * i, pIsHollow, false, true);
          }
        }
        for (int j = 0; j < pDepth; j++) {
          count += buildEllipseAt(originX - ellipses * pDepth - j, originY + ellipses,
              originZ - ellipses, pHeight - 2 * ellipses, pWidth - 2 * ellipses,
              pIsHollow, false, true);
        }
      } else if (direction == 2) {
        for (int i = 0; i < ellipses; i++) {
          for (int j = 0; j < pDepth; j++) {
            count += buildEllipseAt(originX + i, originY + i, originZ - i * pDepth - j,
                pWidth - 2 * i, pHeight - 2 * i, pIsHollow, false, true);
          }
        }
        for (int j = 0; j < pDepth; j++) {
          count += buildEllipseAt(originX + ellipses, originY + ellipses,
              originZ - ellipses * pDepth - j, pHeight - 2 * ellipses, pWidth - 2
                  * ellipses, pIsHollow, false, true);
        }
      } else {
        for (int i = 0; i < ellipses; i++) {
          for (int j = 0; j < pDepth; j++) {
            count += buildEllipseAt(originX + i * pDepth + j, originY + i, originZ + i,
                pHeight - 2 * i, pWidth - 2 * i, pIsHollow, false, true);
          }
        }
        for (int j = 0; j < pDepth; j++) {
          count += buildEllipseAt(originX + ellipses * pDepth + j, originY + ellipses,
              originZ + ellipses, pHeight - 2 * ellipses, pWidth - 2 * ellipses,
              pIsHollow, false, true);
        }
      }
    } else {
      // Total height of all layers, used to stack them downwards when mirrored
      int totalHeight = ellipses * pDepth;
      // Mirroring maps stack offset s to totalHeight - s, so the largest layer is on top and
      // offsets run from totalHeight down to 1 rather than 0 to totalHeight - 1. With 3 layers and
      // pDepth 2 the layers take offsets 6-5, 4-3 and 2-1.
      if (pIsMirrored) {
        if (direction == 0) {
          for (int i = 0; i < ellipses; i++) {
            for (int j = 0; j < pDepth; j++) {
              // Directions 1 and other pass pHeight-based then pWidth-based diameters, the same
              // swap buildCylinderAt makes for those directions.
              count += buildEllipseAt(originX - i, originY + totalHeight - (i * pDepth + j),
                  originZ + i, pWidth - 2 * i, pHeight - 2 * i, pIsHollow, false, false);
            }
          }
        } else if (direction == 1) {
          for (int i = 0; i < ellipses; i++) {
            for (int j = 0; j < pDepth; j++) {
              count += buildEllipseAt(originX - i, originY + totalHeight - (i * pDepth + j),
                  originZ - i, pHeight - 2 * i, pWidth - 2 * i, pIsHollow, false, false);
            }
          }
        } else if (direction == 2) {
          for (int i = 0; i < ellipses; i++) {
            for (int j = 0; j < pDepth; j++) {
              count += buildEllipseAt(originX + i, originY + totalHeight - (i * pDepth + j),
                  originZ - i, pWidth - 2 * i, pHeight - 2 * i, pIsHollow, false, false);
            }
          }
        } else {
          for (int i = 0; i < ellipses; i++) {
            for (int j = 0; j < pDepth; j++) {
              count += buildEllipseAt(originX + i, originY + totalHeight - (i * pDepth + j),
                  originZ + i, pHeight - 2 * i, pWidth - 2 * i, pIsHollow, false, false);
            }
          }
        }
      } else if (direction == 0) {
        // Unmirrored layers stack upward from the anchor, layer i occupying y offsets i * pDepth
        // through i * pDepth + pDepth - 1.
        for (int i = 0; i < ellipses; i++) {
          for (int j = 0; j < pDepth; j++) {
            count += buildEllipseAt(originX - i, originY + i * pDepth + j, originZ + i,
                pWidth - 2 * i, pHeight - 2 * i, pIsHollow, false, false);
          }
        }
      } else if (direction == 1) {
        for (int i = 0; i < ellipses; i++) {
          for (int j = 0; j < pDepth; j++) {
            count += buildEllipseAt(originX - i, originY + i * pDepth + j, originZ - i,
                pHeight - 2 * i, pWidth - 2 * i, pIsHollow, false, false);
          }
        }
      } else if (direction == 2) {
        for (int i = 0; i < ellipses; i++) {
          for (int j = 0; j < pDepth; j++) {
            count += buildEllipseAt(originX + i, originY + i * pDepth + j, originZ - i,
                pWidth - 2 * i, pHeight - 2 * i, pIsHollow, false, false);
          }
        }
      } else {
        for (int i = 0; i < ellipses; i++) {
          for (int j = 0; j < pDepth; j++) {
            count += buildEllipseAt(originX + i, originY + i * pDepth + j, originZ + i,
                pHeight - 2 * i, pWidth - 2 * i, pIsHollow, false, false);
          }
        }
      }
    }

    return count;
  }

  /**
   * Scans a pWidth by pDepth by pHeight region rising from originY and swaps every block matching
   * filterBlock and filterMeta for pToBlock. i runs along -x, -x, +x, +x and j along +z, -z, -z,
   * +z for directions 0, 1, 2 and other. Returns the number of matching cells, which is also the
   * number replaced.
   */
  public static int replaceBlocks(Block pToBlock, int pToMeta, int pWidth, int pDepth,
      int pHeight) {
    int count = 0;

    if (direction == 0) {
      for (int i = 0; i < pWidth; i++) {
        for (int j = 0; j < pDepth; j++) {
          for (int k = 0; k < pHeight; k++) {
            // Block identity is compared with ==, and because of short-circuiting the metadata is
            // read only when filterMeta is not ANY_META.
            if ((WorldAccess.getBlock(originX - i, originY + k, originZ + j) == filterBlock)
                && ((filterMeta == ANY_META) || (WorldAccess.getMetadata(originX - i,
                    originY + k, originZ + j) == filterMeta))) {
              // A pToMeta of -1, the same value as ANY_META, selects the setBlock call that takes
              // no metadata; any other value is written with setBlockWithMeta.
              if (pToMeta == -1) {
                WorldAccess.setBlock(originX - i, originY + k, originZ + j, pToBlock);
              } else {
                WorldAccess.setBlockWithMeta(originX - i, originY + k, originZ + j, pToBlock,
                    pToMeta);
              }
              // Counted only on a match, so a region with no matching block returns 0.
              count++;
            }
          }
        }
      }
    } else if (direction == 1) {
      for (int i = 0; i < pWidth; i++) {
        for (int j = 0; j < pDepth; j++) {
          for (int k = 0; k < pHeight; k++) {
            if ((WorldAccess.getBlock(originX - i, originY + k, originZ - j) == filterBlock)
                && ((filterMeta == ANY_META) || (WorldAccess.getMetadata(originX - i,
                    originY + k, originZ - j) == filterMeta))) {

              if (pToMeta == -1) {
                WorldAccess.setBlock(originX - i, originY + k, originZ - j, pToBlock);
              } else {
                WorldAccess.setBlockWithMeta(originX - i, originY + k, originZ - j, pToBlock, pToMeta);
              }
              count++;
            }
          }
        }
      }
    } else if (direction == 2) {
      for (int i = 0; i < pWidth; i++) {
        for (int j = 0; j < pDepth; j++) {
          for (int k = 0; k < pHeight; k++) {
            if ((WorldAccess.getBlock(originX + i, originY + k, originZ - j) == filterBlock)
                && ((filterMeta == ANY_META) || (WorldAccess.getMetadata(originX + i,
                    originY + k, originZ - j) == filterMeta))) {

              if (pToMeta == -1) {
                WorldAccess.setBlock(originX + i, originY + k, originZ - j, pToBlock);
              } else {
                WorldAccess.setBlockWithMeta(originX + i, originY + k, originZ - j, pToBlock, pToMeta);
              }
              count++;
            }
          }
        }
      }
    } else {
      for (int i = 0; i < pWidth; i++) {
        for (int j = 0; j < pDepth; j++) {
          for (int k = 0; k < pHeight; k++) {
            if ((WorldAccess.getBlock(originX + i, originY + k, originZ + j) == filterBlock)
                && ((filterMeta == ANY_META) || (WorldAccess.getMetadata(originX + i,
                    originY + k, originZ + j) == filterMeta))) {

              if (pToMeta == -1) {
                WorldAccess.setBlock(originX + i, originY + k, originZ + j, pToBlock);
              } else {
                WorldAccess.setBlockWithMeta(originX + i, originY + k, originZ + j, pToBlock, pToMeta);
              }
              count++;
            }
          }
        }
      }
    }

    return count;
  }
}
