package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraftforge.fml.loading.FMLPaths;

import org.example.roleplay.rolecraft.capability.IPlayerRoles;
import org.example.roleplay.rolecraft.capability.PlayerRoleProvider;
import org.example.roleplay.rolecraft.network.AdminChangeRolePacket;
import org.example.roleplay.rolecraft.network.ModNetwork;
import org.example.roleplay.rolecraft.role.JobType;
import org.example.roleplay.rolecraft.role.RoleType;

import host.Launcher;

/** J03: role data saved with the player, copied on death, kept on the level curve, migrated once. */
class RoleDataTest {
    static Launcher host;

    @BeforeAll
    static void start() {
        host = Host.start();
        Host.play(host, "join Alice op", "join Bob", "join Carol", "type Alice Smith", "click Miner");
    }

    static IPlayerRoles roles(String name) {
        return PlayerRoleProvider.get(host.player(name)).orElse(null);
    }

    @Test
    void roleDataLastsAcrossRejoinAndDeathAndFollowsTheCurve() {
        ModNetwork.CHANNEL.sendToServer(new AdminChangeRolePacket("Bob", "LUMBERJACK", "BUILDER", 7));
        host.run("tick");
        host.run("leave Bob");
        assertFalse(host.run("join Bob").contains("[-> Bob] OpenRoleSelectPacket"));
        assertEquals(RoleType.LUMBERJACK, roles("Bob").getRole());
        assertEquals(JobType.BUILDER, roles("Bob").getJob());
        assertEquals(7, roles("Bob").getRoleLevel());
        assertEquals(1120, roles("Bob").getRoleXp());

        host.run("Alice die");
        assertEquals(RoleType.MINER, roles("Alice").getRole());
        assertEquals("Alice Smith", roles("Alice").getFullName());

        roles("Alice").setRoleLevel(10);
        roles("Alice").setRoleXp(150);
        host.run("Alice die");
        assertEquals(1, roles("Alice").getRoleLevel());
        assertEquals(150, roles("Alice").getRoleXp());
        roles("Alice").setRoleLevel(2);
        roles("Alice").setRoleXp(5000);
        host.run("Alice die");
        assertEquals(2, roles("Alice").getRoleLevel());
        assertEquals(359, roles("Alice").getRoleXp());
    }

    @Test
    void levelMigrationAppliesTheConfiguredMultiplierOnce() throws Exception {
        Path toml = FMLPaths.CONFIGDIR.get().resolve("rolecraft-common.toml");
        Files.writeString(toml, Files.readString(toml).replace("levelMigrationMultiplier = 0.8", "levelMigrationMultiplier = 0.5"));
        Config.SPEC.load(toml);
        IPlayerRoles old = roles("Carol");
        old.setRole(RoleType.FARMER);
        old.setRoleLevel(10);
        old.setRoleXp(1900);
        old.setLevelBalanceVersion(0);
        for (int i = 0; i < 2; i++) {
            Host.play(host, "leave Carol", "join Carol");
            assertEquals(5, roles("Carol").getRoleLevel());
            assertEquals(700, roles("Carol").getRoleXp());
        }
    }
}
