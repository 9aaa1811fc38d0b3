// Stand-in for Forge 1.12.1 (not the real class): only what the mod calls.
package net.minecraftforge.fml.common;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {

    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    /** The FML bus; since 1.12 it is Forge's one bus. */
    public EventBus bus() {
        return MinecraftForge.EVENT_BUS;
    }

    /**
     * Always CLIENT; Forge returns SERVER on servers.
     */
    public Side getSide() {
        return Side.CLIENT;
    }
}
