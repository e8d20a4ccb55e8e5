// Stand-in for Minecraft (not the game): a chunk position.
package net.minecraft.world.level;

public record ChunkPos(int x, int z) {
}
