// Stand-in of Minecraft 1.20.1's net.minecraft.client.multiplayer.ClientPacketListener: the client's connection state the mod reads (local profile, recipes, tab-list entries).
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.item.crafting.RecipeManager;

public class ClientPacketListener {
    private final GameProfile localGameProfile;
    private final Map<UUID, PlayerInfo> playerInfoMap = new LinkedHashMap<>();
    /** The recipes the server sent; the stand-in loads the same recipe set the server has. */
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

    @Nullable
    public PlayerInfo m_104949_(UUID id) { // getPlayerInfo
        return playerInfoMap.get(id);
    }

    /** What handlePlayerInfoUpdate (ADD_PLAYER) does: a player appears in the tab list. The launcher calls it on join. */
    public PlayerInfo addPlayerInfo(GameProfile profile) {
        return playerInfoMap.computeIfAbsent(profile.getId(), id -> new PlayerInfo(profile, false));
    }

    /** What handlePlayerInfoRemove does: a player leaves the tab list. The launcher calls it on leave. */
    public void removePlayerInfo(UUID id) {
        playerInfoMap.remove(id);
    }
}
