// Stand-in of Brigadier's com.mojang.brigadier.CommandDispatcher: registers command trees, parses a line against them and executes it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Parse<S> p = parse(root, new StringReader(input), new CommandContext<>(source), false);
        if (p.reader.canRead()) {
            if (p.errors.size() == 1) throw p.errors.get(0);
            throw CommandSyntaxException.at(p.reader, p.parsed ? "command.unknown.argument" : "command.unknown.command");
        }
        if (p.context.command == null) throw CommandSyntaxException.at(p.reader, "command.unknown.command");
        return p.context.command.run(p.context);
    }

    private record Parse<S>(CommandContext<S> context, StringReader reader, List<CommandSyntaxException> errors, boolean parsed) {
        int rank() {
            return (reader.canRead() ? 2 : 0) + (errors.isEmpty() ? 0 : 1);
        }
    }

    private Parse<S> parse(ArgumentBuilder<S, ?> node, StringReader in, CommandContext<S> context, boolean parsed) {
        List<CommandSyntaxException> errors = new ArrayList<>();
        Parse<S> best = null;
        ArgumentBuilder<S, ?> literal = node.children.get(in.getRemaining().split(" ", -1)[0]);
        for (ArgumentBuilder<S, ?> child : node.children.values()) {
            boolean isLiteral = child instanceof LiteralArgumentBuilder;
            if (literal instanceof LiteralArgumentBuilder ? child != literal : isLiteral) continue;
            if (!child.requirement.test(context.getSource())) continue;
            CommandContext<S> c = context.copy();
            StringReader r = new StringReader(in.getString());
            r.setCursor(in.getCursor());
            try {
                Object value = child.parse(r);
                if (r.canRead() && r.peek() != ' ') throw CommandSyntaxException.at(r, "command.expected.separator");
                if (!isLiteral) c.arguments.put(child.name, value);
            } catch (CommandSyntaxException e) {
                errors.add(e);
                continue;
            }
            c.command = child.command;
            Parse<S> p;
            if (r.canRead(2)) {
                r.skip();
                p = parse(child, r, c, true);
            } else {
                p = new Parse<>(c, r, List.of(), true);
            }
            if (best == null || p.rank() < best.rank()) best = p;
        }
        return best != null ? best : new Parse<>(context, in, errors, parsed);
    }
}
