// Stand-in for Forge 1.12.1 (not the real class): only what the mod calls.
package net.minecraftforge.fml.common;

public class StartupQuery {

    /** Thrown when the player declines a startup question, e.g. loading a world with missing mods. */
    public static class AbortedException extends RuntimeException {
    }
}
