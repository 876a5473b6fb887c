// Stand-in of Brigadier's com.mojang.brigadier.builder.LiteralArgumentBuilder: a node matching one fixed word.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    protected LiteralArgumentBuilder(String literal) {
        super(literal);
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    public Object parse(StringReader reader) {
        reader.setCursor(reader.getCursor() + name.length());
        return name;
    }
}
