// Stand-in for Minecraft 1.12.1 (not the real class): the client with its integrated server, worlds kept in memory per save.
package net.minecraft.client;

import java.io.File;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Executors;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.profiler.Profiler;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.storage.ISaveFormat;
import net.minecraft.world.storage.ISaveHandler;
import net.minecraft.world.storage.SaveFormatOld;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class Minecraft {

    private static Minecraft theMinecraft;

    /** The game folder, user.home/.minecraft. */
    public final File field_71412_D;
    public GuiScreen field_71462_r;
    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;

    private final Thread mcThread = Thread.currentThread();
    private final Queue<Runnable> scheduledTasks = new ArrayDeque<>();
    private final ISaveFormat saveLoader;
    private final RenderItem renderItem = new RenderItem();
    private boolean integratedServerIsRunning;
    /** Each save's player, standing in its server world; the world stays in memory when the save is closed. */
    private final Map<String, EntityPlayerSP> players = new HashMap<>();

    public Minecraft(File gameDir) {
        this.field_71412_D = gameDir;
        this.saveLoader = new SaveFormatOld(new File(gameDir, "saves"));
        this.field_71462_r = new GuiMainMenu();
    }

    /** getMinecraft: made on first use, on the thread that becomes the game's main thread. */
    public static synchronized Minecraft func_71410_x() {
        if (theMinecraft == null) {
            theMinecraft = new Minecraft(new File(System.getProperty("user.home"), ".minecraft"));
        }
        return theMinecraft;
    }

    /** addScheduledTask: runs now on the main thread, else waits for runScheduledTasks there. */
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        ListenableFutureTask<Object> future = ListenableFutureTask.create(Executors.callable(task));
        if (Thread.currentThread() == mcThread) {
            runTask(future);
        } else {
            synchronized (scheduledTasks) {
                scheduledTasks.add(future);
            }
        }
        return future;
    }

    /** Stand-in for the game loop's turn at the queued tasks; returns how many ran. */
    public int runScheduledTasks() {
        int count = 0;
        while (true) {
            Runnable task;
            synchronized (scheduledTasks) {
                task = scheduledTasks.poll();
            }
            if (task == null) return count;
            runTask(task);
            count++;
        }
    }

    private static void runTask(Runnable future) {
        future.run();
        try {
            ((ListenableFutureTask<?>) future).get();
        } catch (Exception e) {
            System.err.println("Error executing task");
            e.printStackTrace();
        }
    }

    /** getVersion */
    public String func_175600_c() {
        // This is fixed here. The game gives the version name it was launched with.
        return "1.12.1";
    }

    /** isIntegratedServerRunning */
    public boolean func_71387_A() {
        return integratedServerIsRunning;
    }

    /** getSaveLoader */
    public ISaveFormat func_71359_d() {
        return saveLoader;
    }

    /** getRenderItem */
    public RenderItem func_175599_af() {
        return renderItem;
    }

    /** displayGuiScreen: with no screen and no world the main menu shows */
    public void func_147108_a(GuiScreen screen) {
        // Unlike the game, no GuiOpenEvent is posted, the old screen gets no onGuiClosed, and
        // there is no game-over screen for a dead player.
        if (screen == null && field_71441_e == null) screen = new GuiMainMenu();
        field_71462_r = screen;
    }

    /** loadWorld: null stops the integrated server, and the player logs out. */
    public void func_71403_a(WorldClient world) {
        if (world == null && integratedServerIsRunning) {
            integratedServerIsRunning = false;
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(field_71439_g));
            field_71439_g = null;
        }
        field_71441_e = world;
    }

    /**
     * launchIntegratedServer: opens the save in the saves folder (made, with its level.dat, from the settings when
     * new), and the player logs in. A save opened before comes back with the same world and player.
     */
    public void func_71371_a(String folderName, String worldName, WorldSettings settings) {
        func_71403_a(null);
        ISaveHandler handler = saveLoader.func_75804_a(folderName, false);
        WorldInfo info = handler.func_75757_d();
        if (info == null) {
            info = new WorldInfo(settings != null ? settings : new WorldSettings(0L, GameType.SURVIVAL), worldName);
            handler.func_75761_a(info);
        }
        EntityPlayerSP player = players.get(folderName);
        if (player == null) {
            World server = new World(handler, info, new WorldProvider(), new Profiler(), false);
            player = new EntityPlayerSP(server);
            // A new player stands on top of column 0,0. The game puts a new player near the
            // world's spawn point.
            player.func_70107_b(0.5D, server.func_72964_e(0, 0).func_177445_q()[0], 0.5D);
            players.put(folderName, player);
        }
        field_71441_e = new WorldClient(player.field_70170_p);
        field_71439_g = player;
        field_71462_r = null;
        integratedServerIsRunning = true;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }
}
