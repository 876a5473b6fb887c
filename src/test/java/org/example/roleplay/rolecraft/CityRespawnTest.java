package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

import host.Launcher;

/** J28: residents respawn at their city spawn; a bed inside another city is not used, one outside cities is. */
class CityRespawnTest {
    @Test
    void residentsRespawnAtTheCitySpawnAndForeignBedsAreIgnored() {
        Launcher host = Host.start();
        Host.play(host, "join Alice op", "join Carl", "join Dan", "join Eve", "Alice give minecraft:wooden_hoe name=City Create",
                "Alice left 0 64 0", "Alice use 40 64 40", "Alice /city create Rivertown",
                "Alice pos 5 70 5", "Alice /city setspawn", "Alice /city resident add Carl",
                "Alice left 100 64 100", "Alice use 130 64 130", "Alice /city create HillTop");
        Host.play(host, "setblock 200 64 200 minecraft:red_bed", "setblock 110 64 110 minecraft:red_bed",
                "Carl use 200 64 200", "Dan use 110 64 110", "Eve use 200 64 200",
                "Carl pos 50 64 50", "Dan pos 50 64 50", "Eve pos 50 64 50", "Carl die", "Dan die", "Eve die");
        assertEquals(new BlockPos(5, 70, 5), host.player("Carl").m_20183_());
        assertEquals(host.server.m_129783_().m_220360_(), host.player("Dan").m_20183_());
        assertEquals(new BlockPos(200, 64, 200), host.player("Eve").m_20183_());
    }
}
