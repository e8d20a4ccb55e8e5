// Stand-in for Minecraft (not the game): the players; keeps and prints what every one of them would see.
package net.minecraft.server.players;

import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;

public class PlayerList {
    public final List<String> chat = new ArrayList<>();

    /** broadcastSystemMessage(message, overlay) */
    public void m_240416_(Component message, boolean overlay) {
        chat.add(message.text());
        System.out.println("[Chat] " + message.text());
    }
}
