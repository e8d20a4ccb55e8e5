// Stand-in for Minecraft (not the game): a chunk with its position and the structure starts in it.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

import java.util.Map;

public record ChunkAccess(ChunkPos pos, Map<Structure, StructureStart> starts) {
    /** getAllStarts() */
    public Map<Structure, StructureStart> m_6633_() {
        return starts;
    }

    /** getPos() */
    public ChunkPos m_7697_() {
        return pos;
    }
}
