// Stand-in for Minecraft (not the game): a chat text.
package net.minecraft.network.chat;

public record Component(String text) {
    /** literal(text) */
    public static Component m_237113_(String text) {
        return new Component(text);
    }
}
