// Stand-in for Forge (not Forge): posted while the server starts.
package net.minecraftforge.event.server;

/**
 * Carries no server, unlike Forge's event with getServer().
 */
public class ServerStartingEvent {
}
