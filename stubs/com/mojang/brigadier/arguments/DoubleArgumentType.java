// Plain stand-in for Mojang's Brigadier (not the library): the least that lets AlleLor run.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class DoubleArgumentType implements ArgumentType<Double> {
    private final double minimum;

    private DoubleArgumentType(double minimum) {
        this.minimum = minimum;
    }

    public static DoubleArgumentType doubleArg(double min) {
        return new DoubleArgumentType(min);
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return context.getArgument(name, Double.class);
    }

    @Override
    public Double parse(String token) throws CommandSyntaxException {
        // Double.valueOf also accepts forms like 1e3 or NaN, which Brigadier's reader rejects.
        return ArgumentType.parseNumber("Double", token, Double::valueOf, minimum);
    }
}
