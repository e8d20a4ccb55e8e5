// Stand-in for Minecraft (not the game): an entity with its type, position and rotation.
package net.minecraft.world.entity;

public class Entity {
    public final EntityType<?> type;
    public double x, y, z;
    public float yaw, pitch;

    /**
     * No level argument, unlike the game's constructor.
     */
    public Entity(EntityType<?> type) {
        this.type = type;
    }

    /** moveTo(x, y, z, yaw, pitch) */
    public void m_7678_(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }
}
