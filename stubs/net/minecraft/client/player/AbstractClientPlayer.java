// Stand-in of Minecraft 1.20.1's net.minecraft.client.player.AbstractClientPlayer: a player as the client sees it; its game mode comes from its tab-list entry.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public abstract class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(level, BlockPos.f_121853_, 0.0F, profile);
    }

    protected PlayerInfo m_108558_() { // getPlayerInfo
        ClientPacketListener connection = Minecraft.m_91087_().m_91403_();
        return connection == null ? null : connection.m_104949_(this.m_20148_());
    }

    @Override
    public boolean m_5833_() { // isSpectator
        PlayerInfo info = this.m_108558_();
        return info != null && info.m_105325_() == GameType.SPECTATOR;
    }

    @Override
    public boolean m_7500_() { // isCreative
        PlayerInfo info = this.m_108558_();
        return info != null && info.m_105325_() == GameType.CREATIVE;
    }
}
