package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;

import org.example.roleplay.rolecraft.config.PermissionConfig;

import host.Launcher;

/** J20: the item manager screen: ops only, tabs, click/right-click cycles, Reload, contexts, checked and bulk buttons, admin panel. */
class ItemManagerTest {
    static Launcher host;

    private static List<String> tooltip(int x) {
        GuiGraphics g = new GuiGraphics();
        host.mc.f_91080_.m_88315_(g, x, 123, 0f);
        return g.texts;
    }

    private static String state(String type, String id, String item, boolean craft) {
        return PermissionConfig.get().getPermissionState(type, id, "minecraft:" + item, craft);
    }

    @Test
    void opEditsItemPermissionsOnTheServer() throws Exception {
        host = Host.start();
        Host.play(host, "join Alice op", "join Bob");
        assertTrue(host.run("Bob /itemmanager").contains("[Bob] chat: Unknown or incomplete command, see below for error"));
        assertTrue(Host.play(host, "Alice give minecraft:stick", "Alice /itemmanager", "click >", "click >", "click >", "mouse 479 20")
                .contains("[client] screen: ItemSearchScreen \"Item Permissions\""));
        assertTrue(tooltip(33).containsAll(List.of("1 items", "minecraft:stick")));
        Host.play(host, "click Search items", "type minecart");

        List<String> out = Host.play(host, "mouse 73 121", "mouse 73 121", "mouse 73 121 right", "tick");
        assertEquals(3, out.stream().filter("[-> Alice] AdminSyncPacket"::equals).count());
        assertTrue(tooltip(75).containsAll(List.of("minecraft:hopper_minecart", "Use: ALLOW", "Craft: DENY")));
        Files.writeString(FMLPaths.CONFIGDIR.get().resolve("rolecraft/permissions.json"),
                "{\"globalUseAllows\": [], \"globalUseDenies\": [\"minecraft:hopper_minecart\"]}");
        Host.play(host, "click Reload", "tick");
        assertTrue(tooltip(75).containsAll(List.of("Use: DENY", "Craft: DENY")));

        Host.play(host, "click Context: Global", "click Role: None", "key key.keyboard.left.control down", "mouse 31 121",
                "mouse 52 121", "key key.keyboard.left.control up", "click Block Use Checked", "click Block Craft All", "tick");
        assertEquals(List.of("DENY", "DENY", "INHERIT"), List.of(state("ROLES", "CIVIL", "chest_minecart", false),
                state("ROLES", "CIVIL", "furnace_minecart", false), state("ROLES", "CIVIL", "minecart", false)));
        assertEquals(5, PermissionConfig.get().roleCraftDenies.get("CIVIL").size());
        Host.play(host, "click Unlock Use Checked", "tick");
        assertEquals("INHERIT", state("ROLES", "CIVIL", "chest_minecart", false));
        Host.play(host, "key key.keyboard.left.control down", "mouse 73 121", "key key.keyboard.left.control up",
                "click Unlock Use Checked", "tick"); // hopper_minecart is blocked by the global rule only
        assertEquals("INHERIT", state("ROLES", "CIVIL", "hopper_minecart", false));

        out = Host.play(host, "click Back", "key key.rolecraft.admin_panel", "tick", "click Bob", "click Item Permissions", "screen");
        assertTrue(out.contains("[client]   text: Context: PLAYERS / Bob"), out.toString());
        assertTrue(host.run("click Back").contains("[client] screen: AdminScreen \"RoleCraft Admin Panel\""));
        host.mc.f_91074_.m_108648_(0);
        assertTrue(host.run("click Global Items").contains("[Alice] actionbar: You don't have permission to manage items"));
    }
}
