// Stand-in for Forge (not Forge): chunk events of a level.
package net.minecraftforge.event.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;

public class ChunkEvent {
    private final Level level;
    private final ChunkAccess chunk;

    public ChunkEvent(Level level, ChunkAccess chunk) {
        this.level = level;
        this.chunk = chunk;
    }

    /**
     * Forge's getLevel returns LevelAccessor, not Level.
     */
    public Level getLevel() {
        return level;
    }

    public ChunkAccess getChunk() {
        return chunk;
    }

    public static class Load extends ChunkEvent {
        public Load(Level level, ChunkAccess chunk) {
            super(level, chunk);
        }
    }
}
