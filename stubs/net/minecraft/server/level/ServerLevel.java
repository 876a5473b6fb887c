// Stand-in of Minecraft 1.20.1's net.minecraft.server.level.ServerLevel: a server dimension: its players, spawn point, saved data (in its folder's data/), entity tracking and tick.
package net.minecraft.server.level;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerLevel extends Level {
    private final MinecraftServer f_8548_; // server
    private final List<ServerPlayer> f_8546_ = new ArrayList<>(); // players
    private final DimensionDataStorage dataStorage;
    private BlockPos spawnPos = new BlockPos(0, 64, 0);
    private float spawnAngle;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, File dimensionFolder) {
        super(dimension, false);
        this.f_8548_ = server;
        this.dataStorage = new DimensionDataStorage(new File(dimensionFolder, "data"));
    }

    @Override
    public MinecraftServer m_7654_() { return f_8548_; } // getServer

    @Override
    public RecipeManager m_7465_() { return f_8548_.m_129894_(); } // getRecipeManager

    public DimensionDataStorage m_8895_() { return dataStorage; } // getDataStorage

    public BlockPos m_220360_() { return spawnPos; } // getSharedSpawnPos

    public float m_220361_() { return spawnAngle; } // getSharedSpawnAngle

    @Override
    public boolean m_7967_(Entity entity) { // addFreshEntity
        if (entity instanceof ServerPlayer sp) {
            m_8834_(sp);
            return true;
        }
        if (!super.m_7967_(entity)) return false;
        for (ServerPlayer p : new ArrayList<>(f_8546_)) MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(p, entity));
        return true;
    }

    public void m_8834_(ServerPlayer player) { addPlayer(player); } // addNewPlayer

    public void m_8845_(ServerPlayer player) { addPlayer(player); } // addRespawnedPlayer

    public void m_8622_(ServerPlayer player) { addPlayer(player); } // addDuringCommandTeleport

    private void addPlayer(ServerPlayer player) {
        if (f_8546_.contains(player)) return;
        super.m_7967_(player);
        f_8546_.add(player);
        for (Entity e : snapshot()) {
            if (e == player) continue;
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, e));
            if (e instanceof ServerPlayer other) MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(other, player));
        }
    }

    private List<Entity> snapshot() {
        List<Entity> out = new ArrayList<>();
        m_8583_().forEach(out::add);
        return out;
    }

    public void m_143261_(ServerPlayer player, Entity.RemovalReason reason) { // removePlayerImmediately
        player.m_142687_(reason);
    }

    @Override
    public void removeEntity(Entity entity) {
        super.removeEntity(entity);
        if (entity instanceof ServerPlayer sp) f_8546_.remove(sp);
    }

    public void m_8793_(BooleanSupplier haveTime) { // tick
        gameTime++;
        for (Entity e : snapshot()) {
            if (!e.m_213877_()) e.m_8119_();
        }
        m_46463_();
    }
}
