// Stand-in for Minecraft (not the game): values and their ids.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

import java.util.HashMap;
import java.util.Map;

public class Registry<T> {
    private final Map<T, ResourceLocation> keys = new HashMap<>();

    public void register(ResourceLocation id, T value) {
        keys.put(value, id);
    }

    /** getKey(value); null when the value is not registered. */
    public ResourceLocation m_7981_(T value) {
        return keys.get(value);
    }
}
