// Stand-in of Minecraft 1.20.1's net.minecraft.server.players.PlayerList (Forge-patched): online players, ops, each player's data in playerdata/<uuid>.dat (PlayerDataStorage's files); join/leave/respawn with Forge's events.
package net.minecraft.server.players;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.SocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer f_11195_; // server
    private final List<ServerPlayer> f_11196_ = new ArrayList<>(); // players
    private final Map<UUID, ServerPlayer> f_11197_ = new HashMap<>(); // playersByUUID
    private final UserBanList bans = new UserBanList();
    private final Map<UUID, Integer> ops = new LinkedHashMap<>();
    private final File playerDir; // PlayerDataStorage's folder

    public PlayerList(MinecraftServer server, File playerDir) {
        this.f_11195_ = server;
        this.playerDir = playerDir;
    }

    public UserBanList m_11295_() { return bans; } // getBans

    @Nullable
    public Component m_6418_(SocketAddress address, GameProfile profile) { // canPlayerLogin
        UserBanListEntry ban = bans.m_11388_(profile);
        if (ban == null) return null;
        String text = "You are banned from this server.\nReason: " + ban.f_10946_; // vanilla's multiplayer.disconnect.banned.* in English
        if (ban.f_10945_ != null) text += "\nYour ban will be removed on " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z").format(ban.f_10945_);
        return Component.m_237113_(text);
    }

    public void m_11261_(Connection connection, ServerPlayer player) { // placeNewPlayer
        f_11195_.m_129927_().m_10991_(player.m_36316_());
        CompoundTag saved = m_11224_(player);
        ServerLevel level = f_11195_.m_129783_();
        if (saved != null && saved.m_128441_("Dimension")) {
            for (ServerLevel l : f_11195_.m_129785_()) if (l.m_46472_().m_135782_().toString().equals(saved.m_128461_("Dimension"))) level = l;
        }
        new ServerGamePacketListenerImpl(f_11195_, connection, player);
        f_11196_.add(player);
        f_11197_.put(player.m_20148_(), player);
        player.m_284127_(level);
        m_11289_(player);
        level.m_8834_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    @Nullable
    public CompoundTag m_11224_(ServerPlayer player) { // load: the player's file, if any
        File file = new File(playerDir, player.m_20148_() + ".dat");
        if (!file.isFile()) return null;
        try {
            CompoundTag tag = NbtIo.m_128937_(file);
            player.m_20258_(tag);
            return tag;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void m_6765_(ServerPlayer player) { // save: to the player's file
        CompoundTag tag = player.m_20240_(new CompoundTag());
        tag.m_128359_("Dimension", player.m_9236_().m_46472_().m_135782_().toString());
        try {
            playerDir.mkdirs();
            NbtIo.m_128944_(tag, new File(playerDir, player.m_20148_() + ".dat"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void m_11302_() { f_11196_.forEach(this::m_6765_); } // saveAll

    public void m_11313_() { // removeAll: each connection closes (the server stops)
        for (ServerPlayer p : f_11196_) p.f_8906_.m_9942_(Component.m_237113_("Server closed")); // vanilla's multiplayer.disconnect.server_shutdown in English
    }

    public void m_11286_(ServerPlayer player) { // remove
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        m_6765_(player);
        if (player.f_36096_ != player.f_36095_) player.m_9230_();
        player.m_284548_().m_143261_(player, Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        f_11196_.remove(player);
        if (f_11197_.get(player.m_20148_()) == player) f_11197_.remove(player.m_20148_());
    }

    public ServerPlayer m_11236_(ServerPlayer old, boolean keepEverything) { // respawn
        f_11196_.remove(old);
        old.m_284548_().m_143261_(old, Entity.RemovalReason.DISCARDED);
        BlockPos respawnPos = old.m_8961_();
        ServerLevel level = f_11195_.m_129880_(old.m_8963_());
        if (level == null || respawnPos == null) {
            level = f_11195_.m_129783_();
            respawnPos = null;
        }
        ServerPlayer fresh = new ServerPlayer(f_11195_, level, old.m_36316_());
        fresh.f_8906_ = old.f_8906_;
        fresh.f_8906_.f_9743_ = fresh;
        fresh.m_9015_(old, keepEverything);
        if (respawnPos != null) {
            fresh.m_7678_(respawnPos.m_123341_() + 0.5, respawnPos.m_123342_() + 0.1, respawnPos.m_123343_() + 0.5, old.m_8962_(), 0.0F);
        }
        f_11196_.add(fresh);
        f_11197_.put(fresh.m_20148_(), fresh);
        level.m_8845_(fresh);
        fresh.m_21153_(fresh.m_21223_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh, keepEverything));
        return fresh;
    }

    public List<ServerPlayer> m_11314_() { return f_11196_; } // getPlayers

    @Nullable
    public ServerPlayer m_11259_(UUID id) { return f_11197_.get(id); } // getPlayer

    @Nullable
    public ServerPlayer m_11255_(String name) { // getPlayerByName
        for (ServerPlayer p : f_11196_) if (p.m_36316_().getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    public void m_11253_(GameProfile profile) { // op
        ops.put(profile.getId(), f_11195_.m_7022_());
        ServerPlayer online = m_11259_(profile.getId());
        if (online != null) m_11289_(online);
    }

    public void m_11289_(ServerPlayer player) { // sendPlayerPermissionLevel: the op-level entity event, then the commands
        LocalPlayer local = Minecraft.m_91087_() == null ? null : Minecraft.m_91087_().f_91074_;
        if (local != null && local.m_20148_().equals(player.m_20148_())) local.m_108648_(opLevel(player.m_36316_()));
        f_11195_.m_129892_().m_82095_(player);
    }

    public boolean m_11303_(GameProfile profile) { return ops.containsKey(profile.getId()); } // isOp

    public int opLevel(GameProfile profile) { return ops.getOrDefault(profile.getId(), 0); }
}
