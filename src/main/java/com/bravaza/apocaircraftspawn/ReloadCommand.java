/*
 * Registers an operator-only /apocaircraft reload command that re-reads the JSON config into
 * memory while the server runs and replies with the new debug flag.
 */
package com.bravaza.apocaircraftspawn;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Comando de administração.
 * Uso (precisa de permissão de operador, nível 2):
 *   /apocaircraft reload   -> recarrega o config/apoc_aircraft_spawn.json sem restartar
 */
public class ReloadCommand {

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // Only the reload literal has an executes handler, so typing /apocaircraft alone is an
        // incomplete command.
        dispatcher.register(
                Commands.m_82127_("apocaircraft")
                        .requires(source -> source.m_6761_(2)) // precisa ser operador
                        .then(Commands.m_82127_("reload")
                                .executes(ctx -> {
                                    // Read and parse errors are caught inside load() and fall back
                                    // to the defaults, so the reply below still reports success.
                                    ConfigManager.load();
                                    // The true flag lets the message also reach other operators
                                    // and the server log.
                                    ctx.getSource().m_288197_(
                                            () -> Component.m_237113_("[ApocAircraftSpawn] Config recarregado. debug=" + ConfigManager.get().debug),
                                            true
                                    );
                                    return Command.SINGLE_SUCCESS;
                                })
                        )
        );
    }
}
