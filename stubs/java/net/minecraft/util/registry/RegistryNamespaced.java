// Stand-in for Minecraft 1.12.1 (not the real class): ids and names of registered objects.
package net.minecraft.util.registry;

import java.util.BitSet;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RegistryNamespaced<K, V> {

    private final Map<K, V> byName = new LinkedHashMap<>();
    private final Map<V, K> names = new IdentityHashMap<>();
    private final Map<V, Integer> ids = new IdentityHashMap<>();
    private final Map<Integer, V> byId = new HashMap<>();
    private final BitSet used = new BitSet();

    /** register */
    public synchronized void func_177776_a(int id, K key, V value) {
        byName.put(key, value);
        names.put(value, key);
        ids.put(value, id);
        byId.put(id, value);
        used.set(id);
    }

    /** The first free id from min on, as Forge hands them out. */
    public synchronized int nextFreeId(int min) {
        return used.nextClearBit(min);
    }

    /** getNameForObject */
    public synchronized K func_177774_c(V value) {
        return names.get(value);
    }

    /** getIDForObject, -1 when absent */
    public synchronized int func_148757_b(V value) {
        Integer id = ids.get(value);
        return id == null ? -1 : id;
    }

    /** getObjectById, null when absent */
    public synchronized V func_148754_a(int id) {
        return byId.get(id);
    }

    /** getObject */
    public synchronized V func_82594_a(K key) {
        return byName.get(key);
    }
}
