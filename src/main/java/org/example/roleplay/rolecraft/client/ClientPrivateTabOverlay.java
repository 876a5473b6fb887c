/*
 * Replaces the vanilla tab player list while the player-list overlay is about to render and the
 * m_90857_ check on mc.f_91066_.f_92099_ passes. Players for whom canSeeFullPlayerList holds get
 * an online-count box plus a centred table of nicknames and full names, which collectRows builds
 * from the connection's PlayerInfo entries. Other players get only the count box when
 * ClientRoleCache.PRIVATE_PLAYER_LIST_ENABLED is set, and the vanilla list otherwise. Both flags
 * are read on every render event, so a change takes effect on the next frame.
 */
package org.example.roleplay.rolecraft.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "rolecraft", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientPrivateTabOverlay {
    /**
     * Left edge of the count box; the table ignores it and is centred instead.
     */
    private static final int PADDING_X = 6;

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Pre event) {
        if (event.getOverlay() == null) return;
        ResourceLocation id = event.getOverlay().id();
        // Only the overlay whose id part equals player_list is handled; every other HUD overlay
        // passes through untouched.
        if (id == null || !"player_list".equals(id.m_135815_())) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.m_91403_() == null) return;
        // All of these guards run before any cancel, so a missing player, connection or options
        // object leaves the vanilla overlay in place.
        if (mc.f_91066_ == null || mc.f_91066_.f_92099_ == null || !mc.f_91066_.f_92099_.m_90857_()) return;

        // The full-list path is checked first, so it applies even when the private-list flag is
        // off; the count box sits at y 6 and ends at 24, above the table, which starts at y 30.
        if (canSeeFullPlayerList(mc)) {
            event.setCanceled(true);
            renderPlayerCountBox(mc, event.getGuiGraphics(), 6);
            renderAdminPlayerTable(mc, event.getGuiGraphics());
            return;
        }

        // With the private list disabled the event is not cancelled and the vanilla list draws as
        // usual.
        if (!ClientRoleCache.PRIVATE_PLAYER_LIST_ENABLED) {
            return;
        }

        event.setCanceled(true);
        renderPlayerCountBox(mc, event.getGuiGraphics(), 2);
    }

    private static void renderPlayerCountBox(Minecraft mc, GuiGraphics g, int y) {
        // The count and the table rows come from the same collection, so the two always agree.
        int count = mc.m_91403_().m_105142_().size();
        Component countText = Component.m_237110_("rolecraft.tab.online_count", count);
        int textWidth = mc.f_91062_.m_92852_(countText);
        // The box is 8 pixels wider than the text on each side; e.g. text 60 wide gives a box from
        // x 6 to 82 with the label centred at x 44.
        int width = textWidth + 16;
        int height = 18;
        int x = PADDING_X;
        g.m_280509_(x, y, x + width, y + height, 0xAA101820);
        // The four one-pixel strips form a border just outside the fill, light on the top and left
        // and dark on the bottom and right.
        g.m_280509_(x - 1, y - 1, x + width + 1, y, 0x66D7E6FF);
        g.m_280509_(x - 1, y + height, x + width + 1, y + height + 1, 0x44223344);
        g.m_280509_(x - 1, y - 1, x, y + height + 1, 0x66D7E6FF);
        g.m_280509_(x + width, y - 1, x + width + 1, y + height + 1, 0x44223344);
        g.m_280653_(mc.f_91062_, countText, x + width / 2, y + 5, 0xE6F0FF);
    }

    private static void renderAdminPlayerTable(Minecraft mc, GuiGraphics g) {
        List<TabRow> rows = collectRows(mc);
        // Nicks are lower-cased under Locale.ROOT before comparing, so the order ignores case and
        // does not change with the user's locale.
        rows.sort(Comparator.comparing(r -> r.nick.toLowerCase(Locale.ROOT)));

        Component col1 = Component.m_237115_("rolecraft.tab.col.nick");
        Component col2 = Component.m_237115_("rolecraft.tab.col.full_name");
        int c1 = mc.f_91062_.m_92852_(col1);
        int c2 = mc.f_91062_.m_92852_(col2);
        for (TabRow row : rows) {
            // Each column is as wide as its widest cell or header, plus 10 pixels of spacing.
            c1 = Math.max(c1, mc.f_91062_.m_92895_(row.nick));
            c2 = Math.max(c2, mc.f_91062_.m_92895_(row.fullName));
        }
        c1 += 10;
        c2 += 10;

        int screenW = mc.m_91268_().m_85445_();
        int screenH = mc.m_91268_().m_85446_();
        // The extra 14 pixels are the 6-pixel left inset, the 2-pixel gap before column two and a
        // 6-pixel right margin.
        int tableW = c1 + c2 + 14;
        int x = (screenW - tableW) / 2;
        int y = 30;
        int rowH = mc.f_91062_.f_92710_ + 4;
        // Rows that fit between y 30 and 8 pixels above the bottom, minus one for the header,
        // never below 1; e.g. a 240-high screen with rowH 13 gives (240-30-8)/13 - 1 = 14 rows.
        int maxRows = Math.max(1, ((screenH - y - 8) / rowH) - 1);
        int shown = Math.min(rows.size(), maxRows);
        // The +1 reserves the header row and the 6 adds top and bottom padding.
        int tableH = (shown + 1) * rowH + 6;

        g.m_280509_(x, y, x + tableW, y + tableH, 0xAA101820);
        g.m_280637_(x, y, tableW, tableH, 0x77C5D9F1);

        int ty = y + 4;
        g.m_280509_(x + 1, ty - 1, x + tableW - 1, ty + rowH, 0x44353F52);
        g.m_280614_(mc.f_91062_, col1, x + 6, ty + 1, 0xFFE6F0FF, false);
        g.m_280614_(mc.f_91062_, col2, x + 8 + c1, ty + 1, 0xFFE6F0FF, false);

        // The vertical rule sits one pixel left of where column two's text starts.
        int sep1 = x + c1 + 7;
        g.m_280509_(sep1, y + 2, sep1 + 1, y + tableH - 2, 0x335D6B82);

        int by = ty + rowH + 1;
        for (int i = 0; i < shown; i++) {
            TabRow row = rows.get(i);
            // Even-indexed rows get a faint stripe, so striping starts with the first data row.
            if ((i & 1) == 0) {
                g.m_280509_(x + 1, by - 1, x + tableW - 1, by + rowH - 1, 0x2218212C);
            }
            g.m_280056_(mc.f_91062_, row.nick, x + 6, by, 0xFFFFFFFF, false);
            g.m_280056_(mc.f_91062_, row.fullName, x + 8 + c1, by, 0xFFC9D6E6, false);
            by += rowH;
        }

        // When rows were cut off, a +N label in the bottom-right corner reports how many; e.g. 20
        // players with 14 shown prints +6.
        if (rows.size() > shown) {
            String hidden = "+" + (rows.size() - shown);
            g.m_280056_(mc.f_91062_, hidden, x + tableW - mc.f_91062_.m_92895_(hidden) - 5, y + tableH - mc.f_91062_.f_92710_ - 3, 0xFF9FB1C6, false);
        }
    }

    /**
     * Starts each row with the profile name as nick and an empty full name, then refines both from
     * the tab display name when one is set and not blank.
     */
    private static List<TabRow> collectRows(Minecraft mc) {
        List<TabRow> rows = new ArrayList<>();
        for (PlayerInfo info : mc.m_91403_().m_105142_()) {
            String nick = info.m_105312_().getName();
            String fullName = "";

            Component tabName = info.m_105342_();
            if (tabName != null) {
                String raw = tabName.getString();
                if (!raw.isBlank()) {
                    // Only the first | splits, so "Steve | John | Smith" gives nick Steve and full
                    // name "John | Smith"; a blank left side keeps the profile name as nick.
                    String[] split = raw.split("\\|", 2);
                    if (split.length == 2) {
                        nick = split[0].trim().isEmpty() ? nick : split[0].trim();
                        fullName = split[1].trim();
                    } else if (!raw.equalsIgnoreCase(nick)) {
                        fullName = raw.trim();
                    }
                }
            }

            rows.add(new TabRow(nick, fullName));
        }
        return rows;
    }

        /**
         * The ClientRoleCache flag alone grants the full list; otherwise, only when m_91092_
         * returns an integrated server, the result of its m_6846_().m_11303_ check on the local
         * player's m_36316_ value decides. Without that server, only the flag counts.
         */
        private static boolean canSeeFullPlayerList(Minecraft mc) {
            if (ClientRoleCache.CAN_SEE_FULL_PLAYER_LIST) return true;
            if (mc.f_91074_ == null) return false;
            IntegratedServer server = mc.m_91092_();
            if (server == null) return false;
            return server.m_6846_().m_11303_(mc.f_91074_.m_36316_());
        }

    /**
     * Null inputs become empty strings, so measuring, sorting and drawing never see null.
     */
    private static class TabRow {
        final String nick;
        final String fullName;

        TabRow(String nick, String fullName) {
            this.nick = nick == null ? "" : nick;
            this.fullName = fullName == null ? "" : fullName;
        }
    }
}
