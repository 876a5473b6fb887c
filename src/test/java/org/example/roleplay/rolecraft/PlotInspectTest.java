package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import org.example.roleplay.rolecraft.network.AdminChangeRolePacket;
import org.example.roleplay.rolecraft.network.ModNetwork;

import host.Launcher;

/** J29: the Plot Inspect stick on a player lists city, rank (mayor, clerk, resident) and plots. */
class PlotInspectTest {
    @Test
    void inspectStickListsCityRankAndPlots() {
        Launcher host = Host.start();
        Host.play(host, "join Alice op", "join Bob", "join Carl", "join Dan", "Alice give minecraft:wooden_hoe name=City Create",
                "Alice left 0 64 0", "Alice use 40 64 40", "Alice /city create Rivertown Bob", "Alice pos 5 64 5",
                "Alice /city resident add Carl", "Alice /city resident add Dan", "Alice give minecraft:stick name=Plot Select",
                "Alice /plot target Carl", "Alice left 2 64 2", "Alice use 8 64 8", "Alice /plot create",
                "Alice left 10 64 10", "Alice use 12 64 12", "Alice /plot create", "Alice /plot target Bob",
                "Alice left 20 64 20", "Alice use 22 64 22", "Alice /plot create", "Alice pos 21 64 21", "Alice /plot member add Carl");
        ModNetwork.CHANNEL.sendToServer(new AdminChangeRolePacket("Dan", "NONE", "CLERK", 0));
        host.run("tick");
        List<String> out = Host.play(host, "Alice give minecraft:stick name=Plot Inspect", "Alice interact Carl", "Alice interact Bob",
                "Alice interact Dan", "Alice /city resident remove Dan", "Alice interact Dan", "Alice give minecraft:stick name=Inspect", "Alice interact Dan");
        assertEquals(List.of("Player Carl", "City: Rivertown (Resident)", "Plots owned: 2, 2 .. 8, 8; 10, 10 .. 12, 12",
                "Member of plots: 20, 20 .. 22, 22", "Player Bob", "City: Rivertown (Mayor)", "Plots owned: 20, 20 .. 22, 22",
                "Member of plots: -", "Player Dan", "City: Rivertown (Clerk)", "Plots owned: -", "Member of plots: -",
                "Dan is no longer a resident of Rivertown", "Player Dan", "City: none", "Plots owned: -", "Member of plots: -"),
                out.stream().filter(l -> l.startsWith("[Alice] chat: ")).map(l -> l.substring(14)).toList());
    }
}
