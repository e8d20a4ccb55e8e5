// Stand-in for Minecraft (not the game): the registries of a server, here the structure registry.
package net.minecraft.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.Structure;

import java.util.Map;

public class RegistryAccess {
    /**
     * Only the structure registry exists; other keys throw, unlike in the game.
     */
    private final Map<ResourceKey<?>, Registry<?>> registries = Map.of(Registries.f_256944_, new Registry<Structure>());

    /** registryOrThrow(key) */
    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        Registry<?> registry = registries.get(key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key);
        return (Registry<E>) registry;
    }
}
