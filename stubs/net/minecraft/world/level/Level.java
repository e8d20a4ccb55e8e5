// Stand-in for Minecraft (not the game): any level, client or server.
package net.minecraft.world.level;

public class Level {
}
