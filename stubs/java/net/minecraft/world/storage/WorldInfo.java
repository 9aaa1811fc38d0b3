// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls.
package net.minecraft.world.storage;

import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldSettings;

public class WorldInfo {

    private final long randomSeed;
    private final String levelName;
    private final GameType gameType;
    private final String generatorOptions;

    public WorldInfo(WorldSettings settings, String name) {
        this.randomSeed = settings.func_77160_d();
        this.levelName = name;
        this.gameType = settings.func_77162_e();
        this.generatorOptions = settings.func_82749_j();
    }

    /** From level.dat's "Data" compound. */
    public WorldInfo(NBTTagCompound data) {
        this.randomSeed = data.func_74763_f("RandomSeed");
        this.levelName = data.func_74779_i("LevelName");
        this.gameType = GameType.func_77146_a(data.func_74762_e("GameType"));
        this.generatorOptions = data.func_74779_i("generatorOptions");
    }

    /** The "Data" compound of level.dat. */
    public CompoundBinaryTag toTag() {
        // Only these fields are written, with the generator always named flat, unlike Minecraft,
        // which also stores spawn, time, game rules and more.
        return CompoundBinaryTag.builder().putLong("RandomSeed", randomSeed).putString("LevelName", levelName)
                .putInt("GameType", gameType.func_77148_a()).putString("generatorName", "flat")
                .putString("generatorOptions", generatorOptions).putInt("version", 19133).build();
    }

    /** getSeed */
    public long func_76063_b() {
        return randomSeed;
    }

    /** getWorldName */
    public String func_76065_j() {
        return levelName;
    }

    /** getGameType */
    public GameType func_76077_q() {
        return gameType;
    }

    /** getGeneratorOptions */
    public String func_82571_y() {
        return generatorOptions;
    }
}
