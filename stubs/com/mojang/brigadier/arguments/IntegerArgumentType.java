// Plain stand-in for Mojang's Brigadier (not the library): the least that lets AlleLor run.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int minimum;

    private IntegerArgumentType(int minimum) {
        this.minimum = minimum;
    }

    public static IntegerArgumentType integer(int min) {
        return new IntegerArgumentType(min);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(String token) throws CommandSyntaxException {
        // Integer.valueOf also accepts a leading plus, as in +5, which Brigadier rejects.
        return ArgumentType.parseNumber("Integer", token, Integer::valueOf, minimum);
    }
}
