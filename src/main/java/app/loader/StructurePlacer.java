/*
 * Places a schematic volume into the world and relights it, while a polling thread feeds the
 * progress window. Blocks are placed cell by cell and light seed positions are collected. A light
 * pass over the seeds and a chunk pass over the affected chunks then run in worker pools. Each
 * finish increments doneCounter, and the second one stops the poller, reloads the world and
 * switches the next dialog mode. The volume, seed list, counters and latch are static fields
 * shared by every entry point and worker thread.
 */
package app.loader;

import fileio.SchematicReader;
import app.log.Log;
import app.net.EntityBatchFinisher;
import app.net.PlacementDialog;
import app.net.TerrainBatchFinisher;
import placed.BoundingBoxEraser;
import placed.StructureTemplate;
import app.text.AreaEditor;
import app.text.BlockFilter;
import app.text.TextDelimiters;
import app.ui.SystemConstants;
import app.build.BlockCell;
import app.build.SchematicSource;
import app.build.WorldAccess;
import threads.WorkerPool;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

public final class StructurePlacer implements TextDelimiters {

  /**
   * Worker thread count handed to both WorkerPool passes.
   */
  private static final int threadCount = 7;
  private static final int pollIntervalMs = 35;
  /**
   * The last loaded or filtered volume, indexed [y][x][z] as computeLightPositions walks it.
   */
  private static BlockCell[][][] blocks;
  /**
   * Light seeds that LightUpdateTask reads by index; set to null when the light pass finishes.
   */
  static ArrayList<BlockPos> positions;
  /**
   * Latch counting finished parties; the step that brings it to 2 runs the next stage. Each stage
   * replaces it with a new instance rather than resetting it.
   */
  private static AtomicInteger doneCounter;
  /**
   * Package-visible so the task classes can advance these counters under their own locks.
   */
  static int lightProgress;
  static int chunkProgress;
  private static int blockProgress;
  /**
   * Keeps the poller looping; cleared by whichever completion call reaches 2.
   */
  private static boolean running;
  /**
   * Lets FirstStr be sent only on the first fast placement during the class's lifetime.
   */
  private static boolean firstRun = true;

  private StructurePlacer() {}

  //Place a structure
  public static void placeStructureAsync(SchematicSource source, BlockFilter filter, int rotation,
      int x, int y, int z, int sizeX, int sizeY, int sizeZ, boolean flatten, boolean fast) {
    SchematicReader reader = source.getStructureFile();
    // Without a structure file nothing starts: no threads and no progress updates.
    if (reader == null) return;
    doneCounter = new AtomicInteger();
    // Two threads run at once: one clears the bounding box and optionally flattens, the other
    // reads and filters the blocks. Whichever finishes second calls finishPlacement with the
    // static blocks as they are at that moment, so even the clearing thread passes the volume set
    // by the reader.
    new Thread(
            () -> {
              ProgressWindow.setStatus("remove bounding box");
              AreaEditor.clearWireframe();
              BoundingBoxEraser.folderFor(WorldAccess.getWorld())
                  .addPlaced(source, rotation, x, y, z, sizeX, sizeZ, StructureTemplate.TYPE_PLACED);
              if (flatten) {
                ProgressWindow.setStatus("flatten area");
                AreaEditor.clearRegion(x, y, z, sizeX, sizeY, sizeZ);
              }
              if (doneCounter.incrementAndGet() == 2) {
                finishPlacement(source, blocks, x, y, z, sizeX, sizeZ, fast);
              }
            })
        .start();
    new Thread(
            () -> {
              ProgressWindow.setStatus("read structure file");
              blocks = SchematicLoader.readSchematicBlocks(source, reader);
              ProgressWindow.setStatus("adjust structure");
              blocks = filter.filterVolume(blocks);
              if (doneCounter.incrementAndGet() == 2) {
                finishPlacement(source, blocks, x, y, z, sizeX, sizeZ, fast);
              }
            })
        .start();
  }

  private static void finishPlacement(
      SchematicSource source,
      BlockCell[][][] cells,
      int x,
      int y,
      int z,
      int sizeX,
      int sizeZ,
      boolean fast) {
    // In fast mode the window is shown in simple mode with no light or chunk bar, and the fast
    // branches below never touch those bars.
    startProgress(source.getBlockCount(), fast);
    BlockCell.setOrigin(x, y, z);

    // Fast mode places through SchematicLoader.placeBlocks and skips relighting. Otherwise
    // computeLightPositions places every cell and collects the light seeds.
    if (fast) {
      SchematicLoader.placeBlocks(cells, x, y, z);
    } else {
      computeLightPositions(cells, x, y, z);
    }
    // Reused as a two-party latch for the light and chunk passes. In fast mode no pass runs, so it
    // starts at 1 and the one call to completePlacementPass below reaches 2.
    doneCounter = new AtomicInteger(fast ? 1 : 0);
    if (fast) {
      if (firstRun) {
        WorldAccess.sendLocalized("FirstStr");
        firstRun = false;
      }
      completePlacementPass();
    } else {
      // The chunk pass starts right after the light pass. Both onFinish hooks call
      // completePlacementPass, and only the second arrival reloads the world and opens placement
      // mode 0.
      runLightPass(
          () -> {
            WorldAccess.getWorld().field_72984_F.func_76319_b(); //checkLight
            StructurePlacer.positions = null;
            completePlacementPass();
          });

      ArrayList<Chunk> chunks = SchematicLoader.chunksInArea(x, z, sizeX, sizeZ);
      runChunkPass(chunks, y, StructurePlacer::completePlacementPass);
    }
    // Counts the placement on the source after the passes have only been started; the worker
    // pools may still be running.
    source.increaseQuantity();
  }

  //Place structure while replacing
  public static void replaceArea(
      final StructureTemplate template,
      final SchematicSource source,
      final BlockFilter filter,
      int rotation,
      final int x,
      final int y,
      final int z,
      final int sizeX,
      final int sizeZ,
      final boolean flatten) {
    // Replacing runs two loads in order: the old template area, then the new source. blocks is
    // overwritten by the second load; the light positions and block progress of the first load are
    // added to those of the second, so both areas are relit.
    AreaEditor.clearWireframe();
    doneCounter = new AtomicInteger();
    blockProgress = 0;
    positions = new ArrayList<>();
    final LinkedList<Chunk> chunks = new LinkedList<>();
    // The progress total covers both the old area and the new source.
    startProgress(template.getBlockCount() + source.getBlockCount(), false);

    loadArea(chunks, template);
    // loadAreaChunks runs computeLightPositions again, which replaces positions and zeroes
    // blockProgress. The first load's list and count are therefore kept here and merged back
    // afterwards.
    final ArrayList<BlockPos> templatePositions = positions;
    final int templateProgress = blockProgress;
    loadAreaChunks(chunks, source, filter, rotation, x, y, z, sizeX, sizeZ, flatten);
    positions.addAll(templatePositions);
    blockProgress += templateProgress;

    runLightPass(
        () -> {
          WorldAccess.getWorld().field_72984_F.func_76319_b(); //checkLight
          StructurePlacer.positions = null;
          completeReplacePass();
        });
    // Chunks from both areas share one chunk pass, which calls completeReplacePass just as the
    // light pass does.
    runChunkPass(chunks, y, StructurePlacer::completeReplacePass);
  }

  private static void loadArea(final LinkedList<Chunk> chunks, final StructureTemplate template) {
    SchematicReader reader = template.getStructureFile();
    BlockPos origin = template.getCorner();
    // The old area is cleared before its stored blocks are read and placed again.
    AreaEditor.clearRegion(
        origin.func_177958_n(),
        origin.func_177956_o(),
        origin.func_177952_p(),
        template.getWidth(),
        template.getHeight(),
        template.getLength());
    blocks = SchematicLoader.readSchematicBlocks(template, reader);
    template.deleteBackup();
    BlockCell.setOrigin(
        origin.func_177958_n(), origin.func_177956_o(), origin.func_177952_p());
    computeLightPositions(
        blocks, origin.func_177958_n(), origin.func_177956_o(), origin.func_177952_p());

    // Stepping by 16 up to width + 16 reaches the chunk holding the far edge even when the area is
    // not chunk-aligned. For example, origin x 10 with width 20 samples x 10, 26 and 42. Chunks
    // are added here without a duplicate check.
    for (int x = 0; x < template.getWidth() + 16; x += 16) {
      for (int z = 0; z < template.getLength() + 16; z += 16) {
        chunks.add(WorldAccess.getChunk(origin.func_177958_n() + x, origin.func_177952_p() + z));
      }
    }
  }

  private static void loadAreaChunks(
      LinkedList<Chunk> chunks,
      SchematicSource source,
      BlockFilter filter,
      int rotation,
      int x,
      int y,
      int z,
      int sizeX,
      int sizeZ,
      boolean flatten) {
    BoundingBoxEraser.folderFor(WorldAccess.getWorld()).addPlaced(source, rotation, x, y, z, sizeX, sizeZ, StructureTemplate.TYPE_REPOSITIONED);
    blocks = filter.filterVolume(SchematicLoader.readSchematicBlocks(source, source.getStructureFile()));
    if (flatten) {
      // The flatten height is blocks.length, the filtered volume's layer count, not a passed size.
      AreaEditor.clearRegion(x, y, z, sizeX, blocks.length, sizeZ);
    }
    BlockCell.setOrigin(x, y, z);
    computeLightPositions(blocks, x, y, z);
    for (int x1 = 0; x1 < sizeX + 16; x1 += 16) {
      for (int z1 = 0; z1 < sizeZ + 16; z1 += 16) {
        Chunk chunk = WorldAccess.getChunk(x + x1, z + z1);
        // Chunks that contains() already finds are skipped, so the shared pass does not list them
        // twice.
        if (!chunks.contains(chunk)) chunks.add(chunk);
      }
    }
  }

  //Clear an area
  public static void clearAndLoad(StructureTemplate template) {
    // Runs on the caller's thread until the worker pools start. It clears the region, reads the
    // template's blocks, calls deleteBackup and places the blocks again.
    ProgressWindow.setStatus("remove bounding box");
    AreaEditor.clearWireframe();
    doneCounter = new AtomicInteger();
    blockProgress = 0;
    positions = new ArrayList<>();

    SchematicReader reader = template.getStructureFile();
    int originX = template.getCorner().func_177958_n();
    int originY = template.getCorner().func_177956_o();
    int originZ = template.getCorner().func_177952_p();
    int sizeX = template.getWidth();
    int sizeZ = template.getLength();

    ProgressWindow.setStatus("flatten area");
    AreaEditor.clearRegion(originX, originY, originZ, sizeX, template.getHeight(), sizeZ);

    ProgressWindow.setStatus("read old area");
    blocks = SchematicLoader.readSchematicBlocks(template, reader);
    template.deleteBackup();
    BlockCell.setOrigin(originX, originY, originZ);
    // The window is shown only after reading, and uses the full non-simple layout that the passes
    // need.
    startProgress(template.getBlockCount(), false);

    computeLightPositions(blocks, originX, originY, originZ);
    runLightPass(
        () -> {
          WorldAccess.getWorld().field_72984_F.func_76319_b(); //checkLight
          StructurePlacer.positions = null;
          completeClearPass();
        });
    ArrayList<Chunk> chunks = SchematicLoader.chunksInArea(originX, originZ, sizeX, sizeZ);
    // The chunk pass gets the template's origin y as its stage argument.
    runChunkPass(chunks, originY, StructurePlacer::completeClearPass);
  }

  private static void startProgress(final int total, final boolean fast) {
    ProgressWindow.show(total, fast);
    // The poller zeroes all three counters when it starts, then refreshes the window every 35 ms
    // until a completion call clears running. After that it sends strPlaced (non-fast only) and
    // closes the window, which nulls its static bars.
    new Thread(
            () -> {
              running = true;
              blockProgress = 0;
              lightProgress = 0;
              chunkProgress = 0;
              while (running) {
                if (fast) ProgressWindow.updateBlocks(blockProgress);
                else ProgressWindow.updateProgress(blockProgress, lightProgress, chunkProgress);
                try {
                  Thread.sleep(pollIntervalMs);
                } catch (InterruptedException e) {
                  Log.logMessage("InterruptedException");
                }
              }
              if (!fast) WorldAccess.sendLocalized("strPlaced");
              ProgressWindow.close();
            })
        .start();
  }

  private static void computeLightPositions(BlockCell[][][] cells, int x, int y, int z) {
    StructurePlacer.blocks = cells;
    // Capacity covers columns sampled every 4 blocks, with headroom for addPosition. For a 10 by
    // 10 footprint, ceil(2.5 + 1) = 4 per axis, and 4 * 4 * 1.75 = 28, while the scan below adds
    // at most 9.
    final int xzInc = 4;
    final int capacity =
        (int)
            (Math.ceil(cells[0].length / (float) xzInc + 1)
                *Math.ceil(cells[0][0].length / (float) xzInc + 1)
                    * 1.75);
    positions = new ArrayList<>(capacity);
    blockProgress = 0;

    StringBuilder wrongMeta = new StringBuilder();
    // cells[0] and cells[0][0] are read, so the volume needs at least one layer and one row. Each
    // non-null cell is placed with its local x, y, z and receives wrongMeta.
    for (int yc = 0; yc < cells.length; yc++)
      for (int xc = 0; xc < cells[0].length; xc++)
        for (int zc = 0; zc < cells[0][0].length; zc++)
          if (cells[yc][xc][zc] != null) cells[yc][xc][zc].place(xc, yc, zc, wrongMeta);

    // Sampled columns are xc and zc at 0, 4, 8 and so on. Each adds one seed at its highest cell
    // with empty space above. The top layer is never chosen, and a column without such a cell adds
    // none.
    for (int xc = 0; xc < cells[0].length; xc += xzInc) {
      for (int zc = 0; zc < cells[0][0].length; zc += xzInc) {
        // Topmost block that has air above it in this column
        for (int yc = cells.length - 2; yc >= 0; yc--) {
          if (cells[yc][xc][zc] != null && cells[yc + 1][xc][zc] == null) {
            positions.add(new BlockPos(x + xc, y + yc, z + zc));
            break;
          }
        }
      }
    }

    String wrongs = wrongMeta.toString();
    // The tab-separated header is logged only when wrongMeta collected some text.
    if (!wrongs.isEmpty())
      Log.logMessage("block\tmeta\tx\ty\tz" + SystemConstants.LINE_SEPARATOR + wrongs);
  }

  /**
   * Needs the full window, since setLightMaximum uses the light bar. LightEngine receives the
   * world before the pool starts. The checkLight profiler call here pairs with the call marked
   * checkLight in each caller's onFinish.
   */
  private static void runLightPass(Runnable onFinish) {
    lightProgress = 0;
    ProgressWindow.setLightMaximum(positions.size());
    World world = WorldAccess.getWorld();
    world.field_72984_F.func_76320_a("checkLight");
    LightEngine.setWorld(world);
    (new WorkerPool(new LightUpdateTask(), positions.size(), "Thread-Chunks", threadCount, 8, -1))
        .setOnFinish(onFinish)
        .start();
  }

  /**
   * stage is the placement y, handed to each ChunkLightTask for SchematicLoader.resetChunkLayer.
   * The pool size is the chunk count.
   */
  private static void runChunkPass(List<Chunk> chunks, int stage, Runnable onFinish) {
    chunkProgress = 0;
    ProgressWindow.setChunkMaximum(chunks.size());
    (new WorkerPool(
            new ChunkLightTask(chunks, stage),
            chunks.size(),
            "Thread-Chunks",
            threadCount,
            8,
            -1))
        .setOnFinish(onFinish)
        .start();
  }

  /**
   * The three completion methods differ only in the dialog mode they switch to after reloading the
   * world. Each runs on whichever pool thread finishes second, or on the placing thread in fast
   * mode.
   */
  private static void completePlacementPass() {
    if (doneCounter.incrementAndGet() == 2) {
      running = false;
      SchematicLoader.reloadWorld();
      PlacementDialog.openMode(0);
    }
  }

  private static void completeReplacePass() {
    if (doneCounter.incrementAndGet() == 2) {
      running = false;
      SchematicLoader.reloadWorld();
      EntityBatchFinisher.setMode(0);
    }
  }

  private static void completeClearPass() {
    if (doneCounter.incrementAndGet() == 2) {
      running = false;
      SchematicLoader.reloadWorld();
      TerrainBatchFinisher.setMode(0);
    }
  }

  public static BlockCell[][][] getBlocks() {
    return blocks;
  }

  public static void addPosition(final BlockPos pos) {
    // Positions outside y 0 to 255 are dropped. Otherwise the seed joins the current positions
    // list, which must not be null at this point.
    if (pos.func_177956_o() > 255 || pos.func_177956_o() < 0)
      return; //TODO special handling above 255
    positions.add(pos);
  }

  public static void incrementBlockProgress() {
    blockProgress++;
  }

  /**
   * Counts two blocks per call, unlike incrementBlockProgress.
   */
  public static void advanceBlockProgress() {
    blockProgress += 2;
  }
}
