// Stand-in for Minecraft (not the game): a structure type; its id is in the structure registry.
package net.minecraft.world.level.levelgen.structure;

public class Structure {
}
