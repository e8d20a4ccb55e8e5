// Stand-in for Minecraft (not the game): command tree helpers.
package net.minecraft.commands;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public class Commands {
    /** literal(name) */
    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return new LiteralArgumentBuilder<>(name);
    }
}
