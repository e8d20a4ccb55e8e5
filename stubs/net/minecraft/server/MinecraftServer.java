// Stand-in for Minecraft (not the game): the server, here only its player list.
package net.minecraft.server;

import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();

    /** getPlayerList() */
    public PlayerList m_6846_() {
        return playerList;
    }
}
