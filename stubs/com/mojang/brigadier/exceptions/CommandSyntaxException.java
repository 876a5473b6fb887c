// Stand-in of Brigadier's com.mojang.brigadier.exceptions.CommandSyntaxException: a parse/usage error with the input and cursor where it happened.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.StringReader;
import java.util.function.BiFunction;

public class CommandSyntaxException extends Exception {
    public static BiFunction<String, Object[], Message> TEXTS = (key, args) -> () -> key;

    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(Message message) {
        this(message, null, -1);
    }

    public CommandSyntaxException(Message message, String input, int cursor) {
        super(message.getString(), null, false, false);
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    public static CommandSyntaxException at(StringReader reader, String key, Object... args) {
        return new CommandSyntaxException(TEXTS.apply(key, args), reader.getString(), reader.getCursor());
    }

    public Message getRawMessage() {
        return message;
    }

    public String getInput() {
        return input;
    }

    public int getCursor() {
        return cursor;
    }
}
