// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls.
package net.minecraft.world;

public enum GameType {
    SURVIVAL(0), CREATIVE(1), ADVENTURE(2), SPECTATOR(3);

    private final int id;

    GameType(int id) {
        this.id = id;
    }

    /** getID */
    public int func_77148_a() {
        return id;
    }

    /** getByID */
    public static GameType func_77146_a(int id) {
        for (GameType type : values()) {
            if (type.id == id) return type;
        }
        // The game maps -1 to NOT_SET.
        return SURVIVAL;
    }
}
