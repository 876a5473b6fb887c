package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;

import org.junit.jupiter.api.Test;

import host.Launcher;

/** J31: the named city/plot tools cannot be tossed and stay with the player; other sticks can. */
class AntiDropTest {
    @Test
    void namedToolsStayWithThePlayer() {
        Launcher host = Host.start();
        Host.play(host, "join Alice", "Alice give minecraft:stick 3 name=Plot Select", "Alice toss",
                "Alice select 1", "Alice give minecraft:wooden_hoe name=City Edit", "Alice toss",
                "Alice select 2", "Alice give minecraft:stick 2 name=Plot Inspect", "Alice toss",
                "Alice select 3", "Alice give minecraft:stick 5", "Alice toss");
        Inventory inv = host.player("Alice").m_150109_();
        int sticks = 0, hoes = 0;
        for (int i = 0; i < 36; i++) {
            var s = inv.m_8020_(i);
            if (s.m_41720_() == net.minecraft.world.item.Items.f_42398_) sticks += s.m_41613_();
            if (s.m_41720_() == net.minecraft.world.item.Items.f_42424_) hoes += s.m_41613_();
        }
        assertEquals(5, sticks); // 3 + 2 named kept, the 5 plain ones gone
        assertEquals(1, hoes);
        int dropped = 0;
        for (var e : host.server.m_129783_().m_8583_()) if (e instanceof ItemEntity item) dropped += item.m_32055_().m_41613_();
        assertEquals(5, dropped);
    }
}
