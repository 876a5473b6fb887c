/*
 * Sends a centred title and subtitle, with colour, duration and sound id, to the client, which
 * either shows them through ClientCenterAnnouncementOverlay or clears it. Components travel as
 * serialized strings. The constructors replace null parts with Component.m_237119_() and a null
 * sound with "none", so encode never meets a null field.
 */
package org.example.roleplay.rolecraft.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.example.roleplay.rolecraft.client.ClientCenterAnnouncementOverlay;

public class CenterAnnouncementPacket {
    private final Component title;
    private final Component subtitle;
    private final int color;
    private final int durationTicks;
    private final String soundId;

    public CenterAnnouncementPacket(Component title, Component subtitle, int color, int durationTicks, String soundId) {
        this.title = title == null ? Component.m_237119_() : title;
        this.subtitle = subtitle == null ? Component.m_237119_() : subtitle;
        this.color = color;
        this.durationTicks = durationTicks;
        this.soundId = soundId == null ? "none" : soundId;
    }

    public CenterAnnouncementPacket(FriendlyByteBuf buf) {
        // Each component string is read with a limit of 32767, matching encode. If the serializer
        // yields null, the field falls back to Component.m_237119_().
        Component parsedTitle = Component.Serializer.m_130701_(buf.m_130136_(32767));
        Component parsedSubtitle = Component.Serializer.m_130701_(buf.m_130136_(32767));
        this.title = parsedTitle == null ? Component.m_237119_() : parsedTitle;
        this.subtitle = parsedSubtitle == null ? Component.m_237119_() : parsedSubtitle;
        this.color = buf.readInt();
        this.durationTicks = buf.m_130242_();
        // The sound id limit of 128 matches the one used in encode.
        this.soundId = buf.m_130136_(128);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130072_(Component.Serializer.m_130703_(title), 32767);
        buf.m_130072_(Component.Serializer.m_130703_(subtitle), 32767);
        buf.writeInt(color);
        buf.m_130130_(durationTicks);
        buf.m_130072_(soundId, 128);
    }

    public static void handle(CenterAnnouncementPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            // Text counts only if getString is not blank, so a title of spaces with an empty
            // subtitle clears the overlay instead of showing it.
            boolean hasText = (msg.title != null && !msg.title.getString().isBlank())
                    || (msg.subtitle != null && !msg.subtitle.getString().isBlank());
            if (!hasText) ClientCenterAnnouncementOverlay.clear();
            else ClientCenterAnnouncementOverlay.show(msg.title, msg.subtitle, msg.color, msg.durationTicks, msg.soundId);
        }));
        ctx.get().setPacketHandled(true);
    }
}
