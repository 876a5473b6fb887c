// Stand-in of Minecraft 1.20.1's net.minecraft.server.MinecraftServer (Forge-patched): its levels, player list, profile cache, commands and the server tick; its stop saves players and the levels' saved data in the world folder.
package net.minecraft.server;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.GameProfileCache;
import net.minecraft.server.players.PlayerList;
import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer extends BlockableEventLoop<Runnable> {
    private final Map<ResourceKey<Level>, ServerLevel> f_129762_ = new LinkedHashMap<>(); // levels
    private final PlayerList f_129763_; // playerList
    private final GameProfileCache f_129755_ = new GameProfileCache(); // profileCache
    private final Commands commands = new Commands();
    private final RecipeManager recipeManager = new RecipeManager();
    private int f_129766_; // tickCount

    public MinecraftServer(File worldFolder) {
        for (ResourceKey<Level> key : List.of(Level.f_46428_, Level.f_46429_, Level.f_46430_)) { // each in its folder, as DimensionType.getStorageFolder
            File folder = key == Level.f_46429_ ? new File(worldFolder, "DIM-1") : key == Level.f_46430_ ? new File(worldFolder, "DIM1") : worldFolder;
            f_129762_.put(key, new ServerLevel(this, key, folder));
        }
        this.f_129763_ = new PlayerList(this, new File(worldFolder, "playerdata"));
    }

    public ServerLevel m_129783_() { return f_129762_.get(Level.f_46428_); } // overworld

    @Nullable
    public ServerLevel m_129880_(ResourceKey<Level> key) { return f_129762_.get(key); } // getLevel

    public Iterable<ServerLevel> m_129785_() { return f_129762_.values(); } // getAllLevels

    public PlayerList m_6846_() { return f_129763_; } // getPlayerList

    public GameProfileCache m_129927_() { return f_129755_; } // getProfileCache

    public Commands m_129892_() { return commands; } // getCommands

    public RecipeManager m_129894_() { return recipeManager; } // getRecipeManager

    public int m_7022_() { return 4; } // getOperatorUserPermissionLevel

    public int m_129944_(GameProfile profile) { return f_129763_.opLevel(profile); } // getProfilePermissions

    public int m_129921_() { return f_129766_; } // getTickCount

    public void m_7041_() { // stopServer: players saved and disconnected, then each level's saved data written (blocks are not saved)
        f_129763_.m_11302_();
        f_129763_.m_11313_();
        while (m_7245_()) { } // the closed connections are handled
        for (ServerLevel level : f_129762_.values()) level.m_8895_().m_78151_();
    }

    public void m_5705_(BooleanSupplier haveTime) { // tickServer
        f_129766_++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, haveTime, this));
        m_5703_(haveTime);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, haveTime, this));
    }

    public void m_5703_(BooleanSupplier haveTime) { // tickChildren
        for (ServerLevel level : f_129762_.values()) level.m_8793_(haveTime);
        for (ServerPlayer player : new ArrayList<>(f_129763_.m_11314_())) {
            if (player.f_8906_ != null) player.f_8906_.m_9933_();
        }
    }
}
