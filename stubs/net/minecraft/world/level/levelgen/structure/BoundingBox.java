// Stand-in for Minecraft (not the game): a box with inclusive bounds.
package net.minecraft.world.level.levelgen.structure;

public record BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
    public int m_162395_() {
        return minX;
    }

    public int m_162399_() {
        return maxX;
    }

    public int m_162398_() {
        return minZ;
    }

    public int m_162401_() {
        return maxZ;
    }
}
