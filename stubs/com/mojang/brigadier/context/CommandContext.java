// Stand-in for Brigadier (not the library): the context a command runs with.
package com.mojang.brigadier.context;

public record CommandContext<S>(S source) {
    public S getSource() {
        return source;
    }
}
