// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls.
package net.minecraft.block.material;

public class Material {

    public static final Material field_151579_a = new Material(); // AIR
    public static final Material field_151576_e = new Material(); // ROCK
    public static final Material field_151573_f = new Material(); // IRON
}
