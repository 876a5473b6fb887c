package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;

import org.junit.jupiter.api.Test;

import org.example.roleplay.rolecraft.util.ModChatUtil;

import host.Launcher;

/** J43: chat lines with rolecraft keys or the marker are restyled on the client; command fragments coloured. */
class ModChatStyleTest {
    @Test
    void modMessagesAreRestyledOthersKept() {
        Launcher host = Host.start();
        List<String> shown = new ArrayList<>();
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, ClientChatReceivedEvent.class,
                e -> shown.add(Component.Serializer.m_130703_(e.getMessage())));
        Host.play(host, "join Alice op", "join Bob", "Alice close");

        Host.play(host, "Alice give minecraft:wooden_hoe name=City Create", "Alice left 0 64 0", "Alice use 9 64 9");
        String styled = shown.get(shown.size() - 1);
        assertTrue(styled.contains("{\"color\":\"yellow\",\"text\":\"City area selected. Use \"}"), styled);
        assertTrue(styled.contains("{\"color\":\"dark_purple\",\"text\":\"/city create <name> or /city resize <name>\"}"), styled);

        host.player("Alice").m_213846_(Component.m_237113_(ModChatUtil.MARKER + "Type /plot accept, or /plot deny."));
        assertTrue(host.run("tick").contains("[Alice] chat: Type /plot accept, or /plot deny."));
        styled = shown.get(shown.size() - 1);
        assertTrue(styled.contains("{\"color\":\"green\",\"text\":\"/plot accept\"}") && styled.contains("{\"color\":\"red\",\"text\":\"/plot deny\"}"), styled);

        int before = shown.size();
        host.run("Alice /nothing");
        assertFalse(shown.subList(before, shown.size()).stream().anyMatch(s -> s.contains("yellow")));
        host.player("Bob").m_213846_(Component.m_237115_("rolecraft.moderation.kick.success"));
        assertEquals(before + 2, shown.size());
    }
}
