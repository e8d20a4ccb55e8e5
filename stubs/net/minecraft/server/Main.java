// Stand-in for the game server (not the game): the example that starts the mod here; see README.
package net.minecraft.server;

import com.bravaza.apocaircraftspawn.ApocAircraftSpawn;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.registries.ForgeRegistries;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the game's Main, which boots the dedicated server, this reads standard input. A line
 * "/cmd" runs at permission 4 and "player /cmd" at 0. Any other line is a structure id, loaded
 * into the next new chunk.
 */
public class Main {
    private static final int GROUND_Y = 64;

    public static void main(String[] args) throws IOException {
        // The aircraft mod that a real server has installed.
        for (String name : List.of("biplane", "airship", "cargo_airship", "gyrodyne", "quadrocopter", "warship", "bamboo_hopper")) {
            ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("immersive_aircraft", name), new EntityType<>());
        }
        new ApocAircraftSpawn();
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));

        ServerLevel level = new ServerLevel();
        Map<ResourceLocation, Structure> structures = new HashMap<>();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        int chunkX = 0;
        for (String line; (line = console.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            if (line.startsWith("/") || line.startsWith("player /")) {
                CommandSourceStack source = new CommandSourceStack(line.startsWith("/") ? 4 : 0,
                        message -> System.out.println(message.text()));
                try {
                    dispatcher.execute(line.substring(line.indexOf('/') + 1), source);
                } catch (CommandSyntaxException e) {
                    System.out.println(e.getMessage());
                }
                continue;
            }
            Structure structure = structures.computeIfAbsent(ResourceLocation.m_135820_(line), key -> {
                Structure created = new Structure();
                level.m_9598_().m_175515_(Registries.f_256944_).register(key, created);
                return created;
            });

            // A new chunk of a flat world: stone at GROUND_Y, air above; the structure's box lies inside it.
            ChunkPos pos = new ChunkPos(chunkX++, 0);
            for (int x = pos.x() * 16; x < pos.x() * 16 + 16; x++) {
                for (int z = 0; z < 16; z++) level.setBlock(new BlockPos(x, GROUND_Y, z), BlockState.STONE);
            }
            BoundingBox box = new BoundingBox(pos.x() * 16 + 2, GROUND_Y, 2, pos.x() * 16 + 13, GROUND_Y + 10, 13);
            int before = level.entities.size();
            MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(level, new ChunkAccess(pos, Map.of(structure, new StructureStart(pos, box)))));
            // Prints only the entities this load added.
            for (Entity entity : level.entities.subList(before, level.entities.size())) {
                System.out.println("Spawned " + ForgeRegistries.ENTITY_TYPES.getKey(entity.type)
                        + " at " + entity.x + ", " + entity.y + ", " + entity.z);
            }
        }
    }
}
