// Stand-in for Minecraft (not the game): an NBT compound, booleans by key only.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    /**
     * Booleans only; the game's tag stores all types.
     */
    private final Map<String, Boolean> booleans = new HashMap<>();

    /** getBoolean(key); false when absent. */
    public boolean m_128471_(String key) {
        return booleans.getOrDefault(key, false);
    }

    /** putBoolean(key, value) */
    public void m_128379_(String key, boolean value) {
        booleans.put(key, value);
    }
}
