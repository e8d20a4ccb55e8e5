// Stand-in for Minecraft (not the game): heightmap types.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types { MOTION_BLOCKING_NO_LEAVES }
}
