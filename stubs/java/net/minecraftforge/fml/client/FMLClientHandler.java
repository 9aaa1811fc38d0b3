// Stand-in for Forge 1.12.1 (not the real class): only what the mod calls.
package net.minecraftforge.fml.client;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

public class FMLClientHandler {

    private static final FMLClientHandler INSTANCE = new FMLClientHandler();

    public static FMLClientHandler instance() {
        return INSTANCE;
    }

    public Minecraft getClient() {
        return Minecraft.func_71410_x();
    }

    /** The saves folder in the game folder. */
    public File getSavesDir() {
        return new File(getClient().field_71412_D, "saves");
    }

    public void showGuiScreen(Object clientGuiElement) {
        getClient().func_147108_a((GuiScreen) clientGuiElement);
    }
}
