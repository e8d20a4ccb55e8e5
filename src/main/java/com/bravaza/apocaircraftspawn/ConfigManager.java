package com.bravaza.apocaircraftspawn;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.bravaza.apocaircraftspawn.config.AircraftEntry;
import com.bravaza.apocaircraftspawn.config.GlobalConfig;
import com.bravaza.apocaircraftspawn.config.RootConfig;
import com.bravaza.apocaircraftspawn.config.SpecificEntry;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Lida com a leitura/escrita do arquivo config/apoc_aircraft_spawn.json.
 * Se o arquivo não existir, cria um padrão (que cobre as vilas vanilla comuns).
 */
public class ConfigManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "apoc_aircraft_spawn.json";

    /**
     * Initialised with defaults so get() never returns null, even before the first load().
     */
    private static RootConfig current = defaultConfig();

    /** Retorna a config atual em memória. Use sempre isso pra ler valores. */
    public static RootConfig get() {
        return current;
    }

    public static Path getConfigPath() {
        return FMLPaths.CONFIGDIR.get().resolve(FILE_NAME);
    }

    /** Lê o arquivo do disco. Se não existir, cria um com valores padrão. */
    public static void load() {
        Path path = getConfigPath();

        try {
            // A missing file is written out with the defaults. If that write fails, the catch
            // still leaves the defaults in memory.
            if (!Files.exists(path)) {
                // Primeira vez: salva o padrão pra você editar à vontade depois.
                current = defaultConfig();
                save(current);
                ApocAircraftSpawn.LOGGER.info("[{}] Config padrao criado em {}", ApocAircraftSpawn.MODID, path);
                return;
            }

            String json = Files.readString(path, StandardCharsets.UTF_8);
            // Gson returns null for an empty file, which is handled just below.
            RootConfig parsed = GSON.fromJson(json, RootConfig.class);
            if (parsed == null) {
                ApocAircraftSpawn.LOGGER.warn("[{}] Config vazio/invalido, usando valores padrao.", ApocAircraftSpawn.MODID);
                parsed = defaultConfig();
            }

            // Garante que campos opcionais nunca sejam null (evita NPE no handler).
            if (parsed.global == null) parsed.global = defaultConfig().global;
            // Empty lists stand in for absent ones. Entries inside a list can still have null
            // fields, which the handler checks one by one.
            if (parsed.global.structures == null) parsed.global.structures = Collections.emptyList();
            if (parsed.global.aircraft == null) parsed.global.aircraft = Collections.emptyList();
            if (parsed.specific == null) parsed.specific = Collections.emptyList();

            // Assigned only after every null has been filled, so readers never see a
            // half-normalised config.
            current = parsed;
        } catch (IOException | JsonParseException e) {
            ApocAircraftSpawn.LOGGER.error("[{}] Erro ao ler o config, usando valores padrao em memoria.", ApocAircraftSpawn.MODID, e);
            current = defaultConfig();
        }
    }

    private static void save(RootConfig config) throws IOException {
        Path path = getConfigPath();
        Files.createDirectories(path.getParent());
        // Pretty-printed UTF-8, matching how the file is read back.
        Files.writeString(path, GSON.toJson(config), StandardCharsets.UTF_8);
    }

    /**
     * Config padrão embutida no mod. Cobre as vilas vanilla mais comuns,
     * com as aeronaves do "Immersive Aircraft".
     */
    private static RootConfig defaultConfig() {
        RootConfig root = new RootConfig();
        // Pra ativar: edite config/apoc_aircraft_spawn.json e mude pra true, depois rode
        // /apocaircraft reload.
        root.debug = false;

        // --- Regra global ---
        GlobalConfig global = new GlobalConfig();
        // The global chance is rolled once per structure start, not once per aircraft.
        global.chance = 0.15; // 15% de chance nas estruturas listadas
        global.structures = Arrays.asList(
                // Vilas vanilla
                "minecraft:village_plains",
                "minecraft:village_savanna",
                "minecraft:village_desert",
                "minecraft:village_taiga",
                "minecraft:village_snowy",
                // Outros pontos comuns
                "minecraft:pillager_outpost",
                "minecraft:desert_pyramid"
        );
        // Weights sum to 100, so each weight is also its percentage of global picks, e.g. biplane
        // 30%.
        global.aircraft = Arrays.asList(
                new AircraftEntry("immersive_aircraft:biplane",   30),
                new AircraftEntry("immersive_aircraft:airship",   20),
                new AircraftEntry("immersive_aircraft:cargo_airship", 15),
                new AircraftEntry("immersive_aircraft:gyrodyne",  15),
                new AircraftEntry("immersive_aircraft:quadrocopter", 10),
                new AircraftEntry("immersive_aircraft:warship",    5),
                new AircraftEntry("immersive_aircraft:bamboo_hopper", 5)
        );
        root.global = global;

        // --- Regra específica (exemplo de hospital) ---
        root.specific = Arrays.asList(
                new SpecificEntry("algummod:hospital", "immersive_aircraft:gyrodyne", 0.5) // 50% de chance
        );

        return root;
    }
}
