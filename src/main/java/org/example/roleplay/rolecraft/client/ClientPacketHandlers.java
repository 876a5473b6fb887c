package org.example.roleplay.rolecraft.client;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.example.roleplay.rolecraft.Rolecraft;
import org.example.roleplay.rolecraft.config.PermissionConfig;
import org.example.roleplay.rolecraft.network.AdminPlayerDataPacket;
import org.example.roleplay.rolecraft.network.AdminSyncPacket;
import org.example.roleplay.rolecraft.network.AdminSyncStatsPacket;
import org.example.roleplay.rolecraft.network.ModNetwork;
import org.example.roleplay.rolecraft.network.OpenAnnouncementComposerPacket.PlayerEntry;
import org.example.roleplay.rolecraft.network.UploadPlayerScreenshotPacket;
import org.example.roleplay.rolecraft.role.JobType;
import org.example.roleplay.rolecraft.role.RoleType;
import org.example.roleplay.rolecraft.util.LevelingUtil;

/**
 * Client side of the mod's packets (called through DistExecutor, so client classes stay off the server).
 */
public class ClientPacketHandlers {

    /** The players of the last AdminPlayerDataPacket: what the admin panel lists. */
    private static List<AdminPlayerDataPacket.PlayerDTO> adminPlayers = Collections.emptyList();

    /** Screenshot chunks received so far, by request id. */
    private static final Map<UUID, ByteArrayOutputStream> SCREENSHOT_PARTS = new HashMap<>();

    private ClientPacketHandlers() {}

    // ── Screens ─────────────────────────────────────────────────────────

    public static void openRoleSelect() {
        Minecraft.m_91087_().m_91152_(new RoleSelectScreen());
    }

    public static void openHudConfig() {
        Minecraft.m_91087_().m_91152_(new HudConfigScreen());
    }

    public static void openLevelInfo() {
        Minecraft.m_91087_().m_91152_(new LevelInfoScreen());
    }

    public static void openItemSearch(String type, String id) {
        Minecraft.m_91087_().m_91152_(new ItemSearchScreen(null, type, id));
    }

    public static void openAnnouncementComposer(List<PlayerEntry> players) {
        Minecraft.m_91087_().m_91152_(new AnnouncementComposerScreen(players));
    }

    public static void openAdminScreen() {
        Minecraft.m_91087_().m_91152_(new AdminScreen());
    }

    // ── Own player ──────────────────────────────────────────────────────

    public static void handleSyncRole(RoleType role, JobType job, int xp, int level) {
        int levelStart = LevelingUtil.totalRequiredForLevel(level);
        ClientRoleCache.ROLE = role;
        ClientRoleCache.JOB = job;
        ClientRoleCache.ROLE_LEVEL = level;
        ClientRoleCache.ROLE_XP_PROGRESS = xp - levelStart;
        ClientRoleCache.ROLE_XP_PER_LEVEL = LevelingUtil.totalRequiredForLevel(level + 1) - levelStart;
    }

    public static void handleSyncProfile(String fullName, boolean privatePlayerList, boolean adminAccess) {
        ClientRoleCache.FULL_NAME = fullName;
        ClientRoleCache.PRIVATE_PLAYER_LIST_ENABLED = privatePlayerList;
        ClientRoleCache.CAN_SEE_FULL_PLAYER_LIST = adminAccess;
    }

    public static void handleOwnedBlockPlaced(ResourceLocation dim, BlockPos pos) {
        ClientOwnedBlocks.add(dim, pos);
    }

    public static void handleOwnedBlockRemoved(ResourceLocation dim, BlockPos pos) {
        ClientOwnedBlocks.remove(dim, pos);
    }

    public static void handleVanishSync(UUID playerId, boolean vanished, boolean self) {
        if (vanished) VanishClientCache.VANISHED.add(playerId);
        else VanishClientCache.VANISHED.remove(playerId);
        if (self) VanishClientCache.SELF_VANISHED = vanished;
    }

    // ── Admin ───────────────────────────────────────────────────────────

    public static List<AdminPlayerDataPacket.PlayerDTO> getAdminPlayers() {
        return adminPlayers;
    }

    public static void handleAdminPlayerData(List<AdminPlayerDataPacket.PlayerDTO> players) {
        adminPlayers = Collections.unmodifiableList(new ArrayList<>(players));
        if (Minecraft.m_91087_().f_91080_ instanceof AdminScreen screen) {
            screen.refreshPlayers();
        }
    }

    public static void handleAdminSyncStats(AdminSyncStatsPacket msg) {
        PermissionConfig.get().updateRoleStats(msg.getRole(), msg.getXpValues(), msg.getModifiers());
        if (Minecraft.m_91087_().f_91080_ instanceof AdminScreen screen) {
            screen.refreshStats();
        }
    }

    public static void handleAdminSync(AdminSyncPacket msg) {
        if (Minecraft.m_91087_().f_91080_ instanceof ItemSearchScreen screen) {
            screen.updatePermissions(msg.type, msg.id, msg.useAllows, msg.useDenies, msg.craftAllows, msg.craftDenies);
        }
    }

    // ── Screenshots ─────────────────────────────────────────────────────

    /** Captures this client's frame as PNG and uploads it in chunks; an empty upload says it failed. */
    public static void captureScreenshot(UUID requestId) {
        Minecraft mc = Minecraft.m_91087_();
        byte[] png = null;
        try (NativeImage image = Screenshot.m_92279_(mc.m_91385_())) {
            png = image.m_85121_();
        } catch (Exception e) {
            Rolecraft.LOGGER.warn("Could not capture screenshot", e);
        }

        int chunk = UploadPlayerScreenshotPacket.MAX_CHUNK_BYTES;
        int total = png == null ? 0 : (png.length + chunk - 1) / chunk;
        if (total == 0) {
            ModNetwork.CHANNEL.sendToServer(new UploadPlayerScreenshotPacket(requestId, 0, 0, new byte[0]));
            return;
        }
        for (int i = 0; i < total; i++) {
            int from = i * chunk;
            int to = Math.min(png.length, from + chunk);
            byte[] part = new byte[to - from];
            System.arraycopy(png, from, part, 0, part.length);
            ModNetwork.CHANNEL.sendToServer(new UploadPlayerScreenshotPacket(requestId, i, total, part));
        }
    }

    /** Collects the chunks of a requested screenshot; the last one saves it under screenshots/. */
    public static void receiveScreenshotChunk(UUID requestId, String targetName, int index, int total, byte[] data) {
        ByteArrayOutputStream out = index == 0 ? new ByteArrayOutputStream() : SCREENSHOT_PARTS.get(requestId);
        if (out == null) return;
        out.write(data, 0, data.length);
        if (index + 1 < total) {
            SCREENSHOT_PARTS.put(requestId, out);
            return;
        }
        SCREENSHOT_PARTS.remove(requestId);
        saveScreenshot(targetName, out.toByteArray());
    }

    private static void saveScreenshot(String targetName, byte[] png) {
        Minecraft mc = Minecraft.m_91087_();
        File dir = new File(mc.f_91069_, "screenshots");
        String base = "rolecraft_" + targetName.replaceAll("[^A-Za-z0-9_]", "_") + "_"
                + new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new Date());
        File file = new File(dir, base + ".png");
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, base + "_" + i + ".png");
        }

        Component message;
        try {
            Files.createDirectories(dir.toPath());
            Files.write(file.toPath(), png);
            message = Component.m_237110_("rolecraft.screenshot.saved", targetName, "screenshots/" + file.getName());
        } catch (IOException e) {
            Rolecraft.LOGGER.warn("Could not save screenshot of {}", targetName, e);
            message = Component.m_237110_("rolecraft.screenshot.save_failed", targetName);
        }
        if (mc.f_91074_ != null) {
            mc.f_91074_.m_5661_(message, false);
        }
    }
}
