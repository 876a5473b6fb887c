/*
 * Lets the user place, scale and toggle the HUD through a preview box, editing local copies of the
 * HudSettings values and writing them back only on Accept. Mouse press, drag and release move the
 * box, and the scroll wheel changes its scale. Every edit sets changed, which makes Accept
 * clickable; Accept saves and disables it again. Rendering uses the same x, y and scale as the hit
 * test, so the drawn box and the draggable area coincide.
 */
package org.example.roleplay.rolecraft.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class HudConfigScreen extends Screen {
    private int x;
    private int y;
    private float scale;
    private boolean enabled;
    private boolean dragging;
    /**
     * Offset from the box's top-left corner to the grab point, so the box does not jump to the
     * cursor when a drag starts.
     */
    private int dragDX, dragDY;
    /**
     * True after any edit since the screen opened or since the last Accept; it drives the Accept
     * button.
     */
    private boolean changed;
    private Button acceptBtn;
    /**
     * Unscaled preview size; the on-screen size is these values times scale.
     */
    private int boxW, boxH;

    public HudConfigScreen() {
        super(Component.m_237115_("rolecraft.hud_config.title"));
    }

    @Override
    protected void m_7856_() {
    Minecraft mc = Minecraft.m_91087_();
    Component line1 = Component.m_237115_("rolecraft.hud_config.preview.role");
    Component line2 = Component.m_237115_("rolecraft.hud_config.preview.job");
    int w1 = mc.f_91062_.m_92852_(line1);
    int w2 = mc.f_91062_.m_92852_(line2);
    // The box fits the wider preview line plus 6 pixels on each side and is 28 high, matching the
    // text rows drawn at y 5 and 15.
    boxW = Math.max(w1, w2) + 12;
    boxH = 28;
    // A negative stored position means no saved placement, so the box goes to the bottom-right
    // corner; e.g. a 320x240 screen with boxW 100 puts it at x 214, y 184.
    x = HudSettings.x >= 0 ? HudSettings.x : this.f_96543_ - boxW - 6;
    y = HudSettings.y >= 0 ? HudSettings.y : this.f_96544_ - boxH - 28;
        scale = HudSettings.scale;
        enabled = HudSettings.enabled;
    // Reset restores the default corner and scale 1.0 but keeps the enabled state, and it writes
    // nothing until Accept.
    Button resetBtn = Button.m_253074_(Component.m_237115_("rolecraft.hud_config.reset"), b -> {
            x = this.f_96543_ - boxW - 6;
            y = this.f_96544_ - boxH - 28;
            scale = 1.0f;
            changed = true;
            updateAccept();
        }).m_252987_(this.f_96543_/2 - 150, this.f_96544_ - 30, 80, 20).m_253136_();
    // The label names the action, so it reads off while the HUD is enabled and is swapped after
    // each toggle.
    Button toggleBtn = Button.m_253074_(enabled ? Component.m_237115_("rolecraft.hud_config.toggle.off") : Component.m_237115_("rolecraft.hud_config.toggle.on"), b -> {
            enabled = !enabled;
            b.m_93666_(enabled ? Component.m_237115_("rolecraft.hud_config.toggle.off") : Component.m_237115_("rolecraft.hud_config.toggle.on"));
            changed = true;
            updateAccept();
        }).m_252987_(this.f_96543_/2 - 150, this.f_96544_ - 60, 100, 20).m_253136_();
    // Accept copies all four working values into HudSettings together and saves them, then clears
    // changed so the button greys out.
    acceptBtn = Button.m_253074_(Component.m_237115_("rolecraft.btn.accept"), b -> {
            HudSettings.x = x;
            HudSettings.y = y;
            HudSettings.scale = scale;
            HudSettings.enabled = enabled;
            HudSettings.save();
            changed = false;
            updateAccept();
        }).m_252987_(this.f_96543_/2 - 50, this.f_96544_ - 30, 80, 20).m_253136_();
    Button exitBtn = Button.m_253074_(Component.m_237115_("rolecraft.btn.exit"), b -> {
            this.m_7379_();
        }).m_252987_(this.f_96543_/2 + 60, this.f_96544_ - 30, 80, 20).m_253136_();
        this.m_142416_(toggleBtn);
        this.m_142416_(resetBtn);
        this.m_142416_(acceptBtn);
        this.m_142416_(exitBtn);
        // Must come after acceptBtn is assigned, because updateAccept dereferences it.
        updateAccept();
    }

    private void updateAccept() {
        acceptBtn.f_93623_ = changed; // enabled only if changed
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            // The hit test uses the scaled size, the same size the render method draws after
            // scaling.
            float px = x, py = y, w = boxW * scale, h = boxH * scale;
            if (mouseX >= px && mouseX <= px + w && mouseY >= py && mouseY <= py + h) {
                dragging = true;
                // E.g. with the box at x 200 and a click at x 210, 10 is stored, so dragging the
                // cursor to 250 moves the box to 240.
                dragDX = (int) mouseX - x;
                dragDY = (int) mouseY - y;
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (button == 0) dragging = false;
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dx, double dy) {
        if (dragging && button == 0) {
            x = (int) mouseX - dragDX;
            y = (int) mouseY - dragDY;
            // clamp
            int w = (int) (boxW * scale);
            int h = (int) (boxH * scale);
            // Clamping keeps the scaled box on screen, using the truncated scaled size.
            if (x < 0) x = 0;
            if (y < 0) y = 0;
            if (x + w > this.f_96543_) x = this.f_96543_ - w;
            if (y + h > this.f_96544_) y = this.f_96544_ - h;
            changed = true;
            updateAccept();
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dx, dy);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Scroll -> scale
        float old = scale;
        // Scale moves 0.05 per unit of scroll delta and is clamped to 0.6 to 2.0; e.g. 1.0
        // scrolled up once becomes 1.05.
        scale += (float) delta * 0.05f;
        if (scale < 0.6f) scale = 0.6f;
        if (scale > 2.0f) scale = 2.0f;
        // Only a real change marks an edit, so scrolling against a limit does not enable Accept.
        if (scale != old) {
            changed = true;
            updateAccept();
        }
        // Scrolling is always consumed, so it never reaches other widgets.
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(g);
        // title
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_/2, 20, 0xFFFFFF);
        Component statusTag = enabled ? Component.m_237115_("rolecraft.hud_config.status.on") : Component.m_237115_("rolecraft.hud_config.status.off");
        g.m_280653_(this.f_96547_, Component.m_237110_("rolecraft.hud_config.instructions", statusTag), this.f_96543_/2, 40, 0xAAAAAA);

        // draw draggable box
        g.m_280168_().m_85836_();
        // Translating and then scaling puts the box's local 0,0 at x, y and makes its size grow
        // with scale, matching the mouse handlers' geometry.
        g.m_280168_().m_252880_(x, y, 0);
        g.m_280168_().m_85841_(scale, scale, 1.0f);
    // A lighter background marks the HUD as disabled while still showing the preview.
    int colorBg = enabled ? 0x90000000 : 0x60000000;
    g.m_280509_(0, 0, boxW, boxH, colorBg);
    Component role = Component.m_237115_("rolecraft.hud_config.preview.role");
    Component job = Component.m_237115_("rolecraft.hud_config.preview.job");
    g.m_280614_(this.f_96547_, role, 6, 5, 0xFFFFFF, false);
    g.m_280614_(this.f_96547_, job, 6, 15, 0xC0C0C0, false);
        // Popping restores the pose, so the widgets drawn by super are neither moved nor scaled.
        g.m_280168_().m_85849_();
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
}
