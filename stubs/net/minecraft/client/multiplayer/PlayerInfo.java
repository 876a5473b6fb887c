// Stand-in of Minecraft 1.20.1's net.minecraft.client.multiplayer.PlayerInfo: one tab-list entry (profile, game mode, optional tab-list name).
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.GameType;

public class PlayerInfo {
    private final GameProfile profile;
    private GameType gameMode = GameType.SURVIVAL;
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

    public GameType m_105325_() { // getGameMode
        return gameMode;
    }

    public void m_105317_(GameType gameMode) { // setGameMode
        this.gameMode = gameMode;
    }
}
