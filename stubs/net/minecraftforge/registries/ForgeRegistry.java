// Stand-in for Forge (not Forge): values by id.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

import java.util.HashMap;
import java.util.Map;

public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new HashMap<>();

    /**
     * Overwrites duplicate keys and never locks, unlike Forge's registry.
     */
    public void register(ResourceLocation key, V value) {
        values.put(key, value);
    }

    public V getValue(ResourceLocation key) {
        return values.get(key);
    }

    public ResourceLocation getKey(V value) {
        return values.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
