// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls.
package net.minecraft.util;

/**
 * A namespaced name: the text before the first colon is the domain, "minecraft" when there is no
 * colon or the domain is empty, and both parts are lowercased.
 */
public class ResourceLocation {

    protected final String field_110626_a;
    protected final String field_110625_b;

    public ResourceLocation(String resourceName) {
        this(resourceName.indexOf(':') < 0 ? "minecraft" : resourceName.substring(0, resourceName.indexOf(':')),
                resourceName.substring(resourceName.indexOf(':') + 1));
    }

    public ResourceLocation(String domain, String path) {
        this.field_110626_a = domain.isEmpty() ? "minecraft" : domain.toLowerCase();
        this.field_110625_b = path.toLowerCase();
    }

    /** getResourcePath */
    public String func_110623_a() {
        return field_110625_b;
    }

    @Override
    public String toString() {
        return field_110626_a + ':' + field_110625_b;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
