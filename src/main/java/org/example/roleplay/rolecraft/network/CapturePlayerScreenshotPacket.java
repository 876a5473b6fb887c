package org.example.roleplay.rolecraft.network;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import org.example.roleplay.rolecraft.client.ClientPacketHandlers;
import org.example.roleplay.rolecraft.util.ModerationUtil;
import org.example.roleplay.rolecraft.util.PlayerRoleDataUtil;

/**
 * Screenshot of a player for an admin.
 * Client -> Server (no request id): an admin (op 2 or moderator) asks for the screenshot of an online player;
 * the server keeps the pending request and sends this packet, with the request id, to the target.
 * Server -> Client (request id): the target's client captures its frame and uploads it
 * (UploadPlayerScreenshotPacket); the server hands the chunks to the admin (ReceivePlayerScreenshotPacket).
 * Requests without an upload for TIMEOUT_MS are dropped by sweepExpired and the admin is told.
 */
public class CapturePlayerScreenshotPacket {
    private static final long TIMEOUT_MS = 30_000L;

    private static final Map<UUID, PendingRequest> PENDING = new ConcurrentHashMap<>();

    private static final class PendingRequest {
        final UUID requester;
        final UUID target;
        final String targetName;
        long lastActivity;

        PendingRequest(UUID requester, UUID target, String targetName, long time) {
            this.requester = requester;
            this.target = target;
            this.targetName = targetName;
            this.lastActivity = time;
        }
    }

    private final UUID requestId;
    private final String targetName;

    /** Admin -> server: ask for the screenshot of this player. */
    public CapturePlayerScreenshotPacket(String targetName) {
        this(null, targetName);
    }

    public CapturePlayerScreenshotPacket(UUID requestId, String targetName) {
        this.requestId = requestId;
        this.targetName = targetName == null ? "" : targetName;
    }

    public CapturePlayerScreenshotPacket(FriendlyByteBuf buf) {
        this.requestId = buf.readBoolean() ? buf.m_130259_() : null;
        this.targetName = buf.m_130136_(64);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(requestId != null);
        if (requestId != null) buf.m_130077_(requestId);
        buf.m_130072_(targetName, 64);
    }

    public static void handle(CapturePlayerScreenshotPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender != null) {
                if (msg.requestId == null) request(sender, msg.targetName);
            } else if (msg.requestId != null) {
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                    ClientPacketHandlers.captureScreenshot(msg.requestId);
                });
            }
        });
        ctx.get().setPacketHandled(true);
    }

    private static void request(ServerPlayer admin, String targetName) {
        if (!admin.m_20310_(2) && !ModerationUtil.isModerator(admin)) return;

        PlayerRoleDataUtil.ResolvedPlayer resolved = PlayerRoleDataUtil.resolve(admin.f_8924_, targetName);
        ServerPlayer target = resolved == null ? null : resolved.onlinePlayer();
        if (target == null) {
            admin.m_213846_(Component.m_237110_("rolecraft.screenshot.not_online", targetName));
            return;
        }

        UUID requestId = UUID.randomUUID();
        String name = target.m_36316_().getName();
        PENDING.put(requestId, new PendingRequest(admin.m_20148_(), target.m_20148_(), name, System.currentTimeMillis()));
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> target), new CapturePlayerScreenshotPacket(requestId, name));
        admin.m_213846_(Component.m_237110_("rolecraft.screenshot.requested", name));
    }

    /** A chunk uploaded by the target: passed on to the admin in order; the request ends with the last one. */
    static void acceptUpload(ServerPlayer uploader, UUID requestId, int index, int total, byte[] data) {
        PendingRequest req = PENDING.get(requestId);
        if (req == null || !req.target.equals(uploader.m_20148_())) return;

        ServerPlayer admin = uploader.f_8924_.m_6846_().m_11259_(req.requester);
        if (admin == null) {
            PENDING.remove(requestId);
            return;
        }
        if (total == 0) { // the target's client could not capture its frame
            PENDING.remove(requestId);
            admin.m_213846_(Component.m_237110_("rolecraft.screenshot.failed", req.targetName));
            return;
        }

        req.lastActivity = System.currentTimeMillis();
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> admin),
                new ReceivePlayerScreenshotPacket(requestId, req.targetName, index, total, data));
        if (index + 1 >= total) {
            PENDING.remove(requestId);
        }
    }

    public static void sweepExpired(MinecraftServer server) {
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<UUID, PendingRequest>> it = PENDING.entrySet().iterator();
        while (it.hasNext()) {
            PendingRequest req = it.next().getValue();
            if (now - req.lastActivity <= TIMEOUT_MS) continue;
            it.remove();
            ServerPlayer admin = server == null ? null : server.m_6846_().m_11259_(req.requester);
            if (admin != null) {
                admin.m_213846_(Component.m_237110_("rolecraft.screenshot.timeout", req.targetName));
            }
        }
    }
}
