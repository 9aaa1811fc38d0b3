// Stand-in for Forge 1.12.1 (not the real class): a registry that writes through to the game's id registry.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {

    private final Class<V> superType;
    private final RegistryNamespaced<ResourceLocation, V> ids;

    public ForgeRegistry(Class<V> superType, RegistryNamespaced<ResourceLocation, V> ids) {
        this.superType = superType;
        this.ids = ids;
    }

    @Override
    public Class<V> getRegistrySuperType() {
        return superType;
    }

    /** The entry gets the first free id; a name registered twice is refused, as Forge does. */
    @Override
    public void register(V value) {
        ResourceLocation key = value.getRegistryName();
        if (key == null) {
            throw new NullPointerException("Can't use a null-name for the registry, object " + value);
        }
        synchronized (ids) {
            // Throws even for the same object again; Forge only warns then.
            if (ids.func_82594_a(key) != null) {
                throw new IllegalArgumentException("The name " + key + " has been registered twice");
            }
            ids.func_177776_a(ids.nextFreeId(0), key, value);
        }
    }
}
