package org.example.roleplay.rolecraft.network;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import org.example.roleplay.rolecraft.util.ModerationUtil;

/**
 * Client -> Server: the announcement composed in AnnouncementComposerScreen; the server shows it
 * (CenterAnnouncementPacket) to every selected player who is online. Op 2 or moderator.
 */
public class SendAnnouncementPacket {
    private final List<UUID> recipients;
    private final String title;
    private final String subtitle;
    private final int color;
    private final int durationTicks;
    private final String soundId;

    public SendAnnouncementPacket(List<UUID> recipients, String title, String subtitle, int color, int durationTicks, String soundId) {
        this.recipients = recipients == null ? new ArrayList<>() : recipients;
        this.title = title == null ? "" : title;
        this.subtitle = subtitle == null ? "" : subtitle;
        this.color = color;
        this.durationTicks = durationTicks;
        this.soundId = soundId == null ? "none" : soundId;
    }

    public SendAnnouncementPacket(FriendlyByteBuf buf) {
        int size = buf.m_130242_();
        this.recipients = new ArrayList<>(Math.max(0, Math.min(size, buf.readableBytes() / 16)));
        for (int i = 0; i < size; i++) {
            this.recipients.add(buf.m_130259_());
        }
        this.title = buf.m_130277_();
        this.subtitle = buf.m_130277_();
        this.color = buf.readInt();
        this.durationTicks = buf.m_130242_();
        this.soundId = buf.m_130136_(128);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(recipients.size());
        for (UUID id : recipients) {
            buf.m_130077_(id);
        }
        buf.m_130070_(title);
        buf.m_130070_(subtitle);
        buf.writeInt(color);
        buf.m_130130_(durationTicks);
        buf.m_130072_(soundId, 128);
    }

    public static void handle(SendAnnouncementPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender == null) return;
            if (!sender.m_20310_(2) && !ModerationUtil.isModerator(sender)) return;

            CenterAnnouncementPacket announcement = new CenterAnnouncementPacket(
                    Component.m_237113_(msg.title),
                    Component.m_237113_(msg.subtitle),
                    msg.color,
                    msg.durationTicks,
                    msg.soundId.isBlank() ? "none" : msg.soundId);

            for (UUID id : msg.recipients) {
                ServerPlayer target = sender.f_8924_.m_6846_().m_11259_(id);
                if (target == null) continue;
                ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> target), announcement);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
