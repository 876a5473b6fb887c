package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import org.example.roleplay.rolecraft.client.ClientAreaState;

import host.Launcher;

/** J30: the client is told (AreaStatusPacket) when its player walks into or out of a city or plot, once per change. */
class AreaStatusTest {
    private Launcher host;

    @Test
    void walkingInAndOutOfClaimsUpdatesTheClient() {
        host = Host.start();
        Host.play(host, "join Alice op", "Alice give minecraft:wooden_hoe name=City Create", "Alice left 0 64 0", "Alice use 40 64 40",
                "Alice /city create Rivertown", "Alice give minecraft:stick name=Plot Select", "Alice left 2 64 2", "Alice use 8 64 8",
                "Alice /plot create", "Alice select 1");
        step("Alice pos 100 64 100", 1, false);
        step("tick", 0, false);
        step("Alice pos 30 64 30", 1, true);
        step("Alice pos 5 64 5", 0, true);
        step("Alice pos 41 64 5", 1, false);
        step("Alice pos 40 64 5", 1, true);
    }

    private void step(String line, int packets, boolean claimed) {
        List<String> out = Host.play(host, line, "tick");
        assertEquals(packets, out.stream().filter("[-> Alice] AreaStatusPacket"::equals).count(), line);
        assertEquals(claimed, ClientAreaState.IN_CLAIMED, line);
    }
}
