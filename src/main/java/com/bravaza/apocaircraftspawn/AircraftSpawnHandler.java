package com.bravaza.apocaircraftspawn;

import com.bravaza.apocaircraftspawn.config.AircraftEntry;
import com.bravaza.apocaircraftspawn.config.RootConfig;
import com.bravaza.apocaircraftspawn.config.SpecificEntry;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Ouve quando chunks carregam e aplica as regras do config/apoc_aircraft_spawn.json no spawn
 * de aeronaves dentro de estruturas.
 */
public class AircraftSpawnHandler {

    /**
     * One unseeded generator is shared by every roll, so chances, positions, yaw and aircraft
     * picks differ on each run and cannot be reproduced.
     */
    private static final Random RANDOM = new Random();

    // Quantas tentativas tentamos achar uma posição segura (sem bloco no caminho)
    // antes de desistir do spawn.
    private static final int MAX_POSITION_ATTEMPTS = 12;

    // Prefixo da NBT pra marcar que uma estrutura já foi avaliada neste chunk.
    private static final String NBT_PREFIX = ApocAircraftSpawn.MODID + "_checked_";

    // Marcas de cada mundo, guardadas em memória enquanto o servidor roda.
    private final Map<ServerLevel, CompoundTag> checked = new WeakHashMap<>();

    @SubscribeEvent
    public void onChunkLoad(ChunkEvent.Load event) {
        // Só funciona do lado do servidor: queremos entidades, não renderização.
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        ChunkAccess chunk = event.getChunk();

        // Estruturas que começam NESTE chunk.
        Map<Structure, StructureStart> structures = chunk.m_6633_();
        if (structures.isEmpty()) return;

        ChunkPos chunkPos = chunk.m_7697_();
        // The level's marks outlive this load, so a later load of the chunk skips the structures
        // already evaluated. A server restart clears them.
        CompoundTag tag = checked.computeIfAbsent(level, l -> new CompoundTag());

        for (Map.Entry<Structure, StructureStart> entry : structures.entrySet()) {
            StructureStart start = entry.getValue();

            // Estrutura "zerada" = não tem nada gerado aqui.
            if (start == null || !start.m_73603_()) continue;

            // Só processa o chunk onde a estrutura "começa". Em estruturas que cobrem
            // vários chunks (vilas, etc), elas aparecem pra cada chunk filho, e sem
            // esse filtro a gente tentaria spawnar N vezes.
            if (!start.m_163625_().equals(chunkPos)) continue;

            // ID registrado no mod dono da estrutura (ex: "algummod:hospital").
            ResourceLocation structureId = level.m_9598_()
                    .m_175515_(Registries.f_256944_) // Registries.STRUCTURE
                    .m_7981_(entry.getKey());
            if (structureId == null) continue;

            // Example key: "apoc_aircraft_spawn_checked_[3, -5]_minecraft:village_plains".
            String nbtKey = NBT_PREFIX + chunkPos + "_" + structureId;
            if (tag.m_128471_(nbtKey)) continue; // já processado neste chunk
            tag.m_128379_(nbtKey, true);

            processStructure(level, structureId, start);
        }
    }

    private void processStructure(ServerLevel level, ResourceLocation structureId, StructureStart start) {
        RootConfig config = ConfigManager.get();
        String structureIdStr = structureId.toString();

        // ====== REGRAS ESPECÍFICAS ======
        if (config.specific != null) {
            // Every specific rule whose id matches rolls on its own. Two rules for one structure
            // can spawn two aircraft, and a structure listed in the global rule can get one more
            // from that rule too.
            for (SpecificEntry rule : config.specific) {
                if (rule.structure == null || !rule.structure.equals(structureIdStr)) continue;

                // nextDouble is in [0, 1), so a chance of 0 never fires, 1 or more always fires,
                // and 0.5 fires about half the time.
                if (RANDOM.nextDouble() < rule.chance) {
                    trySpawn(level, structureId, start, rule.aircraft);
                } else if (config.debug) {
                    broadcastDebug(level, "Regra especifica NAO ativou em " + structureIdStr
                            + " (chance " + toPercent(rule.chance) + "%, aeronave seria "
                            + rule.aircraft + ")");
                }
            }
        }

        // ====== REGRA GLOBAL ======
        if (config.global != null
                && config.global.structures != null
                && config.global.structures.contains(structureIdStr)) {

            if (RANDOM.nextDouble() < config.global.chance) {
                // The aircraft is drawn only after the chance roll passes. A null pick means the
                // list is empty or every weight is zero or negative.
                String pickedId = pickWeightedAircraft(config.global.aircraft);
                if (pickedId != null) {
                    trySpawn(level, structureId, start, pickedId);
                } else if (config.debug) {
                    broadcastDebug(level, "Regra global ativou em " + structureIdStr
                            + " mas a lista de aeronaves esta vazia/invalida no config.");
                }
            } else if (config.debug) {
                broadcastDebug(level, "Regra global NAO ativou em " + structureIdStr
                        + " (chance " + toPercent(config.global.chance) + "%)");
            }
        }
    }

    private void trySpawn(ServerLevel level, ResourceLocation structureId,
                          StructureStart start, String aircraftId) {

        if (aircraftId == null || aircraftId.isBlank()) {
            debugFail(level, structureId, aircraftId, "ID de aeronave vazio no config");
            return;
        }

        // A null result here is treated as a malformed id. A well-formed id that nothing registers
        // is caught by the registry lookup below.
        ResourceLocation entityId = ResourceLocation.m_135820_(aircraftId);
        if (entityId == null) {
            debugFail(level, structureId, aircraftId, "ID de aeronave invalido (formato errado)");
            return;
        }

        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(entityId);
        if (type == null) {
            debugFail(level, structureId, aircraftId, "aeronave nao encontrada no registro (mod nao instalado ou ID errado)");
            return;
        }

        // The position is searched before the entity is built, so a failed search creates nothing.
        BlockPos spawnPos = findSafePosition(level, start);
        if (spawnPos == null) {
            debugFail(level, structureId, aircraftId, "nao achei uma posicao livre pra spawnar depois de "
                    + MAX_POSITION_ATTEMPTS + " tentativas");
            return;
        }

        Entity entity = type.m_20615_(level);
        if (entity == null) {
            debugFail(level, structureId, aircraftId, "falha ao instanciar a entidade");
            return;
        }

        // Adding 0.5 centres the aircraft on the block. Yaw is random in [0, 360) and pitch is
        // level.
        entity.m_7678_(
                spawnPos.m_123341_() + 0.5,
                spawnPos.m_123342_(),
                spawnPos.m_123343_() + 0.5,
                RANDOM.nextFloat() * 360f,
                0f
        );

        level.m_7967_(entity);

        if (ConfigManager.get().debug) {
            broadcastDebug(level, "Aeronave '" + aircraftId
                    + "' nasceu na estrutura '" + structureId
                    + "' em " + spawnPos.m_123341_() + ", " + spawnPos.m_123342_() + ", " + spawnPos.m_123343_());
        }
    }

    /**
     * Procura uma posição real dentro do bounding box da estrutura, em cima do solo
     * e sem bloco sólido nos 3 blocos a partir do spawn (pra aeronave não nascer dentro de parede).
     */
    private BlockPos findSafePosition(ServerLevel level, StructureStart start) {
        BoundingBox box = start.m_73601_();

        for (int i = 0; i < MAX_POSITION_ATTEMPTS; i++) {
            // The box bounds are inclusive, so the width is max - min + 1. Example: 10..14 gives
            // nextInt(5), which yields 10 to 14. Math.max(1, ...) keeps the bound positive,
            // because nextInt throws on 0 or less.
            int x = box.m_162395_() + RANDOM.nextInt(Math.max(1, box.m_162399_() - box.m_162395_() + 1));
            int z = box.m_162398_() + RANDOM.nextInt(Math.max(1, box.m_162401_() - box.m_162398_() + 1));

            // The height ignores the box's vertical range and leaves, so the spot is the top solid
            // surface of that column. That can be a roof of the structure.
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos pos = new BlockPos(x, y, z);

            // Valida espaço livre em altura (a aeronave é grande, não deve nascer dentro de bloco).
            if (hasClearance(level, pos)) return pos;
        }
        return null;
    }

    private boolean hasClearance(ServerLevel level, BlockPos pos) {
        // Checks the spawn block and the two above it (dy 0, 1, 2). A single non-empty shape
        // rejects the column.
        for (int dy = 0; dy < 3; dy++) {
            BlockPos check = pos.m_6630_(dy);
            if (!level.m_8055_(check).m_60812_(level, check).m_83281_()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sorteio por peso (weighted random). Funciona assim:
     * - Soma todos os pesos pra pegar o TOTAL (ex: pesos 30 + 20 + 50 = 100).
     * - Sorteia um número aleatório entre 0 e (TOTAL - 1).
     * - Vai andando na lista somando os pesos. Quando a soma acumulada ultrapassa
     *   o número sorteado, parou — essa aeronave ganhou o sorteio.
     */
    private String pickWeightedAircraft(List<AircraftEntry> entries) {
        if (entries == null || entries.isEmpty()) return null;

        // Negative weights count as 0, and a zero-weight entry can never be chosen. Example:
        // weights 30, 20, 50 give a total of 100; a roll of 35 passes 30 and stops at 50, so the
        // second entry wins.
        int totalWeight = entries.stream().mapToInt(e -> Math.max(0, e.weight)).sum();
        if (totalWeight <= 0) return null;

        int roll = RANDOM.nextInt(totalWeight);
        int acc = 0;
        for (AircraftEntry e : entries) {
            acc += Math.max(0, e.weight);
            if (roll < acc) return e.id;
        }
        // Não deveria chegar aqui, mas por garantia.
        return entries.get(entries.size() - 1).id;
    }

    // ====== Helpers de debug ======

    private void debugFail(ServerLevel level, ResourceLocation structureId, String aircraftId, String reason) {
        // The chat message depends on debug, but the warning below is logged on every failure.
        if (ConfigManager.get().debug) {
            broadcastDebug(level, "Falha ao spawnar '" + aircraftId
                    + "' em '" + structureId + "': " + reason);
        }
        // Também manda pro log do servidor, sempre, pra ficar registrado
        ApocAircraftSpawn.LOGGER.warn("[{}] Falha ao spawnar '{}' em '{}': {}",
                ApocAircraftSpawn.MODID, aircraftId, structureId, reason);
    }

    /** Manda mensagem visível pra todos os players online. */
    private void broadcastDebug(ServerLevel level, String message) {
        Component text = Component.m_237113_("[ApocAircraftSpawn] " + message);
        // Sent to every player on the server, not just those in this level.
        level.m_7654_().m_6846_().m_240416_(text, false); // false = vai pro chat, não pra action bar
    }

    private static String toPercent(double chance) {
        // Example: 0.15 gives "15"; 0.125 gives 12.5, which rounds up to "13".
        return String.valueOf(Math.round(chance * 100.0));
    }
}
