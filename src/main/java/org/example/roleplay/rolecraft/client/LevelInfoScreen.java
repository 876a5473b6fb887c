/*
 * Shows the local player's role, level and XP progress toward the next level, with a progress bar
 * and a list of perk milestones. The setup method copies values from ClientRoleCache into fields
 * and builds the perk rows once. The render method only reads those fields, so the screen keeps
 * showing the same values until setup runs again. Reached milestones become green perk rows and
 * unreached ones become gray locked rows, and the renderer takes each row's colour from its style.
 */
package org.example.roleplay.rolecraft.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.example.roleplay.rolecraft.role.RoleType;
import org.example.roleplay.rolecraft.util.RoleLevelPerks;

public class LevelInfoScreen extends Screen {
    private int level;
    private int progress;
    private int required;
    private RoleType role;
    private List<Component> perkRows = new ArrayList<>();

    public LevelInfoScreen() {
        super(Component.m_237115_("rolecraft.screen.level.title"));
    }

    @Override
    protected void m_7856_() {
        // Level info is read from ClientRoleCache
        role = ClientRoleCache.ROLE;
        level = ClientRoleCache.ROLE_LEVEL;
        // Clamped to at least 1 so the fill division below never divides by zero; a cached
        // XP_PER_LEVEL of 0 becomes 1.
        required = Math.max(1, ClientRoleCache.ROLE_XP_PER_LEVEL);
        // Clamps progress to the range 0 to required - 1, so the bar never shows full; with
        // required 100 and a cached progress of 150 this gives 99.
        progress = Math.max(0, Math.min(ClientRoleCache.ROLE_XP_PROGRESS, required - 1));
        // Must run after role and level are set, because buildPerkRows reads both fields.
        this.perkRows = buildPerkRows();

        int w = 120;
        int h = 20;
        int x = (this.f_96543_ - w) / 2;
        // The button is centred horizontally and sits 40 px above the bottom edge.
        int y = this.f_96544_ - 40;

        this.m_142416_(Button.m_253074_(Component.m_237115_("rolecraft.screen.level.close"), b -> this.m_7379_())
                .m_252987_(x, y, w, h)
                .m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(g);

        RenderSystem.enableBlend();

        int centerX = this.f_96543_ / 2;
        // Panel size is capped at 470 by 285 and otherwise leaves 25 px of margin on each side.
        int panelW = Math.min(this.f_96543_ - 50, 470);
        int panelH = Math.min(this.f_96544_ - 50, 285);
        int panelX = centerX - panelW / 2;
        int panelY = 18;

        // Three layered fills: an outer border, a body inset by 2 px, and a header band that ends
        // at panelY + 28.
        g.m_280509_(panelX, panelY, panelX + panelW, panelY + panelH, 0xB0101018);
        g.m_280509_(panelX + 2, panelY + 2, panelX + panelW - 2, panelY + panelH - 2, 0xD0202430);
        g.m_280509_(panelX + 2, panelY + 2, panelX + panelW - 2, panelY + 28, 0xE0353B52);

        int y = panelY + 8;
        // A null role is treated as NONE, and any role not listed falls back to the "none" key.
        String roleKey = switch (role == null ? RoleType.NONE : role) {
            case CIVIL -> "rolecraft.role.civil";
            case LUMBERJACK -> "rolecraft.role.lumberjack";
            case MINER -> "rolecraft.role.miner";
            case BLACKSMITH -> "rolecraft.role.blacksmith";
            case FARMER -> "rolecraft.role.farmer";
            default -> "rolecraft.role.none";
        };

        g.m_280137_(this.f_96547_, this.f_96539_.getString(), centerX, y, 0xFFFFFF);
        g.m_280137_(this.f_96547_,
                Component.m_237110_("rolecraft.screen.level.role", Component.m_237115_(roleKey)).getString(), centerX, y + 14, 0xFFFFFF);
        g.m_280137_(this.f_96547_,
                Component.m_237110_("rolecraft.screen.level.level", level).getString(), centerX, y + 26, 0xFFFFFF);
        g.m_280137_(this.f_96547_,
                Component.m_237110_("rolecraft.screen.level.progress", progress, required).getString(), centerX, y + 38, 0xB0B0B0);

        int barW = panelW - 50;
        int barX = centerX - barW / 2;
        int barY = y + 58;
        int barH = 12;
        g.m_280509_(barX, barY, barX + barW, barY + barH, 0x70000000);

        // Fill is the progress fraction of the bar width, rounded; progress 30 of 120 on a 420 px
        // bar gives 0.25 * 420 = 105 px.
        int fillW = required > 0 ? (int) Math.round((double) progress / required * barW) : 0;
        if (fillW > 0) {
            g.m_280509_(barX, barY, barX + Math.min(fillW, barW), barY + barH, 0xD09ACD32);
        }

        g.m_280137_(this.f_96547_, Component.m_237115_("rolecraft.screen.level.progress_label").getString(), centerX, barY + 16, 0xA0A0A0);

        int boxW = panelW - 30;
        // The perk box takes whatever height is left after the 105 px used above it.
        int boxH = panelH - 105;
        int boxX = centerX - boxW / 2;
        int boxY = barY + 34;
        g.m_280509_(boxX, boxY, boxX + boxW, boxY + boxH, 0x70000000);
        g.m_280509_(boxX + 1, boxY + 1, boxX + boxW - 1, boxY + 22, 0x803F465E);

        g.m_280056_(this.f_96547_, Component.m_237115_("rolecraft.screen.level.perks_header").getString(), boxX + 8, boxY + 7, 0xFFFFFF, false);

        int lineY = boxY + 24;
        if (perkRows.isEmpty()) {
            g.m_280056_(this.f_96547_, Component.m_237115_("rolecraft.screen.level.no_perks").getString(), boxX + 12, lineY, 0xA0A0A0, false);
        } else {
            for (Component c : perkRows) {
                // Takes the row's text colour from its style, which buildPerkRows sets to green or
                // gray, and uses light green only if no colour is present.
                int color = c.m_7383_().m_131135_() != null ? c.m_7383_().m_131135_().m_131265_() : 0xC0FFC0;
                g.m_280056_(this.f_96547_, c.getString(), boxX + 12, lineY, color, false);
                lineY += 18;
                // Stops once the next row would start within 16 px of the box bottom; rows that do
                // not fit are dropped, not scrolled.
                if (lineY > boxY + boxH - 16) break;
            }
        }

        // Drawn last so the button appears on top of the panel.
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    private List<Component> buildPerkRows() {
        List<Component> rows = new ArrayList<>();
        // No role, NONE and CIVIL get no perks, so the empty list makes the renderer show the
        // no-perks message.
        if (role == null || role == RoleType.NONE || role == RoleType.CIVIL) {
            return rows;
        }

        for (int milestone : RoleLevelPerks.milestones()) {
            String key = RoleLevelPerks.perkKey(role, milestone);
            // Milestones with no perk key for this role are skipped, so they produce no row.
            if (key == null) {
                continue;
            }

            // A milestone counts as reached at equal level: level 10 unlocks milestone 10 and
            // shows its perk text, while level 9 shows the locked line with the number 10.
            if (level >= milestone) {
                rows.add(Component.m_237115_(key).m_6881_().m_130940_(ChatFormatting.GREEN));
            } else {
                rows.add(Component.m_237110_("rolecraft.screen.level.locked_perk", milestone).m_6881_().m_130940_(ChatFormatting.GRAY));
            }
        }
        return rows;
    }
}
