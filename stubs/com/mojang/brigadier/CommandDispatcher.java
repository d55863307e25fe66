// Plain stand-in for Mojang's Brigadier (not the library): the least that lets AlleLor run.
package com.mojang.brigadier;

import java.util.HashMap;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Splits on spaces; Brigadier keeps a quoted string as one argument.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        return root.execute(input.trim().split(" +"), 0, source, new HashMap<>());
    }
}
