package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.repository.Pack;

import org.junit.jupiter.api.Test;

import org.example.roleplay.rolecraft.config.PermissionConfig;
import org.example.roleplay.rolecraft.network.ClientEnvReportPacket;

import host.Launcher;

/** J42: a blocked mod or pack, or a stale or missing report: an incident, a disconnect, a notice to admins (also later). */
class ClientEnvReportTest {
    static final String BLOCKED = "[Alice] disconnected: Disconnected: a blocked mod or resource pack was found, or your game stopped reporting its setup.";

    @Test
    void blockedClientsAndSilentReportersAreDisconnectedAndAdminsTold() throws Exception {
        Launcher host = Host.start();
        Host.play(host, "join Alice", "join Bob op");
        PermissionConfig cfg = PermissionConfig.get();
        cfg.blockedModIds.add("forge");
        List<String> out = host.run("tick");
        assertTrue(out.containsAll(List.of(BLOCKED, "[Bob] chat: Alice has a blocked mod: forge")), out.toString());
        assertTrue(host.run("join Carl op").contains("[Carl] chat: Alice has a blocked mod: forge"));
        assertFalse(Host.play(host, "leave Carl", "join Carl op").stream().anyMatch(l -> l.contains("blocked mod")));

        cfg.blockedModIds.remove("forge");
        host.mc.m_91099_().addPack(new Pack("xray_ultimate", Component.m_237113_("X-Ray Ultimate")));
        host.mc.m_91099_().setSelected(List.of("vanilla", "xray_ultimate"));
        out = Host.play(host, "join Alice", "tick");
        assertTrue(out.containsAll(List.of(BLOCKED, "[Bob] chat: Alice has a blocked resource pack: xray_ultimate x-ray ultimate")), out.toString());

        host.mc.m_91099_().setSelected(List.of("vanilla"));
        assertFalse(Host.play(host, "join Alice", "tick", "join Dave", "tick 20").contains(BLOCKED));
        age("LAST_REPORT_TIMESTAMPS", 181_000);
        age("JOIN_TIMESTAMPS", 121_000);
        out = host.run("tick 20");
        assertTrue(out.containsAll(List.of(BLOCKED, "[Bob] chat: Alice: client check problem (stale_report)",
                "[Bob] chat: Dave: client check problem (missing_initial_report)")), out.toString());
        assertFalse(out.stream().anyMatch(l -> l.startsWith("[Dave] disconnected")));
    }

    @SuppressWarnings("unchecked")
    private static void age(String field, long ms) throws Exception {
        Field f = ClientEnvReportPacket.class.getDeclaredField(field);
        f.setAccessible(true);
        ((Map<UUID, Long>) f.get(null)).replaceAll((id, t) -> t - ms);
    }
}
