// Stand-in of Minecraft 1.20.1's net.minecraft.commands.Commands: the server's command dispatcher, running a typed line and reporting errors as Minecraft does.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentUtils;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Commands {
    private static final Logger LOGGER = LoggerFactory.getLogger(Commands.class);
    public static final int f_165682_ = 0; // LEVEL_ALL
    public static final int f_165683_ = 1; // LEVEL_MODERATORS
    public static final int f_165684_ = 2; // LEVEL_GAMEMASTERS
    public static final int f_165685_ = 3; // LEVEL_ADMINS
    public static final int f_165686_ = 4; // LEVEL_OWNERS

    static {
        // as vanilla's Bootstrap does: Brigadier's errors speak Minecraft's (translatable) texts
        CommandSyntaxException.BUILT_IN_EXCEPTIONS = new BrigadierExceptions();
    }

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    /** Stand-in record of the last command tree sent to each client: the root commands that player may use. */
    private final Map<UUID, List<String>> sentTrees = new ConcurrentHashMap<>();

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { // literal
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) { // argument
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> m_82094_() { // getDispatcher
        return dispatcher;
    }

    public int m_230957_(CommandSourceStack source, String command) { // performPrefixedCommand
        command = command.startsWith("/") ? command.substring(1) : command;
        return m_242674_(dispatcher.parse(command, source), command);
    }

    public int m_242674_(ParseResults<CommandSourceStack> parse, String command) { // performCommand
        CommandSourceStack source = parse.getContext().getSource();
        try {
            return dispatcher.execute(parse);
        } catch (CommandSyntaxException e) {
            source.m_81352_(ComponentUtils.m_130729_(e.getRawMessage()));
            if (e.getInput() != null && e.getCursor() >= 0) {
                int j = Math.min(e.getInput().length(), e.getCursor());
                MutableComponent context = Component.m_237119_().m_130940_(ChatFormatting.GRAY);
                if (j > 10) context.m_7220_(CommonComponents.f_238772_);
                context.m_130946_(e.getInput().substring(Math.max(0, j - 10), j));
                if (j < e.getInput().length()) {
                    context.m_7220_(Component.m_237113_(e.getInput().substring(j)).m_130944_(ChatFormatting.RED, ChatFormatting.UNDERLINE));
                }
                context.m_7220_(Component.m_237115_("command.context.here").m_130944_(ChatFormatting.RED, ChatFormatting.ITALIC));
                source.m_81352_(context);
            }
            return 0;
        } catch (Exception e) {
            LOGGER.error("Command exception: /{}", command, e);
            source.m_81352_(Component.m_237115_("command.failed"));
            return 0;
        }
    }

    public void m_82095_(ServerPlayer player) { // sendCommands: the client learns the commands this player may use
        CommandSourceStack source = player.m_20203_();
        List<String> usable = new ArrayList<>();
        for (CommandNode<CommandSourceStack> node : dispatcher.getRoot().getChildren()) {
            if (node.canUse(source)) usable.add(node.getName());
        }
        sentTrees.put(player.m_20148_(), usable);
    }

    /** Stand-in: the root commands last sent to that player's client (empty before the first sendCommands). */
    public List<String> sentCommands(UUID player) {
        return sentTrees.getOrDefault(player, List.of());
    }
}
