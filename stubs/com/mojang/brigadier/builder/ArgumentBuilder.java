// Plain stand-in for Mojang's Brigadier (not the library): the least that lets AlleLor run.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

// A command node and its builder in one
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    protected final String name;
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private ToIntFunction<CommandContext<S>> command;

    protected ArgumentBuilder(String name) {
        this.name = name;
    }

    protected abstract T getThis();

    // The value this node takes from the token, or null when the token is not for it
    protected abstract Object parse(String token) throws CommandSyntaxException;

    public T then(ArgumentBuilder<S, ?> argument) {
        arguments.add(argument);
        return getThis();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public T executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return getThis();
    }

    // Runs the tokens from index on, below this node
    public int execute(String[] tokens, int index, S source, Map<String, Object> values) throws CommandSyntaxException {
        if (index == tokens.length && command != null) {
            return command.applyAsInt(new CommandContext<>(source, values));
        }
        for (ArgumentBuilder<S, ?> argument : arguments) {
            Object value = index < tokens.length && argument.requirement.test(source) ? argument.parse(tokens[index]) : null;
            if (value != null) {
                values.put(argument.name, value);
                return argument.execute(tokens, index + 1, source, values);
            }
        }
        throw new CommandSyntaxException("Unknown or incomplete command: " + String.join(" ", tokens));
    }
}
