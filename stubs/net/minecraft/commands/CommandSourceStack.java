// Stand-in for Minecraft (not the game): who runs a command, with a permission level and an output.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class CommandSourceStack {
    private final int permissionLevel;
    private final Consumer<Component> output;

    public CommandSourceStack(int permissionLevel, Consumer<Component> output) {
        this.permissionLevel = permissionLevel;
        this.output = output;
    }

    /** hasPermission(level) */
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /** sendSuccess(message, allowLogging) */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        // allowLogging is ignored; in the game, true also tells other operators.
        output.accept(message.get());
    }
}
