// Stand-in for Forge 1.12.1 (not the real class): only what the mod calls.
package net.minecraftforge.fml.relauncher;

public enum Side {
    /**
     * No SERVER here, unlike Forge.
     */
    CLIENT
}
