// Stand-in of Minecraft 1.20.1's net.minecraft.server.players.UserBanList: banned player profiles by uuid (stands in for banned-players.json); expired bans drop out.
package net.minecraft.server.players;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

public class UserBanList {
    private final Map<UUID, UserBanListEntry> f_11374_ = new LinkedHashMap<>(); // map

    public void m_11381_(UserBanListEntry entry) { // add
        GameProfile user = entry.m_11373_();
        if (user != null) f_11374_.put(user.getId(), entry);
    }

    @Nullable
    public UserBanListEntry m_11388_(GameProfile user) { // get
        removeExpired();
        return f_11374_.get(user.getId());
    }

    public void m_11393_(GameProfile user) { f_11374_.remove(user.getId()); } // remove

    private void removeExpired() {
        f_11374_.values().removeIf(BanListEntry::m_7524_);
    }
}
