// Stand-in for Brigadier (not the library): a command that cannot be run.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    /**
     * Brigadier's takes an exception type and a Message, not a string.
     */
    public CommandSyntaxException(String message) {
        super(message);
    }
}
