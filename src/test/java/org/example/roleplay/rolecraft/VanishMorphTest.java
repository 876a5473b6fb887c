package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import org.example.roleplay.rolecraft.client.ClientMorphCache;
import org.example.roleplay.rolecraft.config.PermissionConfig;

import host.Launcher;

/** J36 vanish (hidden from others, HUD banner, containers open directly) and J37 morph, as the client draws the others. */
class VanishMorphTest {
    static Launcher host;

    @BeforeAll
    static void start() {
        host = Host.start();
        Host.play(host, "join Alice op", "join Bob", "join Carl op", "Alice close", "setblock 5 64 5 minecraft:chest");
    }

    @Test
    void vanishedPlayersAreHiddenFromOthersAndOpenContainersDirectly() {
        assertTrue(host.run("Bob /vanish").contains("[Bob] chat: Unknown or incomplete command, see below for error"));
        assertTrue(host.run("Carl /vanish").contains("[Carl] chat: You are now vanished"));
        List<String> hud = host.run("hud");
        assertTrue(hud.containsAll(List.of("[client] render: Carl hidden, no name tag", "[client] render: Bob drawn")), hud.toString());
        assertFalse(hud.contains("[client] hud: Vanish ON"));

        assertTrue(host.run("Alice /vanish").contains("[Alice] chat: You are now vanished"));
        hud = host.run("hud");
        assertTrue(hud.containsAll(List.of("[client] hud: Vanish ON", "[client] render: Carl drawn")), hud.toString());

        PermissionConfig.get().setPermission("GLOBAL", "", "minecraft:chest", false, "DENY");
        host.run("Alice use 5 64 5");
        assertInstanceOf(ChestMenu.class, host.player("Alice").f_36096_);
        host.run("Alice close");
        assertTrue(host.run("Bob use 5 64 5").stream().anyMatch(l -> l.startsWith("[Bob] actionbar: ")));
        ServerPlayer bob = host.player("Bob");
        assertSame(bob.f_36095_, bob.f_36096_);

        assertTrue(host.run("Alice /vanish").contains("[Alice] chat: You are visible again"));
        assertFalse(host.run("hud").contains("[client] hud: Vanish ON"));
        host.run("Alice use 5 64 5");
        assertFalse(host.player("Alice").f_36096_ instanceof ChestMenu);
        PermissionConfig.get().setPermission("GLOBAL", "", "minecraft:chest", false, "INHERIT");
        host.run("Bob use 5 64 5");
        assertInstanceOf(ChestMenu.class, bob.f_36096_);
        Host.play(host, "Bob close", "Carl /vanish");
    }

    @Test
    void morphDrawsThePlayerAsTheMobUntilCleared() {
        assertTrue(host.run("Bob /morph Carl minecraft:cow").contains("[Bob] chat: Unknown or incomplete command, see below for error"));
        assertTrue(host.run("Alice /morph Bob minecraft:dragonz").contains("[Alice] chat: Unknown entity type: minecraft:dragonz"));
        assertTrue(host.run("Alice /morph Nobody minecraft:cow").contains("[Alice] chat: Player not found: Nobody"));
        List<String> out = host.run("Alice /morph Bob minecraft:cow");
        assertTrue(out.containsAll(List.of("[Alice] chat: Bob is now morphed into minecraft:cow", "[-> Bob] MorphSyncPacket", "[-> Carl] MorphSyncPacket")), out.toString());
        assertTrue(host.run("hud").contains("[client] render: Bob as minecraft:cow"));
        Host.play(host, "Carl /vanish", "Alice /morph Carl minecraft:cow");
        assertTrue(host.run("hud").contains("[client] render: Carl hidden, no name tag"));
        Host.play(host, "Carl /vanish", "Alice /morph Carl clear");
        assertTrue(host.run("Alice /morph Bob clear").contains("[Alice] chat: Bob is no longer morphed"));
        assertTrue(host.run("hud").contains("[client] render: Bob drawn"));
    }

    @Test
    void morphDropsTheItemWhenThePlayerEmptiesTheHand() {
        host.run("Alice /morph Bob minecraft:cow");
        Player bob = new AbstractClientPlayer(Minecraft.m_91087_().f_91073_, host.player("Bob").m_36316_()) {};
        bob.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42398_));
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(bob, 0f, new PoseStack(), null, 0));
        bob.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(bob, 0f, new PoseStack(), null, 0));
        LivingEntity cow = (LivingEntity) ClientMorphCache.getOrCreateEntity(bob.m_20148_(), bob.m_9236_());
        assertTrue(cow.m_21205_().m_41619_(), cow.m_21205_().toString());
        host.run("Alice /morph Bob clear");
    }
}
