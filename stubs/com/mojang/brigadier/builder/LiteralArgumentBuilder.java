// Plain stand-in for Mojang's Brigadier (not the library): the least that lets AlleLor run.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    public LiteralArgumentBuilder(String literal) {
        super(literal);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    protected Object parse(String token) {
        return name.equals(token) ? token : null;
    }
}
