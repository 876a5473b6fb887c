// Stand-in of Minecraft 1.20.1's net.minecraft.commands.CommandSourceStack: who runs a command (a player or the console), its permission level, and feedback.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack implements SharedSuggestionProvider {
    public static final SimpleCommandExceptionType f_81286_ = // ERROR_NOT_PLAYER
            new SimpleCommandExceptionType(Component.m_237115_("permissions.requires.player"));

    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;
    private final boolean silent;

    /** Stand-in constructor: player null means the server console (which has every permission level it is given). */
    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
        this(server, player, permissionLevel, false);
    }

    private CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel, boolean silent) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
        this.silent = silent;
    }

    public CommandSourceStack m_81324_() { // withSuppressedOutput
        return silent ? this : new CommandSourceStack(server, player, permissionLevel, true);
    }

    public CommandSourceStack m_81325_(int level) { // withPermission
        return level == permissionLevel ? this : new CommandSourceStack(server, player, level, silent);
    }

    public MinecraftServer m_81377_() { // getServer
        return server;
    }

    public ServerPlayer m_230896_() { // getPlayer
        return player;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException { // getPlayerOrException
        if (player == null) throw f_81286_.create();
        return player;
    }

    public Entity m_81373_() { // getEntity
        return player;
    }

    public boolean m_230897_() { // isPlayer
        return player != null;
    }

    public ServerLevel m_81372_() { // getLevel
        return player != null ? player.m_284548_() : server.m_129783_();
    }

    @Override
    public boolean m_6761_(int level) { // hasPermission
        return permissionLevel >= level;
    }

    public String m_81368_() { // getTextName
        return player != null ? player.m_7755_().getString() : "Server";
    }

    public Component m_81357_() { // getDisplayName
        return player != null ? player.m_5446_() : Component.m_237113_("Server");
    }

    public void m_288197_(Supplier<Component> message, boolean informAdmins) { // sendSuccess
        if (silent) return;
        Component component = message.get();
        tell(component);
        if (informAdmins) broadcastToAdmins(component);
    }

    public void m_81352_(Component message) { // sendFailure
        if (silent) return;
        tell(Component.m_237119_().m_7220_(message).m_130940_(ChatFormatting.RED));
    }

    /** Vanilla: "[Name: message]" in grey italics to the other operators, and to the server log when a player ran it. */
    private void broadcastToAdmins(Component message) {
        Component component = Component.m_237110_("chat.type.admin", m_81357_(), message).m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC);
        for (ServerPlayer other : server.m_6846_().m_11314_()) {
            if (other != player && server.m_6846_().m_11303_(other.m_36316_())) other.m_213846_(component);
        }
        if (player != null) console(component);
    }

    private void tell(Component component) {
        if (player != null) player.m_213846_(component);
        else console(component);
    }

    private static void console(Component component) {
        System.out.println("[server] " + component.getString());
    }
}
