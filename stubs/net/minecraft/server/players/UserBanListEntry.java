// Stand-in of Minecraft 1.20.1's net.minecraft.server.players.UserBanListEntry: the ban of one player profile.
package net.minecraft.server.players;

import java.util.Date;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

public class UserBanListEntry extends BanListEntry<GameProfile> {
    public UserBanListEntry(@Nullable GameProfile user, @Nullable Date created, @Nullable String source, @Nullable Date expires, @Nullable String reason) {
        super(user, created, source, expires, reason);
    }
}
