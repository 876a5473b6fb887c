// Stand-in of Minecraft 1.20.1's net.minecraft.client.multiplayer.ClientPacketListener: the client's connection state the mod reads (local profile, recipes, tab-list entries).
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.item.crafting.RecipeManager;

public class ClientPacketListener {
    private final GameProfile localGameProfile;
    private final Map<UUID, PlayerInfo> playerInfoMap = new LinkedHashMap<>();
    private final RecipeManager recipeManager = new RecipeManager();

    public ClientPacketListener(GameProfile localGameProfile) {
        this.localGameProfile = localGameProfile;
    }

    public GameProfile m_105144_() { // getLocalGameProfile
        return localGameProfile;
    }

    public RecipeManager m_105141_() { // getRecipeManager
        return recipeManager;
    }

    public Collection<PlayerInfo> m_105142_() { // getOnlinePlayers
        return playerInfoMap.values();
    }

    public PlayerInfo m_104949_(UUID id) { // getPlayerInfo
        return playerInfoMap.get(id);
    }

    public PlayerInfo addPlayerInfo(GameProfile profile) {
        return playerInfoMap.computeIfAbsent(profile.getId(), id -> new PlayerInfo(profile));
    }

    public void removePlayerInfo(UUID id) {
        playerInfoMap.remove(id);
    }
}
