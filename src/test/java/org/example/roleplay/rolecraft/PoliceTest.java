package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import org.example.roleplay.rolecraft.config.PermissionConfig;
import org.example.roleplay.rolecraft.item.ModItems;
import org.example.roleplay.rolecraft.menu.SearchMenu;
import org.example.roleplay.rolecraft.network.AdminChangeRolePacket;
import org.example.roleplay.rolecraft.network.ModNetwork;

import host.Launcher;

/** J21-J23: cuffing session and its cancels, the cuffed state, search, carry and uncuff with the key. */
class PoliceTest {
    static Launcher host;

    @BeforeAll
    static void start() {
        host = Host.start();
        Host.play(host, "join Alice op", "join Bob", "join Carl", "join Dan", "join Eve", "join Finn");
        ModNetwork.CHANNEL.sendToServer(new AdminChangeRolePacket("Alice", "CIVIL", "POLICEMAN", 0));
        ModNetwork.CHANNEL.sendToServer(new AdminChangeRolePacket("Bob", "CIVIL", "police", 0));
        PermissionConfig.get().newbieAntiTrollUntil.clear();
        Host.play(host, "tick", "Alice pos 0 64 2", "Bob pos 0 64 0", "Carl pos 1 64 0", "Dan pos 0 64 1", "Eve pos 1 64 1", "Finn pos 1 64 2");
    }

    private static void cuff(String cop, String target) {
        Host.play(host, cop + " select 0", cop + " give rolecraft:handcuffs", cop + " interact " + target, "tick 80");
    }

    private static int count(String name, Item item) {
        return host.player(name).m_150109_().f_35974_.stream().filter(s -> s.m_41720_() == item).mapToInt(s -> s.m_41613_()).sum();
    }

    @Test
    void policeCuffAfterEightyStillTicks() {
        assertTrue(Host.play(host, "Dan give rolecraft:handcuffs", "Dan interact Carl").contains("[Dan] actionbar: Only police officers can do that"));
        Host.play(host, "Bob give rolecraft:handcuffs 3", "Carl pos 9 64 0");
        assertTrue(host.run("Bob interact Carl").contains("[Bob] actionbar: That player is too far away"));
        host.run("Carl pos 1 64 0");
        assertTrue(Host.play(host, "Bob interact Carl", "tick 5", "Bob pos 0 65 0", "tick").contains("[Bob] actionbar: Cuffing cancelled: you moved"));
        assertTrue(Host.play(host, "Bob interact Carl", "Carl pos 6 64 0", "tick").contains("[Bob] actionbar: Cuffing cancelled: the player is too far away"));
        assertTrue(Host.play(host, "Carl pos 1 64 0", "Bob interact Carl", "tick 5", "Alice attack Carl").contains("[Bob] actionbar: Cuffing interrupted: someone was hit"));

        ServerPlayer carl = host.player("Carl");
        Host.play(host, "setblock 3 64 3 minecraft:crafting_table", "Carl use 3 64 3", "Bob interact Carl", "tick 79");
        assertFalse(carl.f_36096_ == carl.f_36095_);
        assertTrue(host.run("tick").containsAll(List.of("[Bob] actionbar: You cuffed Carl", "[Carl] actionbar: You were cuffed by Bob")));
        host.run("tick");
        assertTrue(carl.m_21023_(MobEffects.f_19597_));
        assertTrue(carl.f_36096_ == carl.f_36095_);
        assertEquals(2, count("Bob", ModItems.HANDCUFFS.get()));
        assertTrue(Host.play(host, "Carl break 1 63 0", "Carl give minecraft:stick", "Carl useitem").containsAll(List.of(
                "[Carl] actionbar: You can't break blocks while cuffed", "[Carl] actionbar: You can't do that while cuffed")));
    }

    @Test
    void policeSearchACuffedPlayerAndOnlyTakeItems() {
        Host.play(host, "Eve give minecraft:diamond 3", "Eve select 1", "Eve give minecraft:stick");
        cuff("Alice", "Eve");
        assertTrue(Host.play(host, "Dan select 1", "Dan sneak on", "Dan interact Eve").contains("[Dan] actionbar: Only police officers can do that"));
        List<String> out = Host.play(host, "Alice sneak on", "Alice interact Eve", "screen");
        assertTrue(out.contains("[client] screen: SearchScreen \"Searching Eve\"") && out.contains("[client]   text: 3"), out.toString());
        assertTrue(host.player("Alice").f_36096_ instanceof SearchMenu);

        host.run("Alice slot 27 shift");
        assertEquals(3, count("Alice", Items.f_42415_));
        assertEquals(0, count("Eve", Items.f_42415_));
        Host.play(host, "Alice slot 76 shift", "Alice slot 76", "Alice slot 27", "Alice slot 28");
        assertEquals(0, count("Eve", Items.f_42415_));
        assertEquals(Items.f_42398_, host.player("Eve").m_150109_().m_8020_(1).m_41720_());
        Host.play(host, "Alice pos 8 64 8", "tick", "Alice pos 0 64 2");
        assertFalse(host.player("Alice").f_36096_ instanceof SearchMenu);
    }

    @Test
    void sneakAttackCarriesAndTheKeyUncuffs() {
        cuff("Alice", "Finn");
        Host.play(host, "Alice close", "Alice sneak on", "Alice select 5");
        assertTrue(host.run("Alice attack Finn").contains("[Alice] actionbar: You are carrying Finn"));
        Host.play(host, "Alice pos 10 64 10", "tick");
        assertTrue(host.player("Finn").m_20270_(host.player("Alice")) < 1.5);
        assertTrue(host.run("Alice attack Finn").contains("[Finn] actionbar: Alice let go of you"));

        int cuffs = count("Alice", ModItems.HANDCUFFS.get());
        assertTrue(Host.play(host, "Alice select 4", "Alice give rolecraft:key", "Alice attack Finn").contains("[Finn] actionbar: You were uncuffed by Alice"));
        assertEquals(cuffs + 1, count("Alice", ModItems.HANDCUFFS.get()));
        assertFalse(Host.play(host, "Finn give minecraft:stick", "Finn useitem").contains("[Finn] actionbar: You can't do that while cuffed"));
    }
}
