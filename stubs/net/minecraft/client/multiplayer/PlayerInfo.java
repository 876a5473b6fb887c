// Stand-in of Minecraft 1.20.1's net.minecraft.client.multiplayer.PlayerInfo: one tab-list entry (profile, optional tab-list name).
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;

public class PlayerInfo {
    private final GameProfile profile;
    private Component tabListDisplayName;

    public PlayerInfo(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile m_105312_() { // getProfile
        return profile;
    }

    public Component m_105342_() { // getTabListDisplayName
        return tabListDisplayName;
    }

    public void m_105323_(Component name) { // setTabListDisplayName
        this.tabListDisplayName = name;
    }
}
