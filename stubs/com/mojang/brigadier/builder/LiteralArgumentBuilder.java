// Stand-in for Brigadier (not the library): a literal node of the command tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class LiteralArgumentBuilder<S> {
    public final String literal;
    public final List<LiteralArgumentBuilder<S>> children = new ArrayList<>();
    public Predicate<S> requirement = source -> true;
    public Command<S> command;

    /**
     * Public here; Brigadier keeps this constructor protected and builds nodes through literal().
     */
    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }
}
