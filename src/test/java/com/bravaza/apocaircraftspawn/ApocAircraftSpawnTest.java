/*
 * Drives the mod through the stubbed server. startServer registers two aircraft types, constructs
 * the mod and posts RegisterCommandsEvent once into DISPATCHER. Each test calls start, which
 * writes the config and posts ServerStartingEvent so ConfigManager rereads it. It then calls load,
 * which builds a fresh flat ServerLevel and posts ChunkEvent.Load for chunk HERE with one
 * structure start. Results are read from that level's entities and its own server's chat; the
 * config file is shared, so every test writes its own first.
 */
package com.bravaza.apocaircraftspawn;

import com.bravaza.apocaircraftspawn.config.RootConfig;
import com.google.gson.Gson;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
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
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/** The mod as the server joins it: created once, events on the bus, commands through the dispatcher. */
class ApocAircraftSpawnTest {
    /**
     * Relative to the working directory; shared by every test.
     */
    private static final Path CONFIG = Path.of("config", "apoc_aircraft_spawn.json");
    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
    private static final ChunkPos HERE = new ChunkPos(0, 0);
    /**
     * Inclusive x 2..5, y 60..70, z 3..9, all inside chunk HERE.
     */
    private static final BoundingBox BOX = new BoundingBox(2, 60, 3, 5, 70, 9);
    /**
     * Checked with assertSame, so spawns must use exactly these registered instances.
     */
    private static final EntityType<?> BIPLANE = new EntityType<>(), GYRODYNE = new EntityType<>();
    private static ChunkEvent.Load loaded;

    @BeforeAll
    static void startServer() {
        // Only these two ids resolve; any other aircraft id, such as immersive_aircraft:ufo, is
        // not found.
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("immersive_aircraft", "biplane"), BIPLANE);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("immersive_aircraft", "gyrodyne"), GYRODYNE);
        new ApocAircraftSpawn();
        // Posted once, after the mod exists, so its commands land in DISPATCHER.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
    }

    /** Writes the config (single quotes for double) and starts the server on it. */
    private static void start(String json) throws IOException {
        Files.createDirectories(CONFIG.getParent());
        // Because every single quote is swapped, values written here cannot contain an apostrophe.
        Files.writeString(CONFIG, json.replace('\'', '"'));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    /** Loads chunk HERE of a flat world (stone at y 64, surface at y 65) holding the structure's start. */
    private static ServerLevel load(String structureId, StructureStart start, BlockState surface) {
        ServerLevel level = new ServerLevel();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Stone at 64 puts the height at 65 for each column; air or leaves at 65 don't
                // count.
                level.setBlock(new BlockPos(x, 64, z), BlockState.STONE);
                level.setBlock(new BlockPos(x, 65, z), surface);
            }
        }
        Structure structure = new Structure();
        // Registered in this new level's structure registry only, so the id resolves just for this
        // load.
        level.m_9598_().m_175515_(Registries.f_256944_).register(ResourceLocation.m_135820_(structureId), structure);
        MinecraftForge.EVENT_BUS.post(loaded = new ChunkEvent.Load(level, new ChunkAccess(HERE, Map.of(structure, start))));
        return level;
    }

    private static ServerLevel load(String structureId) {
        return load(structureId, new StructureStart(HERE, BOX), BlockState.AIR);
    }

    private static String chat(ServerLevel level) {
        // Every ServerLevel has its own MinecraftServer, so this holds only this level's
        // broadcasts.
        return String.join("\n", level.m_7654_().m_6846_().chat);
    }

    @Test
    void serverStartWritesTheDefaultsThenReadsTheFile() throws IOException {
        // With no file, starting must write the defaults, which are parsed back here with plain
        // Gson.
        Files.deleteIfExists(CONFIG);
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        RootConfig written = new Gson().fromJson(Files.readString(CONFIG), RootConfig.class);
        assertEquals(0.15, written.global.chance);
        assertEquals(7, written.global.structures.size());
        assertTrue(written.global.structures.contains("minecraft:village_plains"));
        assertEquals("immersive_aircraft:biplane", written.global.aircraft.get(0).id);
        assertEquals(30, written.global.aircraft.get(0).weight);
        assertEquals("algummod:hospital", written.specific.get(0).structure);
        assertEquals(0.5, written.specific.get(0).chance);

        // An omitted global block takes the defaults (chance 0.15), but an omitted specific list
        // reads as empty.
        start("{'debug': true}");
        assertTrue(ConfigManager.get().debug);
        assertEquals(0.15, ConfigManager.get().global.chance);
        assertTrue(ConfigManager.get().specific.isEmpty());
        // The missing brace makes parsing fail, and debug falls back to false.
        start("{'debug': true");
        assertFalse(ConfigManager.get().debug);

        // An empty file falls back to all defaults, including the single default specific entry.
        start("");
        assertFalse(ConfigManager.get().debug);
        assertEquals(1, ConfigManager.get().specific.size());
    }

    @Test
    void reloadReadsTheFileForOperatorsOnly() throws IOException, CommandSyntaxException {
        // The file changes after start, so only a successful reload can make debug true.
        start("{}");
        Files.writeString(CONFIG, "{\"debug\": true}");
        List<Component> answers = new ArrayList<>();
        // Level 0 fails the requirement, so the dispatcher treats the command as unknown and
        // nothing is reread.
        assertThrows(CommandSyntaxException.class,
                () -> DISPATCHER.execute("apocaircraft reload", new CommandSourceStack(0, answers::add)));
        assertFalse(ConfigManager.get().debug);

        // Level 2 passes; execute returns the command's result 1, and one confirmation arrives.
        assertEquals(1, DISPATCHER.execute("apocaircraft reload", new CommandSourceStack(2, answers::add)));
        assertEquals(List.of(new Component("[ApocAircraftSpawn] Config recarregado. debug=true")), answers);
    }

    @Test
    void specificRuleSpawnsItsAircraftOnTheGroundInsideTheBox() throws IOException {
        start("{'debug': true, 'specific': [{'structure': 'test:hospital', 'aircraft': 'immersive_aircraft:gyrodyne', 'chance': 1}]}");
        ServerLevel level = load("test:hospital");
        // A repeated Load of the same chunk must not add a second aircraft.
        MinecraftForge.EVENT_BUS.post(loaded); // the chunk loads again
        assertEquals(1, level.entities.size());
        Entity aircraft = level.entities.get(0);
        assertSame(GYRODYNE, aircraft.type);
        // Block centres inside BOX: x 2..5 and z 3..9, each plus half a block.
        assertTrue(aircraft.x >= 2.5 && aircraft.x <= 5.5 && aircraft.z >= 3.5 && aircraft.z <= 9.5);
        // The first free y above the stone at 64.
        assertEquals(65, aircraft.y);
        assertTrue(chat(level).contains("Aeronave 'immersive_aircraft:gyrodyne' nasceu na estrutura 'test:hospital'"));
    }

    @Test
    void globalRuleDrawsOnlyAircraftWithWeight() throws IOException {
        // Weights 0 and 3 mean only gyrodyne may be drawn, and chance 1 spawns on every load.
        start("{'global': {'chance': 1, 'structures': ['test:village'], 'aircraft': ["
                + "{'id': 'immersive_aircraft:biplane', 'weight': 0}, {'id': 'immersive_aircraft:gyrodyne', 'weight': 3}]}}");
        for (int i = 0; i < 10; i++) {
            List<Entity> spawned = load("test:village").entities;
            assertEquals(1, spawned.size());
            assertSame(GYRODYNE, spawned.get(0).type);
        }
    }

    @Test
    void noSpawnWhenTheRollFailsOrTheStartDoesNotCount() throws IOException {
        // Chance 0 on both rules, so each must report that it did not fire.
        start("{'debug': true, 'global': {'chance': 0, 'structures': ['test:village'], 'aircraft': [{'id': 'immersive_aircraft:biplane', 'weight': 1}]},"
                + " 'specific': [{'structure': 'test:village', 'aircraft': 'immersive_aircraft:gyrodyne', 'chance': 0}]}");
        ServerLevel level = load("test:village");
        assertTrue(level.entities.isEmpty());
        // Checked only up to the percentage, unlike the global message below with its closing
        // parenthesis.
        assertTrue(chat(level).contains("Regra especifica NAO ativou em test:village (chance 0%"));
        assertTrue(chat(level).contains("Regra global NAO ativou em test:village (chance 0%)"));

        start("{'debug': true, 'specific': [{'structure': 'test:village', 'aircraft': 'immersive_aircraft:gyrodyne', 'chance': 1}]}");
        // A start of chunk (1, 0) rather than HERE, and one without a box, which is invalid in
        // this stub.
        for (StructureStart start : List.of(new StructureStart(new ChunkPos(1, 0), BOX), new StructureStart(HERE, null))) {
            level = load("test:village", start, BlockState.AIR);
            assertTrue(level.entities.isEmpty());
            // Even with debug on, such starts are skipped without any message.
            assertEquals("", chat(level));
        }
    }

    @Test
    void globalRuleWithNoWeightedAircraftSaysSo() throws IOException {
        // An empty list and one whose only weight is 0 must give the same message.
        for (String aircraft : List.of("[]", "[{'id': 'immersive_aircraft:biplane', 'weight': 0}]")) {
            start("{'debug': true, 'global': {'chance': 1, 'structures': ['test:village'], 'aircraft': " + aircraft + "}}");
            ServerLevel level = load("test:village");
            assertTrue(level.entities.isEmpty());
            assertTrue(chat(level).contains("lista de aeronaves esta vazia/invalida"));
        }
    }

    @Test
    void eachFailureSaysItsReason() throws IOException {
        // Three rules on one structure, all at chance 1; each is tried and reports its own
        // failure.
        start("{'debug': true, 'specific': ["
                + "{'structure': 'test:base', 'aircraft': ' ', 'chance': 1},"
                + "{'structure': 'test:base', 'aircraft': 'Immersive:Biplane', 'chance': 1},"
                + "{'structure': 'test:base', 'aircraft': 'immersive_aircraft:ufo', 'chance': 1}]}");
        ServerLevel level = load("test:base");
        assertTrue(level.entities.isEmpty());
        assertTrue(chat(level).contains("' ' em 'test:base': ID de aeronave vazio"));
        // Uppercase letters fail the character check of ResourceLocation parsing.
        assertTrue(chat(level).contains("'Immersive:Biplane' em 'test:base': ID de aeronave invalido"));
        assertTrue(chat(level).contains("'immersive_aircraft:ufo' em 'test:base': aeronave nao encontrada"));

        start("{'debug': true, 'specific': [{'structure': 'test:base', 'aircraft': 'immersive_aircraft:gyrodyne', 'chance': 1}]}");
        // Leaves are skipped by the height lookup, but their collision shape is not empty, so the
        // spot stays blocked.
        level = load("test:base", new StructureStart(HERE, BOX), BlockState.LEAVES);
        assertTrue(level.entities.isEmpty());
        // The expected message names 12 attempts before giving up.
        assertTrue(chat(level).contains("depois de 12 tentativas"));
    }
}
