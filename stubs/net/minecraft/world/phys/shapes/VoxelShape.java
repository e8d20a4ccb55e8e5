// Stand-in for Minecraft (not the game): a collision shape, empty or not.
package net.minecraft.world.phys.shapes;

public record VoxelShape(boolean empty) {
    /** isEmpty() */
    public boolean m_83281_() {
        return empty;
    }
}
