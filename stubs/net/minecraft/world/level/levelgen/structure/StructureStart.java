// Stand-in for Minecraft (not the game): where a structure begins and its box; with no box it is invalid.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.world.level.ChunkPos;

public record StructureStart(ChunkPos chunkPos, BoundingBox box) {
    /** isValid() */
    public boolean m_73603_() {
        // The game's checks for pieces, not a box.
        return box != null;
    }

    /** getChunkPos() */
    public ChunkPos m_163625_() {
        return chunkPos;
    }

    /** getBoundingBox() */
    public BoundingBox m_73601_() {
        return box;
    }
}
