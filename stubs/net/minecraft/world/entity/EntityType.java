// Stand-in for Minecraft (not the game): a kind of entity; its id is in ForgeRegistries.ENTITY_TYPES.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /** create(level) */
    @SuppressWarnings("unchecked")
    public T m_20615_(Level level) {
        // Never null here; the game's create can return null.
        return (T) new Entity(this);
    }
}
