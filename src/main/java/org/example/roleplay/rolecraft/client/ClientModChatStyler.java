/*
 * Incoming chat identified as a Rolecraft message is rebuilt as yellow text, with slash-command
 * fragments coloured. Detection serializes the message to JSON and looks for a "rolecraft."
 * translation key or a fixed marker sequence. Styling works on the plain string: it strips the
 * marker and legacy § codes, then alternates yellow gaps with coloured command matches, so any
 * styling in the original is dropped.
 */
package org.example.roleplay.rolecraft.client;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.example.roleplay.rolecraft.util.ModChatUtil;

/**
 * Rendert Rolecraft-spezifische Systemnachrichten mit eigener Farbgebung,
 * inklusive farblich hervorgehobener Slash-Command-Teile.
 */
@Mod.EventBusSubscriber(modid = "rolecraft", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ClientModChatStyler {

    private static final Pattern LEGACY_COLOR_PATTERN = Pattern.compile("(?i)§[0-9A-FK-OR]");
    /**
     * A command is a slash and a name of letters, digits or _:.- followed by space-separated
     * arguments that contain no whitespace, brackets or listed punctuation. For example, "/job
     * accept 12, ok" matches "/job accept 12".
     */
    private static final Pattern COMMAND_PATTERN = Pattern.compile("/[\\p{Alnum}_:.-]+(?: +[^\\s,.;:!?()\\[\\]{}]+)*");

    private ClientModChatStyler() {
    }

    @SubscribeEvent
    public static void onSystemChat(ClientChatReceivedEvent event) {
        Component original = event.getMessage();
        if (!isRolecraftChat(original)) {
            return;
        }
        event.setMessage(styleMessage(original));
    }

    private static boolean isRolecraftChat(Component message) {
        String json = Component.Serializer.m_130703_(message);
        // Searching the serialized JSON also finds rolecraft keys in nested components.
        return json != null && (json.contains("\"translate\":\"rolecraft.") || json.contains("\u200b\u2063\u200b"));
    }

    private static Component styleMessage(Component message) {
        String raw = ModChatUtil.stripMarker(message.getString());
        // Legacy codes are removed because the rebuilt components carry their own colours.
        String sanitized = LEGACY_COLOR_PATTERN.matcher(raw).replaceAll("");
        MutableComponent root = Component.m_237119_();
        Matcher matcher = COMMAND_PATTERN.matcher(sanitized);
        // last marks the end of the previous match, so the text between matches and the tail are
        // coloured yellow.
        int last = 0;
        while (matcher.find()) {
            append(root, sanitized.substring(last, matcher.start()), ChatFormatting.YELLOW);
            String command = matcher.group();
            append(root, command, colorForCommand(command));
            last = matcher.end();
        }
        append(root, sanitized.substring(last), ChatFormatting.YELLOW);
        return root;
    }

    private static ChatFormatting colorForCommand(String command) {
        String lower = command.toLowerCase(Locale.ROOT);
        // The leading space makes this match an argument rather than the command name. Accept is
        // tested before deny, so a command containing both turns green.
        if (lower.contains(" accept")) {
            return ChatFormatting.GREEN;
        }
        if (lower.contains(" deny")) {
            return ChatFormatting.RED;
        }
        return ChatFormatting.DARK_PURPLE;
    }

    private static void append(MutableComponent root, String text, ChatFormatting color) {
        // Skips empty pieces, for example the gap before a message that starts with a command.
        if (text.isEmpty()) return;
        root.m_7220_(Component.m_237113_(text).m_130940_(color));
    }
}
