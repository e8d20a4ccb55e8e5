// Stand-in for Minecraft (not the game): a server level holding blocks by position, its entities,
// its registries and its server.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerLevel extends Level {
    private static final int MIN_BUILD_HEIGHT = -64;

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final MinecraftServer server = new MinecraftServer();
    public final List<Entity> entities = new ArrayList<>();

    /**
     * Takes no update flags and notifies nothing, unlike the game's setBlock.
     */
    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    /** getBlockState(pos): air where nothing is set. */
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, BlockState.AIR);
    }

    /** getHeight(MOTION_BLOCKING_NO_LEAVES, x, z): one above the highest block that is neither air nor leaves. */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        return blocks.entrySet().stream()
                .filter(e -> e.getKey().x() == x && e.getKey().z() == z)
                .filter(e -> e.getValue() != BlockState.AIR && e.getValue() != BlockState.LEAVES)
                .mapToInt(e -> e.getKey().y() + 1)
                .max().orElse(MIN_BUILD_HEIGHT);
    }

    /** addFreshEntity(entity) */
    public boolean m_7967_(Entity entity) {
        // Always adds and returns true; the game's can refuse an entity, such as one with a
        // duplicate UUID.
        return entities.add(entity);
    }

    /** registryAccess() */
    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    /** getServer() */
    public MinecraftServer m_7654_() {
        return server;
    }
}
