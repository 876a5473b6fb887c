package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

import org.example.roleplay.rolecraft.role.JobType;
import org.example.roleplay.rolecraft.util.PlayerRoleDataUtil;
import org.example.roleplay.rolecraft.world.CityData;
import org.example.roleplay.rolecraft.world.PlotData;

import host.Launcher;

/** J25: the city hoe marks A/B with an outline; /city create, edit, resize, resident, setspawn, delete; cities and plots saved. */
class CityCommandsTest {
    @Test
    void citiesAreMarkedCreatedEditedAndDeleted() {
        Launcher host = Host.start();
        Host.play(host, "join Alice op", "join Bob", "join Carl", "Alice give minecraft:wooden_hoe name=City Create");
        List<String> out = Host.play(host, "Alice left 0 64 0", "Alice use 20 64 30");
        assertTrue(out.containsAll(List.of("[Alice] actionbar: Miasto A: 0, 0", "[Alice] actionbar: Miasto B: 20, 30",
                "[-> Alice] OutlineShowPacket", "[Alice] chat: City area selected. Use /city create <name> or /city resize <name>.")), out.toString());
        out = Host.play(host, "Alice /city create Rivertown", "Alice /city create rivertown", "Alice /city create \"Hill Top\" Bob",
                "Alice /city create Nowhere Zed");
        assertEquals(List.of("[-> Alice] OutlineClearPacket", "[Alice] chat: City Rivertown created",
                "[Alice] chat: A city named rivertown already exists", "[Alice] chat: City Hill Top created",
                "[Alice] chat: Player not found: Zed"), out.stream().filter(l -> !l.contains(" chat style: ")).toList());
        assertTrue(host.run("Bob /city create Bobville").contains("[Bob] chat: Incorrect argument for command"));
        List<CityData.City> cities = CityData.get(host.server.m_129783_()).all();
        CityData.City river = cities.get(0), hill = cities.get(1);
        assertEquals(List.of(0, 0, 20, 30), List.of(river.minX, river.minZ, river.maxX, river.maxZ));
        assertEquals(host.player("Alice").m_20148_(), river.mayor);
        assertFalse(hill.hasBounds);

        out = Host.play(host, "Alice pos 5 64 5", "Alice /city setspawn", "Alice /city resident add Carl",
                "Alice /city resident add Carl", "Alice /city resident remove Bob", "Bob /city edit Rivertown", "Bob /city edit \"Hill Top\"", "Bob /city resize \"Hill Top\"",
                "Alice pos 90 64 90", "Alice /city setspawn");
        assertEquals(List.of("[Alice] chat: Spawn of Rivertown set to 5, 64, 5", "[Alice] chat: Carl is now a resident of Rivertown",
                "[Alice] chat: Carl already lives in Rivertown", "[Alice] chat: Bob is not a resident of Rivertown", "[Bob] chat: Only an op or an official (mayor or clerk) of this city can do that",
                "[Bob] chat: City Hill Top has no area yet: select one and use /city resize",
                "[Bob] chat: Mark both corners with the city hoe first", "[Alice] chat: You are not standing in a city"),
                out.stream().filter(l -> !l.contains(" chat style: ")).toList());
        assertEquals(new BlockPos(5, 64, 5), river.spawnPos);
        assertTrue(river.residents.contains(host.player("Carl").m_20148_()));

        Host.play(host, "Alice left 100 64 100", "Alice use 130 64 130", "Alice /city resize \"Hill Top\"", "Alice /city edit \"Hill Top\"");
        assertEquals(List.of(100, 100, 130, 130), List.of(hill.minX, hill.minZ, hill.maxX, hill.maxZ));
        assertTrue(host.run("Alice left 90 64 90").contains("[-> Bob] OutlineShowPacket"));
        out = Host.play(host, "Alice /city resize \"Hill Top\"", "Bob pos 95 64 95", "Bob /city resident add Carl",
                "Alice /city delete Rivertown", "Alice /city delete Rivertown", "Bob /city resident add Alice");
        assertEquals(List.of(90, 90, 130, 130), List.of(hill.minX, hill.minZ, hill.maxX, hill.maxZ));
        assertTrue(out.containsAll(List.of("[Bob] chat: Carl already lives in Rivertown", "[Bob] chat: Alice is now a resident of Hill Top",
                "[Alice] chat: City Rivertown deleted", "[Alice] chat: No city named Rivertown")), out.toString());
        assertEquals(List.of(hill), cities);

        host.player("Alice").m_8999_(host.server.m_129880_(Level.f_46429_), 5, 64, 5, 0, 0); // to the nether
        Host.play(host, "Alice left 0 64 0", "Alice use 20 64 20", "Alice /city create Netherton", "Alice /city resident add Carl", "join Dan");
        assertTrue(host.run("Bob /city resident add Carl").contains("[Bob] chat: Carl already lives in Netherton"));
        UUID dan = host.player("Dan").m_20148_();
        hill.clerks.add(dan); // a clerk of Hill Top, neither its mayor nor a resident
        PlayerRoleDataUtil.update(host.server, "Dan", d -> d.setJob(JobType.CLERK));
        assertEquals(Set.of(dan), hill.clerks);
    }

    @Test
    void citiesAndPlotsSurviveASaveAndLoad() {
        UUID mayor = UUID.randomUUID(), clerk = UUID.randomUUID();
        CityData cities = new CityData();
        CityData.City city = new CityData.City(mayor, "Rivertown", Level.f_46428_, 20, 30, 0, 0);
        city.clerks.add(clerk);
        city.residents.add(mayor);
        city.spawnPos = new BlockPos(5, 64, 5);
        cities.add(city);
        cities.add(new CityData.City(null, "Empty"));
        CityData.City back = CityData.load(cities.m_7176_(new CompoundTag())).all().get(0);
        assertEquals(List.of(city.id, mayor, "Rivertown", 0, 0, 20, 30, true, city.spawnPos, city.clerks, city.residents),
                List.of(back.id, back.mayor, back.name, back.minX, back.minZ, back.maxX, back.maxZ, back.hasBounds, back.spawnPos, back.clerks, back.residents));
        assertFalse(CityData.load(cities.m_7176_(new CompoundTag())).all().get(1).hasBounds);

        PlotData plots = new PlotData();
        PlotData.Plot plot = new PlotData.Plot(new UUID(0, 0), Level.f_46428_, 8, 8, 2, 2, true);
        plot.members.add(clerk);
        plots.add(plot);
        PlotData.Plot p = PlotData.load(plots.m_7176_(new CompoundTag())).all().get(0);
        assertEquals(List.of(plot.id, plot.owner, true, 2, 2, 8, 8, plot.members, Level.f_46428_),
                List.of(p.id, p.owner, p.free, p.minX, p.minZ, p.maxX, p.maxZ, p.members, p.dimension));
    }
}
