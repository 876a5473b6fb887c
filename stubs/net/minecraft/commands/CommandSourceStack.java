// Stand-in of Minecraft 1.20.1's net.minecraft.commands.CommandSourceStack: who runs a command (a player or the console), its permission level, and feedback.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack implements SharedSuggestionProvider {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer m_81377_() { // getServer
        return server;
    }

    public ServerPlayer m_230896_() { // getPlayer
        return player;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException { // getPlayerOrException
        if (player == null) throw new CommandSyntaxException(Component.m_237115_("permissions.requires.player"));
        return player;
    }

    @Override
    public boolean m_6761_(int level) { // hasPermission
        return permissionLevel >= level;
    }

    public String m_81368_() { // getTextName
        return player != null ? player.m_7755_().getString() : "Server";
    }

    public void m_288197_(Supplier<Component> message, boolean informAdmins) { // sendSuccess
        Component component = message.get();
        tell(component);
        if (!informAdmins) return;
        Component admin = Component.m_237110_("chat.type.admin", player != null ? player.m_5446_() : Component.m_237113_("Server"), component)
                .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC);
        for (ServerPlayer other : server.m_6846_().m_11314_()) {
            if (other != player && server.m_6846_().m_11303_(other.m_36316_())) other.m_213846_(admin);
        }
        if (player != null) System.out.println("[server] " + admin.getString());
    }

    public void m_81352_(Component message) { // sendFailure
        tell(Component.m_237119_().m_7220_(message).m_130940_(ChatFormatting.RED));
    }

    private void tell(Component component) {
        if (player != null) player.m_213846_(component);
        else System.out.println("[server] " + component.getString());
    }
}
