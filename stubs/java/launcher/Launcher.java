// Stand-in host (not part of the mod): starts the Minecraft/Forge stand-in with the mod and plays one action per input line.
package launcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraft.world.WorldSettings;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Usage: launcher.Launcher [save folder name, default "ISM Flat"]. The game folder is user.home/.minecraft; a new save
 * is a flat creative world (bedrock, 2 dirt, grass; the player stands at 0 4 0).
 * The mod loads as Forge 1.12 loads it: construction, pre-init, the block and item registry events, init, post-init;
 * then the save opens and the player logs in. Then one action per line on standard input:
 * <pre>
 *   rightclick ITEM            right-click in the air with the mod's item ITEM:
 *                              explorer, bounding_box, place, repos, remove, shape
 *   swing ITEM                 swing that item (left click in the air)
 *   place red|green X Y Z      place a marker block
 *   activate [red|green] X Y Z right-click the block at X Y Z (e.g. a marker)
 *   break [red|green] X Y Z    break the block at X Y Z
 *   move X Y Z [YAW]           move the player (yaw 0 faces south, 90 west, 180 north, 270 east)
 *   block X Y Z                print the block, its id and meta, and the light there
 *   sleep MS                   let the game run MS milliseconds (queued tasks run meanwhile)
 *   logout | login             leave the save | open it again (same world, as the game keeps it)
 *   quit                       (also at the end of the input)
 * </pre>
 * Chat and status messages print as "[chat] ..." and "[status] ...".
 */
public final class Launcher {

    private static final String MOD_CLASS = "de.dravonor.ism.ISMMain";
    private static final String[] EVENT_BUS_SUBSCRIBERS = {"de.dravonor.ism.RegistryHandler"};

    public static void main(String[] args) throws Exception {
        FileServer.start(new java.io.File("stubs/www"));
        String save = args.length > 0 ? args[0] : "ISM Flat";
        Minecraft mc = Minecraft.func_71410_x();
        Class<?> modClass = Class.forName(MOD_CLASS);
        Object mod = modClass.getDeclaredConstructor().newInstance();
        for (Field field : modClass.getDeclaredFields()) {
            if (field.isAnnotationPresent(Mod.Instance.class)) field.set(null, mod);
        }
        for (String subscriber : EVENT_BUS_SUBSCRIBERS) {
            MinecraftForge.EVENT_BUS.register(Class.forName(subscriber));
        }
        lifecycle(mod, new FMLPreInitializationEvent());
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(new ResourceLocation("blocks"), ForgeRegistries.BLOCKS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(new ResourceLocation("items"), ForgeRegistries.ITEMS));
        lifecycle(mod, new FMLInitializationEvent());
        lifecycle(mod, new FMLPostInitializationEvent());
        mc.func_71371_a(save, save, new WorldSettings(0L, GameType.CREATIVE));

        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) lines.put(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
            lines.add("quit");
        }, "stdin");
        reader.setDaemon(true);
        reader.start();
        System.out.println("ready");
        while (true) {
            String line = lines.poll(50, TimeUnit.MILLISECONDS);
            mc.runScheduledTasks();
            if (line == null || line.trim().isEmpty()) continue;
            try {
                if (!act(mc, save, line.trim().split("\\s+"))) break;
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
        if (mc.func_71387_A()) mc.func_71403_a(null);
        System.exit(0);
    }

    private static void lifecycle(Object mod, Object event) throws Exception {
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                method.invoke(mod, event);
            }
        }
    }

    /** One action; false ends the session. The game calls item and block hooks on the client, then on the server. */
    private static boolean act(Minecraft mc, String save, String[] a) throws Exception {
        EntityPlayer player = mc.field_71439_g;
        World server = player == null ? null : player.field_70170_p;
        switch (a[0]) {
            case "quit":
                return false;
            case "logout":
                mc.func_71403_a(null);
                mc.func_147108_a(new GuiMainMenu());
                return true;
            case "login":
                mc.func_71371_a(save, save, null);
                return true;
            case "sleep":
                for (long end = System.currentTimeMillis() + Long.parseLong(a[1]); System.currentTimeMillis() < end; Thread.sleep(20)) {
                    mc.runScheduledTasks();
                }
                return true;
            default:
        }
        if (player == null) {
            System.out.println("not in a world: login first");
            return true;
        }
        int n = a.length;
        BlockPos pos = n >= 4 && a[n - 1].matches("-?\\d+") ? new BlockPos(Integer.parseInt(a[n - 3]), Integer.parseInt(a[n - 2]), Integer.parseInt(a[n - 1])) : null;
        switch (a[0]) {
            case "rightclick":
            case "swing": {
                Item item = Item.field_150901_e.func_82594_a(new ResourceLocation("ism", "item_" + a[1]));
                if (item == null) throw new IllegalArgumentException("no item " + a[1]);
                ItemStack stack = hold(player, item);
                for (World world : new World[]{mc.field_71441_e, server}) {
                    if (a[0].equals("swing")) item.onEntitySwing(player, stack);
                    else item.func_77659_a(world, player, EnumHand.MAIN_HAND);
                }
                return true;
            }
            case "move":
                player.func_70107_b(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                if (a.length > 4) player.field_70177_z = Float.parseFloat(a[4]);
                return true;
            case "place": {
                Block block = Block.field_149771_c.func_82594_a(new ResourceLocation("ism", "block_" + a[1]));
                if (block == null) throw new IllegalArgumentException("no block " + a[1]);
                ItemStack stack = hold(player, Item.func_150898_a(block));
                IBlockState state = block.func_176223_P();
                server.func_180501_a(pos, state, 11);
                block.func_180633_a(mc.field_71441_e, pos, state, player, stack);
                block.func_180633_a(server, pos, state, player, stack);
                return true;
            }
            case "activate": {
                IBlockState state = server.func_180495_p(pos);
                for (World world : new World[]{mc.field_71441_e, server}) {
                    state.func_177230_c().func_180639_a(world, pos, state, player, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1.0F, 0.5F);
                }
                return true;
            }
            case "break": {
                IBlockState state = server.func_180495_p(pos);
                // The block is removed only from the server world, and the hook runs whether or
                // not that removal succeeded. In the game, the client also sets the block to air
                // and calls the hook only after a successful removal.
                server.func_175698_g(pos);
                state.func_177230_c().func_176206_d(mc.field_71441_e, pos, state);
                state.func_177230_c().func_176206_d(server, pos, state);
                return true;
            }
            case "block": {
                IBlockState state = server.func_180495_p(pos);
                Block block = state.func_177230_c();
                System.out.println("block " + pos.func_177958_n() + ' ' + pos.func_177956_o() + ' ' + pos.func_177952_p() + ": "
                        + Block.field_149771_c.func_177774_c(block) + " id=" + Block.func_149682_b(block) + " meta=" + block.func_176201_c(state)
                        + " sky=" + server.func_175642_b(EnumSkyBlock.SKY, pos) + " light=" + server.func_175642_b(EnumSkyBlock.BLOCK, pos));
                return true;
            }
            default:
                System.out.println("unknown action: " + a[0]);
                return true;
        }
    }

    /** Puts a stack of the item in the selected hotbar slot. */
    private static ItemStack hold(EntityPlayer player, Item item) {
        ItemStack stack = new ItemStack(item);
        player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, stack);
        return stack;
    }
}
