/*
 * Mod entry point that hooks the spawn handler, the reload command and itself onto the Forge event
 * bus, then reads the config file when the server starts.
 */
package com.bravaza.apocaircraftspawn;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(ApocAircraftSpawn.MODID)
public class ApocAircraftSpawn {

    public static final String MODID = "apoc_aircraft_spawn";
    public static final Logger LOGGER = LogUtils.getLogger();

    public ApocAircraftSpawn() {
        MinecraftForge.EVENT_BUS.register(new AircraftSpawnHandler());
        MinecraftForge.EVENT_BUS.register(new ReloadCommand());
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // Until this runs, ConfigManager.get() returns the built-in defaults, not the file on
        // disk.
        ConfigManager.load();
        LOGGER.info("[{}] Config carregado. debug={}", MODID, ConfigManager.get().debug);
    }
}
