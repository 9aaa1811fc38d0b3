// Stand-in for Forge 1.12.1 (not the real class): only what the mod calls.
package net.minecraftforge.fml.client;

import net.minecraft.client.gui.GuiScreen;

/** Asks before opening a save made with older mods; answering is not part of the stand-in. */
public class GuiOldSaveLoadConfirm extends GuiScreen {

    private final String dirName;
    private final String saveName;
    private final GuiScreen parent;

    public GuiOldSaveLoadConfirm(String dirName, String saveName, GuiScreen parent) {
        this.dirName = dirName;
        this.saveName = saveName;
        this.parent = parent;
    }
}
