// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls.
package net.minecraft.world;

public final class WorldSettings {

    private final long seed;
    private final GameType gameType;
    private String generatorOptions = "3;minecraft:bedrock,2*minecraft:dirt,minecraft:grass;1;";

    public WorldSettings(long seed, GameType gameType) {
        this.seed = seed;
        this.gameType = gameType;
    }

    /** getSeed */
    public long func_77160_d() {
        return seed;
    }

    /** getGameType */
    public GameType func_77162_e() {
        return gameType;
    }

    /** getGeneratorOptions */
    public String func_82749_j() {
        return generatorOptions;
    }
}
