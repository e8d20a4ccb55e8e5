// Stand-in for Minecraft (not the game): the key of a registry.
package net.minecraft.resources;

public class ResourceKey<T> {
}
