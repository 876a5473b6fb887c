package org.example.roleplay.rolecraft.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.example.roleplay.rolecraft.client.ClientPacketHandlers;
import org.example.roleplay.rolecraft.role.JobType;
import org.example.roleplay.rolecraft.role.RoleType;

/**
 * Server -> Client: the player's role, job, role XP and role level (ClientRoleCache).
 */
public class SyncRolePacket {
    public final RoleType role;
    public final JobType job;
    public final int xp;
    public final int level;

    public SyncRolePacket(RoleType role, JobType job, int xp, int level) {
        this.role = role == null ? RoleType.NONE : role;
        this.job = job == null ? JobType.NONE : job;
        this.xp = xp;
        this.level = level;
    }

    public static void encode(SyncRolePacket msg, FriendlyByteBuf buf) {
        buf.m_130068_(msg.role);
        buf.m_130068_(msg.job);
        buf.m_130130_(msg.xp);
        buf.m_130130_(msg.level);
    }

    public static SyncRolePacket decode(FriendlyByteBuf buf) {
        return new SyncRolePacket(buf.m_130066_(RoleType.class), buf.m_130066_(JobType.class),
                buf.m_130242_(), buf.m_130242_());
    }

    public static void handle(SyncRolePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientPacketHandlers.handleSyncRole(msg.role, msg.job, msg.xp, msg.level);
        }));
        ctx.get().setPacketHandled(true);
    }
}
