// Stand-in for Forge (not Forge): the game's registries, here the entity types.
package net.minecraftforge.registries;

import net.minecraft.world.entity.EntityType;

public class ForgeRegistries {
    /**
     * Starts empty here, unlike Forge's filled registry.
     */
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>();
}
