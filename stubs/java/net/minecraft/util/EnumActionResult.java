// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls.
package net.minecraft.util;

public enum EnumActionResult {
    /**
     * The game also has SUCCESS and FAIL.
     */
    PASS
}
