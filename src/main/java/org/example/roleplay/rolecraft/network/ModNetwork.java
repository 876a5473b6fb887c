/*
 * Builds the mod's single Forge SimpleChannel and registers every network message on it, each with
 * an encoder, a decoder and a handler passed to consumerMainThread. The protocol string combines
 * the installed rolecraft version with a schema tag, and both sides accept only an exact match, so
 * client and server must run matching builds. Message ids come from one counter in registration
 * order. The id a message carries on the wire is therefore its position in init, and both sides
 * must register the same classes in the same order.
 */
package org.example.roleplay.rolecraft.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.forgespi.language.IModFileInfo;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    /**
     * Part of the protocol string; changing it makes builds with different values refuse each
     * other even when the mod version is the same.
     */
    private static final String NETWORK_SCHEMA = "net6";
    /**
     * Computed once when the class is initialized: a mod version string V gives
     * 'rolecraft-V-net6', and the fallback gives 'rolecraft-dev-net6'.
     */
    private static final String PROTOCOL = buildProtocolVersion();
    private static String buildProtocolVersion() {
        String modVersion = "dev";
        try {
            // Looks up the mod file by the id 'rolecraft'; if none is found, the version stays
            // 'dev'.
            IModFileInfo modFile = ModList.get().getModFileById("rolecraft");
            if (modFile != null) modVersion = modFile.versionString();
        } catch (Exception ignored) {}
        return "rolecraft-" + modVersion + "-" + NETWORK_SCHEMA;
    }

    /**
     * Stays null until init runs, so init must be called before any code sends through it.
     */
    public static SimpleChannel CHANNEL;

    /**
     * Must run before any message is sent, on both client and server, so both sides hold the same
     * id table.
     */
    public static void init() {
        // The channel is named rolecraft:main, and the two accepted-version checks compare the
        // remote protocol string with this side's for exact equality.
        CHANNEL = NetworkRegistry.ChannelBuilder
                .named(new ResourceLocation("rolecraft", "main"))
                .networkProtocolVersion(() -> PROTOCOL)
                .clientAcceptedVersions(PROTOCOL::equals)
                .serverAcceptedVersions(PROTOCOL::equals)
                .simpleChannel();

        // Counter shared by every registration below; each id++ hands out the current value and
        // then increments it, so the first message gets 0.
        int id = 0;

        // Gets id 0. Some messages decode with a static decode method and others with a buffer
        // constructor; either form works as long as it reads fields in the order encode writes
        // them.
        CHANNEL.messageBuilder(OpenRoleSelectPacket.class, id++)
                .encoder(OpenRoleSelectPacket::encode)
                .decoder(OpenRoleSelectPacket::decode)
                .consumerMainThread(OpenRoleSelectPacket::handle)
                .add();

        CHANNEL.messageBuilder(OpenHudConfigPacket.class, id++)
                .encoder(OpenHudConfigPacket::encode)
                .decoder(OpenHudConfigPacket::decode)
                .consumerMainThread(OpenHudConfigPacket::handle)
                .add();

        CHANNEL.messageBuilder(OpenLevelInfoPacket.class, id++)
                .encoder(OpenLevelInfoPacket::encode)
                .decoder(OpenLevelInfoPacket::decode)
                .consumerMainThread(OpenLevelInfoPacket::handle)
                .add();

        CHANNEL.messageBuilder(OpenAnnouncementComposerPacket.class, id++)
                .encoder(OpenAnnouncementComposerPacket::encode)
                .decoder(OpenAnnouncementComposerPacket::new)
                .consumerMainThread(OpenAnnouncementComposerPacket::handle)
                .add();

        CHANNEL.messageBuilder(SendAnnouncementPacket.class, id++)
                .encoder(SendAnnouncementPacket::encode)
                .decoder(SendAnnouncementPacket::new)
                .consumerMainThread(SendAnnouncementPacket::handle)
                .add();
        CHANNEL.messageBuilder(CenterAnnouncementPacket.class, id++)
                .encoder(CenterAnnouncementPacket::encode)
                .decoder(CenterAnnouncementPacket::new)
                .consumerMainThread(CenterAnnouncementPacket::handle)
                .add();

        // SetRolePacket gets id 6 and SyncRolePacket id 7; moving or removing either shifts the id
        // of every message registered after it.
        CHANNEL.messageBuilder(SetRolePacket.class, id++)
                .encoder(SetRolePacket::encode)
                .decoder(SetRolePacket::decode)
                .consumerMainThread(SetRolePacket::handle)
                .add();

        CHANNEL.messageBuilder(SyncRolePacket.class, id++)
                .encoder(SyncRolePacket::encode)
                .decoder(SyncRolePacket::decode)
                .consumerMainThread(SyncRolePacket::handle)
                .add();

        // ── Profile & admin packets ───────────────────────────────────────
        // IDs must be unique.

        CHANNEL.messageBuilder(SyncPlayerProfilePacket.class, id++)
                .encoder(SyncPlayerProfilePacket::encode)
                .decoder(SyncPlayerProfilePacket::decode)
                .consumerMainThread(SyncPlayerProfilePacket::handle)
                .add();

        // Gets id 9; the profile message registered just above takes 8.
        CHANNEL.messageBuilder(OwnedBlockPlacedPacket.class, id++)
                .encoder(OwnedBlockPlacedPacket::encode)
                .decoder(OwnedBlockPlacedPacket::decode)
                .consumerMainThread(OwnedBlockPlacedPacket::handle)
                .add();

        CHANNEL.messageBuilder(OwnedBlockRemovedPacket.class, id++)
                .encoder(OwnedBlockRemovedPacket::encode)
                .decoder(OwnedBlockRemovedPacket::decode)
                .consumerMainThread(OwnedBlockRemovedPacket::handle)
                .add();

        CHANNEL.messageBuilder(OpenAdminPanelPacket.class, id++)
                .encoder(OpenAdminPanelPacket::encode)
                .decoder(OpenAdminPanelPacket::decode)
                .consumerMainThread(OpenAdminPanelPacket::handle)
                .add();

        CHANNEL.messageBuilder(AdminActionPacket.class, id++)
                .encoder(AdminActionPacket::encode)
                .decoder(AdminActionPacket::decode)
                .consumerMainThread(AdminActionPacket::handle)
                .add();

        CHANNEL.messageBuilder(AdminSyncPacket.class, id++)
                .encoder(AdminSyncPacket::encode)
                .decoder(AdminSyncPacket::decode)
                .consumerMainThread(AdminSyncPacket::handle)
                .add();

        CHANNEL.messageBuilder(AdminPlayerDataPacket.class, id++)
                .encoder(AdminPlayerDataPacket::encode)
                .decoder(AdminPlayerDataPacket::decode)
                .consumerMainThread(AdminPlayerDataPacket::handle)
                .add();

        CHANNEL.messageBuilder(AdminPlayerActionPacket.class, id++)
                .encoder(AdminPlayerActionPacket::encode)
                .decoder(AdminPlayerActionPacket::new)
                .consumerMainThread(AdminPlayerActionPacket::handle)
                .add();

        // Gets id 16. Its encoder is the toBytes method rather than encode, which works because
        // the builder only needs a method that writes the packet into a buffer.
        CHANNEL.messageBuilder(AdminChangeRolePacket.class, id++)
                .encoder(AdminChangeRolePacket::toBytes)
                .decoder(AdminChangeRolePacket::new)
                .consumerMainThread(AdminChangeRolePacket::handle)
                .add();

        CHANNEL.messageBuilder(OpenItemSearchPacket.class, id++)
                .encoder(OpenItemSearchPacket::encode)
                .decoder(OpenItemSearchPacket::new)
                .consumerMainThread(OpenItemSearchPacket::handle)
                .add();

        CHANNEL.messageBuilder(AdminSyncStatsPacket.class, id++)
                .encoder(AdminSyncStatsPacket::encode)
                .decoder(AdminSyncStatsPacket::new)
                .consumerMainThread(AdminSyncStatsPacket::handle)
                .add();

        CHANNEL.messageBuilder(AdminUpdateStatPacket.class, id++)
                .encoder(AdminUpdateStatPacket::encode)
                .decoder(AdminUpdateStatPacket::new)
                .consumerMainThread(AdminUpdateStatPacket::handle)
                .add();

        CHANNEL.messageBuilder(VanishSyncPacket.class, id++)
                .encoder(VanishSyncPacket::encode)
                .decoder(VanishSyncPacket::new)
                .consumerMainThread(VanishSyncPacket::handle)
                .add();

        // Gets id 21: the client environment report that ClientEnvReportPacket.handle processes on
        // the server.
        CHANNEL.messageBuilder(ClientEnvReportPacket.class, id++)
                .encoder(ClientEnvReportPacket::encode)
                .decoder(ClientEnvReportPacket::new)
                .consumerMainThread(ClientEnvReportPacket::handle)
                .add();

        // Ids 22 to 24 go to the three screenshot messages, in this order.
        CHANNEL.messageBuilder(CapturePlayerScreenshotPacket.class, id++)
                .encoder(CapturePlayerScreenshotPacket::encode)
                .decoder(CapturePlayerScreenshotPacket::new)
                .consumerMainThread(CapturePlayerScreenshotPacket::handle)
                .add();

        CHANNEL.messageBuilder(UploadPlayerScreenshotPacket.class, id++)
                .encoder(UploadPlayerScreenshotPacket::encode)
                .decoder(UploadPlayerScreenshotPacket::new)
                .consumerMainThread(UploadPlayerScreenshotPacket::handle)
                .add();

        CHANNEL.messageBuilder(ReceivePlayerScreenshotPacket.class, id++)
                .encoder(ReceivePlayerScreenshotPacket::encode)
                .decoder(ReceivePlayerScreenshotPacket::new)
                .consumerMainThread(ReceivePlayerScreenshotPacket::handle)
                .add();

        // Gets id 25: MorphSyncPacket, whose handler acts only on the client.
        CHANNEL.messageBuilder(MorphSyncPacket.class, id++)
                .encoder(MorphSyncPacket::encode)
                .decoder(MorphSyncPacket::new)
                .consumerMainThread(MorphSyncPacket::handle)
                .add();

        CHANNEL.messageBuilder(AntiTrollOverlayPacket.class, id++)
                .encoder(AntiTrollOverlayPacket::encode)
                .decoder(AntiTrollOverlayPacket::new)
                .consumerMainThread(AntiTrollOverlayPacket::handle)
                .add();

        CHANNEL.messageBuilder(PlotPreviewOverlayPacket.class, id++)
                .encoder(PlotPreviewOverlayPacket::encode)
                .decoder(PlotPreviewOverlayPacket::new)
                .consumerMainThread(PlotPreviewOverlayPacket::handle)
                .add();

        CHANNEL.messageBuilder(BlacksmithPowerSyncPacket.class, id++)
                .encoder(BlacksmithPowerSyncPacket::encode)
                .decoder(BlacksmithPowerSyncPacket::new)
                .consumerMainThread(BlacksmithPowerSyncPacket::handle)
                .add();

        // Gets id 29; its decoder is a static decode method, as are those of the outline messages
        // that follow.
        CHANNEL.messageBuilder(AnvilEnergySyncPacket.class, id++)
                .encoder(AnvilEnergySyncPacket::encode)
                .decoder(AnvilEnergySyncPacket::decode)
                .consumerMainThread(AnvilEnergySyncPacket::handle)
                .add();

        // ── Outline renderer ──────────────────────────────────────────────
        CHANNEL.messageBuilder(OutlineShowPacket.class, id++)
                .encoder(OutlineShowPacket::encode)
                .decoder(OutlineShowPacket::decode)
                .consumerMainThread(OutlineShowPacket::handle)
                .add();

        CHANNEL.messageBuilder(OutlineClearPacket.class, id++)
                .encoder(OutlineClearPacket::encode)
                .decoder(OutlineClearPacket::decode)
                .consumerMainThread(OutlineClearPacket::handle)
                .add();

        // Gets id 32, the last value handed out, so 33 messages are registered in total and a
        // message appended after this one would get id 33.
        CHANNEL.messageBuilder(AreaStatusPacket.class, id++)
                .encoder(AreaStatusPacket::encode)
                .decoder(AreaStatusPacket::decode)
                .consumerMainThread(AreaStatusPacket::handle)
                .add();
    }
}
