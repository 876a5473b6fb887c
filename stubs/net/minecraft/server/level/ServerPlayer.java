// Stand-in of Minecraft 1.20.1's net.minecraft.server.level.ServerPlayer (Forge-patched): a connected player: what it was sent (received), menus, respawn point, teleports.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.network.simple.SimpleChannel;

public class ServerPlayer extends Player {
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
    public ServerGamePacketListenerImpl f_8906_; // connection
    public final MinecraftServer f_8924_; // server
    public final List<String> received = new ArrayList<>();
    @Nullable
    private BlockPos f_8933_; // respawnPosition
    private ResourceKey<Level> f_8934_ = Level.f_46428_; // respawnDimension
    private float f_8935_; // respawnAngle
    private int f_8940_; // containerCounter
    @Nullable
    private Component tabListDisplayName;
    private boolean hasTabListName;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, level.m_220360_(), level.m_220361_(), profile);
        this.f_8924_ = server;
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); } // serverLevel

    public void m_284127_(ServerLevel level) { m_284535_(level); } // setServerLevel

    @Override
    protected int m_8088_() { return f_8924_.m_129944_(m_36316_()); } // getPermissionLevel

    public void m_213846_(Component message) { m_240418_(message, false); } // sendSystemMessage

    public void m_240418_(Component message, boolean overlay) { // sendSystemMessage
        boolean local = SimpleChannel.isLocalClient.test(this);
        if (local) { // the local client gets it: Forge's ClientChatReceivedEvent may change or hide it
            ClientChatReceivedEvent.System e = new ClientChatReceivedEvent.System(message, overlay);
            if (MinecraftForge.EVENT_BUS.post(e)) return;
            message = e.getMessage();
        }
        received.add((overlay ? "actionbar: " : "chat: ") + message.getString());
        String json = local && !overlay ? Component.Serializer.m_130703_(message) : "";
        if (json.contains("\"color\":")) received.add("chat style: " + json); // the colours the local chat shows
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) { m_240418_(message, actionBar); } // displayClientMessage

    public int m_9217_() { return f_8940_ = f_8940_ % 100 + 1; } // nextContainerCounter

    public Component menuTitle = Component.m_237119_(); // the open menu's title, as the open-screen packet carries it

    @Override
    public OptionalInt m_5893_(@Nullable MenuProvider provider) { // openMenu
        if (provider == null) return OptionalInt.empty();
        if (f_36096_ != f_36095_) m_6915_();
        int id = m_9217_();
        AbstractContainerMenu menu = provider.m_7208_(id, m_150109_(), this);
        if (menu == null) return OptionalInt.empty();
        f_36096_ = menu;
        menuTitle = provider.m_5446_();
        return OptionalInt.of(id);
    }

    @Override
    public void m_6915_() { m_9230_(); } // closeContainer

    public void m_9230_() { // doCloseContainer
        f_36096_.m_6877_(this);
        f_36096_ = f_36095_;
    }

    @Nullable
    public BlockPos m_8961_() { return f_8933_; } // getRespawnPosition

    public ResourceKey<Level> m_8963_() { return f_8934_; } // getRespawnDimension

    public float m_8962_() { return f_8935_; } // getRespawnAngle

    public void m_9158_(ResourceKey<Level> dimension, @Nullable BlockPos pos, float angle, boolean forced, boolean sendMessage) { // setRespawnPosition
        if (sendMessage && pos != null && !(pos.equals(f_8933_) && dimension.equals(f_8934_))) m_213846_(Component.m_237115_("block.minecraft.set_spawn"));
        f_8933_ = pos;
        f_8934_ = pos == null ? Level.f_46428_ : dimension;
        f_8935_ = pos == null ? 0.0F : angle;
    }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) { // teleportTo
        ServerLevel old = m_284548_();
        if (level == old) {
            m_7678_(x, y, z, yRot, xRot);
            m_5616_(yRot);
            return;
        }
        old.m_143261_(this, RemovalReason.CHANGED_DIMENSION);
        m_146912_();
        m_284535_(level);
        m_7678_(x, y, z, yRot, xRot);
        level.m_8622_(this);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, old.m_46472_(), level.m_46472_()));
    }

    public boolean m_182294_(boolean fullStack) { // drop
        ItemStack selected = m_150109_().m_36056_();
        if (selected.m_41619_()) return false;
        return m_36176_(m_150109_().m_182403_(fullStack), false) != null;
    }

    @Nullable
    public Component m_8957_() { // getTabListDisplayName: Forge works it out on first use (a respawned player is a new object too)
        if (!hasTabListName) {
            hasTabListName = true;
            refreshTabListName();
        }
        return tabListDisplayName;
    }

    public void refreshTabListName() {
        PlayerEvent.TabListNameFormat event = new PlayerEvent.TabListNameFormat(this);
        MinecraftForge.EVENT_BUS.post(event);
        tabListDisplayName = event.getDisplayName();
    }

    @Override
    public void m_6667_(DamageSource source) { // die
        super.m_6667_(source);
        for (int i = 0; i < m_150109_().m_6643_(); i++) {
            ItemStack stack = m_150109_().m_8016_(i);
            if (stack.m_41619_()) continue;
            var item = m_7197_(stack, true, false);
            if (item != null) m_9236_().m_7967_(item);
        }
    }

    public void m_9015_(ServerPlayer old, boolean keepEverything) { // restoreFrom
        if (keepEverything) {
            m_150109_().m_36006_(old.m_150109_());
            m_21153_(old.m_21223_());
            f_36078_ = old.f_36078_;
            f_36079_ = old.f_36079_;
            f_36080_ = old.f_36080_;
        }
        f_8933_ = old.f_8933_;
        f_8934_ = old.f_8934_;
        f_8935_ = old.f_8935_;
        CompoundTag persisted = old.getPersistentData();
        if (persisted.m_128441_(PERSISTED_NBT_TAG)) getPersistentData().m_128365_(PERSISTED_NBT_TAG, persisted.m_128423_(PERSISTED_NBT_TAG).m_6426_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(this, old, !keepEverything));
    }

    @Override
    public void m_8119_() { // tick
        f_36096_.m_38946_();
    }

    public void m_9240_() { // doTick
        super.m_8119_();
    }
}
