// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls.
package net.minecraft.world;

public class WorldProvider {

    private final boolean nether;

    /** The overworld. */
    public WorldProvider() {
        this(false);
    }

    public WorldProvider(boolean nether) {
        this.nether = nether;
    }

    /** isNether: no sky light is stored */
    public boolean func_177495_o() {
        return nether;
    }
}
