// Stand-in for Minecraft (not the game): registry keys.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.Structure;

public final class Registries {
    /** STRUCTURE */
    public static final ResourceKey<Registry<Structure>> f_256944_ = new ResourceKey<>();
}
