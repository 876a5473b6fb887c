/*
 * Lets the player enter a full name and pick one of four roles, then sends a SetRolePacket to the
 * server. Each edit of the name box runs updateNameState, which validates the text with
 * PlayerIdentityUtil, stores an error component when it fails, and enables or disables all four
 * role buttons together. A button press goes through choose, which validates again and only sends
 * the packet and closes the screen when the name is valid. Rendering draws an icon beside each
 * button, the error text when one is set, and a two-line description tooltip for the hovered role.
 */
package org.example.roleplay.rolecraft.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.example.roleplay.rolecraft.network.ModNetwork;
import org.example.roleplay.rolecraft.network.SetRolePacket;
import org.example.roleplay.rolecraft.role.RoleType;
import org.example.roleplay.rolecraft.util.PlayerIdentityUtil;

public class RoleSelectScreen extends Screen {

    private ItemStack lumberjackIcon;
    private ItemStack minerIcon;
    private ItemStack blacksmithIcon;
    private ItemStack farmerIcon;
    private EditBox fullNameBox;
    private Button lumberjackButton;
    private Button minerButton;
    private Button blacksmithButton;
    private Button farmerButton;
    /**
     * Null means the current name is valid; when non-null it is drawn under the buttons and blocks
     * choose.
     */
    private Component nameError;

    public RoleSelectScreen() {
        super(Component.m_237115_("rolecraft.role_select.title"));
    }

    @Override
    protected void m_7856_() {
        int w = 200;
        int h = 20;
        int x = (this.f_96543_ - w) / 2;
        // y is the first button row: the name box sits 34 px above it and each following button is
        // 25 px lower.
        int y = this.f_96544_ / 2 - 48;

        this.lumberjackIcon = new ItemStack(Items.f_42386_);
        this.minerIcon = new ItemStack(Items.f_42385_);
        this.blacksmithIcon = new ItemStack(Items.f_42146_);
        this.farmerIcon = new ItemStack(Items.f_42405_);

        this.fullNameBox = new EditBox(this.f_96547_, x, y - 34, w, 20, Component.m_237115_("rolecraft.role_select.full_name"));
        this.fullNameBox.m_94199_(48);
        // Prefilled from the cached full name, with null shown as an empty box.
        this.fullNameBox.m_94144_(ClientRoleCache.FULL_NAME == null ? "" : ClientRoleCache.FULL_NAME);
        this.fullNameBox.m_257771_(Component.m_237115_("rolecraft.role_select.full_name_hint"));
        // The responder is attached before any button exists, which is why updateNameState checks
        // each button for null.
        this.fullNameBox.m_94151_(value -> updateNameState());
        this.m_142416_(this.fullNameBox);

        this.lumberjackButton = this.m_142416_(Button.m_253074_(Component.m_237115_("rolecraft.role_select.btn.lumberjack"), b -> choose(RoleType.LUMBERJACK))
                .m_252987_(x, y, w, h).m_253136_());

        this.minerButton = this.m_142416_(Button.m_253074_(Component.m_237115_("rolecraft.role_select.btn.miner"), b -> choose(RoleType.MINER))
                .m_252987_(x, y + 25, w, h).m_253136_());

        this.blacksmithButton = this.m_142416_(Button.m_253074_(Component.m_237115_("rolecraft.role_select.btn.blacksmith"), b -> choose(RoleType.BLACKSMITH))
                .m_252987_(x, y + 50, w, h).m_253136_());

        this.farmerButton = this.m_142416_(Button.m_253074_(Component.m_237115_("rolecraft.role_select.btn.farmer"), b -> choose(RoleType.FARMER))
                .m_252987_(x, y + 75, w, h).m_253136_());

        // Applies the validity state to the prefilled name now that all four buttons exist.
        updateNameState();
        this.m_264313_(this.fullNameBox);
    }

    private void choose(RoleType role) {
        // Validates again at press time so a request is never sent with a name that fails the
        // check, even if a button's state is out of date.
        updateNameState();
        if (nameError != null) {
            return;
        }

        // Sends the box text exactly as typed, then closes the screen; nothing happens on the
        // client if the server rejects it.
        ModNetwork.CHANNEL.sendToServer(new SetRolePacket(role, this.fullNameBox.m_94155_()));
        this.m_7379_();
    }

    private void updateNameState() {
        // Before the box is created an empty string is validated instead.
        String fullName = this.fullNameBox == null ? "" : this.fullNameBox.m_94155_();
        boolean valid = PlayerIdentityUtil.isValidFullName(fullName);
        this.nameError = valid ? null : Component.m_237115_("rolecraft.role_select.name_error");

        // The same validity flag is written to each of the four buttons, so they are always
        // enabled or disabled together.
        if (this.lumberjackButton != null) this.lumberjackButton.f_93623_ = valid;
        if (this.minerButton != null) this.minerButton.f_93623_ = valid;
        if (this.blacksmithButton != null) this.blacksmithButton.f_93623_ = valid;
        if (this.farmerButton != null) this.farmerButton.f_93623_ = valid;
    }

    private List<Component> descriptionFor(RoleType role) {
        // The key comes from the enum name in lower case: MINER gives
        // rolecraft.role_select.desc.miner.1 and .2.
        String key = role.name().toLowerCase(Locale.ROOT);
        return List.of(
                Component.m_237115_("rolecraft.role_select.desc." + key + ".1"),
                Component.m_237115_("rolecraft.role_select.desc." + key + ".2")
        );
    }

    @Override
    public boolean m_6913_() {
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(g);

        RenderSystem.enableBlend();

        int centerX = this.f_96543_ / 2;
        // Headers start 110 px above the vertical centre, and the name label sits 32 px below
        // them.
        int headerY = this.f_96544_ / 2 - 110;

        g.m_280653_(this.f_96547_, Component.m_237115_("rolecraft.role_select.header"), centerX, headerY, 0xFFFFFF);
        g.m_280653_(this.f_96547_, Component.m_237115_("rolecraft.role_select.subheader"), centerX, headerY + 12, 0xB0B0B0);
        // The x of centerX - 100 lines the label up with the name box's left edge, because the 200
        // px box is centred.
        g.m_280614_(this.f_96547_, Component.m_237115_("rolecraft.role_select.full_name"), centerX - 100, headerY + 32, 0xFFFFFF, false);

        // Icons sit 120 px left of centre, 20 px left of the buttons, and 4 px below each button
        // top, which centres a 16 px icon on a 20 px button.
        int iconX = centerX - 120;
        int baseY = this.f_96544_ / 2 - 44;
        g.m_280480_(this.lumberjackIcon, iconX, baseY);
        g.m_280480_(this.minerIcon, iconX, baseY + 25);
        g.m_280480_(this.blacksmithIcon, iconX, baseY + 50);
        g.m_280480_(this.farmerIcon, iconX, baseY + 75);

        // Widgets are drawn after the icons but before the hint, error and tooltip, so the tooltip
        // stays on top of everything.
        super.m_88315_(g, mouseX, mouseY, partialTicks);

        g.m_280653_(this.f_96547_, Component.m_237115_("rolecraft.role_select.hover_hint"), centerX, baseY + 108, 0x8FA7C8);

        if (this.nameError != null) {
            g.m_280653_(this.f_96547_, this.nameError, centerX, baseY + 120, 0xFF7A7A);
        }

        // Only the first hovered button in this order gets a tooltip; the buttons do not overlap,
        // so at most one can match.
        if (this.lumberjackButton != null && this.lumberjackButton.m_5953_(mouseX, mouseY)) {
            g.m_280677_(this.f_96547_, descriptionFor(RoleType.LUMBERJACK), Optional.empty(), mouseX, mouseY);
        } else if (this.minerButton != null && this.minerButton.m_5953_(mouseX, mouseY)) {
            g.m_280677_(this.f_96547_, descriptionFor(RoleType.MINER), Optional.empty(), mouseX, mouseY);
        } else if (this.blacksmithButton != null && this.blacksmithButton.m_5953_(mouseX, mouseY)) {
            g.m_280677_(this.f_96547_, descriptionFor(RoleType.BLACKSMITH), Optional.empty(), mouseX, mouseY);
        } else if (this.farmerButton != null && this.farmerButton.m_5953_(mouseX, mouseY)) {
            g.m_280677_(this.f_96547_, descriptionFor(RoleType.FARMER), Optional.empty(), mouseX, mouseY);
        }
    }
}
