/*
 * Lets a user pick recipients from a list of players sent by the server, write a title and
 * subtitle, choose a color, sound and duration, and send all of it to the server as a
 * SendAnnouncementPacket. The constructor sorts the players. The layout method computes panel
 * bounds, creates the widgets and calls rebuildTabs, which places the city tabs and works out
 * where the player list starts. Rendering and click handling each recompute filteredPlayers() from
 * activeTab and share playerScroll, playerListY, playerListH and ROW_HEIGHT, so clicks land on the
 * rows that are drawn. Selected UUIDs persist across tab switches.
 */
package org.example.roleplay.rolecraft.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.roleplay.rolecraft.network.ModNetwork;
import org.example.roleplay.rolecraft.network.OpenAnnouncementComposerPacket;
import org.example.roleplay.rolecraft.network.SendAnnouncementPacket;

public class AnnouncementComposerScreen extends Screen {

    /**
     * Sentinel keys for the all-players and no-city tabs; rebuildTabs shows translated labels for
     * them, while real city names are shown as they are.
     */
    private static final String TAB_ALL = "__all__";
    private static final String TAB_NO_CITY = "__no_city__";
    /**
     * Rows are drawn ROW_HEIGHT - 2 tall, which leaves a 2px gap, and the same value turns
     * playerListH into the number of visible rows.
     */
    private static final int ROW_HEIGHT = 18;

    /**
     * The "none" id is skipped by playSelectedSound and disables the preview button; any other id
     * is parsed as a ResourceLocation and looked up in the sound registry.
     */
    private static final SoundOption[] SOUND_OPTIONS = new SoundOption[]{
            new SoundOption("none", "Brak"),
            new SoundOption("minecraft:entity.player.levelup", "Level Up"),
            new SoundOption("minecraft:block.note_block.pling", "Pling"),
            new SoundOption("minecraft:entity.experience_orb.pickup", "XP"),
            new SoundOption("minecraft:block.amethyst_block.chime", "Chime")
    };

    /**
     * Ticks are what the packet carries; the labels assume 20 ticks per second, so 100 ticks shows
     * as 5s.
     */
    private static final DurationOption[] DURATION_OPTIONS = new DurationOption[]{
            new DurationOption(60, "3s"),
            new DurationOption(100, "5s"),
            new DurationOption(160, "8s")
    };

    /**
     * Swatches are drawn 18px apart from rightX + 282, and the click handler repeats this
     * geometry, so the two must change together.
     */
    private static final ColorOption[] COLOR_OPTIONS = new ColorOption[]{
            new ColorOption(0xFFFFFF, "Bia\u0142y"),
            new ColorOption(0xFFD966, "Z\u0142oty"),
            new ColorOption(0xFF6B6B, "Czerwony"),
            new ColorOption(0x6BCBFF, "Niebieski"),
            new ColorOption(0x98FB98, "Zielony"),
            new ColorOption(0xD7A6FF, "Fiolet"),
            new ColorOption(0xFFA94D, "Pomara\u0144czowy"),
            new ColorOption(0xF8F9FA, "Jasny")
    };

    /**
     * Sorted copy of the player entries, built once in the constructor and only read afterwards.
     */
    private final List<OpenAnnouncementComposerPacket.PlayerEntry> allPlayers;
    /**
     * The HashSet ignores duplicate adds from the select buttons and keeps choices made under
     * other tabs.
     */
    private final Set<UUID> selectedPlayers = new HashSet<>();
    /**
     * Filled by rebuildTabs and used both to draw the tabs and to hit-test clicks on them.
     */
    private final List<TabRect> tabRects = new ArrayList<>();

    private EditBox titleBox;
    private EditBox subtitleBox;
    private Button sendButton;
    private Button selectTabButton;
    private Button selectAllButton;
    private Button clearSelectionButton;
    private Button soundButton;
    private Button previewSoundButton;
    private Button durationButton;

    private String activeTab = TAB_ALL;
    private int playerScroll = 0;
    /**
     * Each default points at index 1 of its option table: the second color, the Level Up sound and
     * the 100-tick duration.
     */
    private int selectedColor = COLOR_OPTIONS[1].color();
    private int soundIndex = 1;
    private int durationIndex = 1;

    /**
     * Panel bounds are computed in the layout method and read by the render and input methods, so
     * they hold zeros until that method has run.
     */
    private int leftX;
    private int leftY;
    private int leftW;
    private int leftH;
    private int rightX;
    private int rightY;
    private int rightW;
    private int rightH;
    /**
     * Set by rebuildTabs, because the list starts below however many rows of tabs were needed.
     */
    private int playerListY;
    private int playerListH;

    /**
     * Sorts case-insensitively by city name and then by player name, which also sets the order of
     * the city tabs that rebuildTabs builds.
     */
    public AnnouncementComposerScreen(List<OpenAnnouncementComposerPacket.PlayerEntry> players) {
        super(Component.m_237115_("rolecraft.announce.gui.title"));
        this.allPlayers = players.stream()
                .sorted(Comparator.comparing((OpenAnnouncementComposerPacket.PlayerEntry p) -> p.cityName, String.CASE_INSENSITIVE_ORDER)
                        .thenComparing(p -> p.name, String.CASE_INSENSITIVE_ORDER))
                .collect(Collectors.toCollection(ArrayList::new));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        this.leftX = 12;
        this.leftY = 26;
        // For example, with f_96543_ = 480 the left panel is max(180, 160) = 180 wide, and the
        // right panel starts at 12 + 180 + 8 = 200 with width 480 - 200 - 12 = 268.
        this.leftW = Math.max(180, this.f_96543_ / 3);
        this.leftH = this.f_96544_ - 42;

        this.rightX = this.leftX + this.leftW + 8;
        this.rightY = this.leftY;
        this.rightW = this.f_96543_ - this.rightX - 12;
        this.rightH = this.leftH;

        this.titleBox = new EditBox(this.f_96547_, this.rightX + 12, this.rightY + 26, this.rightW - 24, 20, Component.m_237115_("rolecraft.announce.gui.title_input"));
        // Each box accepts up to 256 characters, and its raw text is what goes into the packet.
        this.titleBox.m_94199_(256);
        this.titleBox.m_257771_(Component.m_237115_("rolecraft.announce.gui.title_hint"));
        this.m_142416_(this.titleBox);

        this.subtitleBox = new EditBox(this.f_96547_, this.rightX + 12, this.rightY + 54, this.rightW - 24, 20, Component.m_237115_("rolecraft.announce.gui.subtitle_input"));
        this.subtitleBox.m_94199_(256);
        this.subtitleBox.m_257771_(Component.m_237115_("rolecraft.announce.gui.subtitle_hint"));
        this.m_142416_(this.subtitleBox);

        // Adds only the players shown under the active tab and keeps selections already made under
        // other tabs.
        this.selectTabButton = this.m_142416_(Button.m_253074_(Component.m_237115_("rolecraft.announce.gui.select_tab"), b -> {
            for (OpenAnnouncementComposerPacket.PlayerEntry entry : filteredPlayers()) {
                this.selectedPlayers.add(entry.uuid);
            }
        }).m_252987_(this.leftX, this.f_96544_ - 24, 92, 20).m_253136_());

        this.selectAllButton = this.m_142416_(Button.m_253074_(Component.m_237115_("rolecraft.announce.gui.select_all"), b -> {
            for (OpenAnnouncementComposerPacket.PlayerEntry entry : this.allPlayers) {
                this.selectedPlayers.add(entry.uuid);
            }
        }).m_252987_(this.leftX + 96, this.f_96544_ - 24, 92, 20).m_253136_());

        this.clearSelectionButton = this.m_142416_(Button.m_253074_(Component.m_237115_("rolecraft.announce.gui.clear"), b -> this.selectedPlayers.clear())
                .m_252987_(this.leftX + 192, this.f_96544_ - 24, 72, 20)
                .m_253136_());

        this.soundButton = this.m_142416_(Button.m_253074_(soundLabel(), b -> {
            // Wraps back to index 0 after the last option; the button's own label is updated,
            // because it was built with the old text.
            this.soundIndex = (this.soundIndex + 1) % SOUND_OPTIONS.length;
            b.m_93666_(soundLabel());
        }).m_252987_(this.rightX + 12, this.rightY + 82, 120, 20).m_253136_());

        this.previewSoundButton = this.m_142416_(Button.m_253074_(Component.m_237115_("rolecraft.announce.gui.preview_sound"), b -> playSelectedSound())
                .m_252987_(this.rightX + 136, this.rightY + 82, 88, 20)
                .m_253136_());

        // The duration, close and send buttons line up from the right edge at offsets -292, -196
        // and -100.
        this.durationButton = this.m_142416_(Button.m_253074_(durationLabel(), b -> {
            this.durationIndex = (this.durationIndex + 1) % DURATION_OPTIONS.length;
            b.m_93666_(durationLabel());
        }).m_252987_(this.rightX + this.rightW - 292, this.f_96544_ - 24, 90, 20).m_253136_());

        this.sendButton = this.m_142416_(Button.m_253074_(Component.m_237115_("rolecraft.announce.gui.send"), b -> sendAnnouncement())
                .m_252987_(this.rightX + this.rightW - 100, this.f_96544_ - 24, 88, 20)
                .m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237115_("rolecraft.screen.level.close"), b -> this.m_7379_())
                .m_252987_(this.rightX + this.rightW - 196, this.f_96544_ - 24, 88, 20)
                .m_253136_());

        rebuildTabs();
    }

    private Component soundLabel() {
        return Component.m_237110_("rolecraft.announce.gui.sound", SOUND_OPTIONS[soundIndex].label());
    }

    private Component durationLabel() {
        return Component.m_237110_("rolecraft.announce.gui.duration", DURATION_OPTIONS[durationIndex].label());
    }

    /**
     * Builds the tab list in this order: All, then each distinct non-blank city in the order it
     * appears in allPlayers, then No city. It lays the tabs out left to right and starts a new row
     * 22px lower when a tab would pass the panel's inner right edge. The player list then starts
     * 26px below the top of the last tab, and its height reaches down to 38px above the panel
     * bottom.
     */
    private void rebuildTabs() {
        this.tabRects.clear();

        List<String> tabs = new ArrayList<>();
        tabs.add(TAB_ALL);
        LinkedHashSet<String> cities = this.allPlayers.stream()
                .map(p -> p.cityName)
                .filter(city -> city != null && !city.isBlank())
                .collect(Collectors.toCollection(LinkedHashSet::new));
        tabs.addAll(cities);
        tabs.add(TAB_NO_CITY);

        int x = this.leftX + 8;
        int y = this.leftY + 24;
        int maxRight = this.leftX + this.leftW - 8;

        for (String tab : tabs) {
            String label = switch (tab) {
                case TAB_ALL -> Component.m_237115_("rolecraft.announce.gui.tab_all").getString();
                case TAB_NO_CITY -> Component.m_237115_("rolecraft.announce.gui.tab_no_city").getString();
                default -> tab;
            };
            // Width is the label width plus 14, at least 48, capped at the inner width; with leftW
            // 180 a 20px label gets 48 and a 200px label gets 164.
            int w = Math.min(maxRight - (this.leftX + 8), Math.max(48, this.f_96547_.m_92895_(label) + 14));
            if (x + w > maxRight) {
                x = this.leftX + 8;
                y += 22;
            }
            this.tabRects.add(new TabRect(tab, label, x, y, w, 18));
            x += w + 4;
        }

        // tabRects always holds at least the two sentinel tabs here, so the empty branch is only a
        // fallback.
        this.playerListY = this.tabRects.isEmpty() ? this.leftY + 28 : this.tabRects.get(this.tabRects.size() - 1).y + 26;
        this.playerListH = (this.leftY + this.leftH - 38) - this.playerListY;
    }

    /**
     * Returns allPlayers itself for the All tab, and players whose city is null or blank for the
     * No city tab. Any other tab gets an exact, case-sensitive match on the city name.
     */
    private List<OpenAnnouncementComposerPacket.PlayerEntry> filteredPlayers() {
        if (TAB_ALL.equals(this.activeTab)) {
            return this.allPlayers;
        }
        if (TAB_NO_CITY.equals(this.activeTab)) {
            return this.allPlayers.stream()
                    .filter(p -> p.cityName == null || p.cityName.isBlank())
                    .toList();
        }
        return this.allPlayers.stream()
                .filter(p -> this.activeTab.equals(p.cityName))
                .toList();
    }

    /**
     * Sends a copy of the selected UUIDs, the raw title and subtitle, the RGB color without alpha,
     * the duration in ticks and the sound id, which may be "none". The screen stays open
     * afterwards.
     */
    private void sendAnnouncement() {
        ModNetwork.CHANNEL.sendToServer(new SendAnnouncementPacket(
                new ArrayList<>(this.selectedPlayers),
                this.titleBox.m_94155_(),
                this.subtitleBox.m_94155_(),
                this.selectedColor,
                DURATION_OPTIONS[this.durationIndex].ticks(),
                SOUND_OPTIONS[this.soundIndex].id()
        ));
    }

    /**
     * Plays the chosen sound locally as a preview. It returns without a sound for the none option,
     * when f_91074_ is null, when parsing gives null, or when the registry has no such sound.
     */
    private void playSelectedSound() {
        SoundOption option = SOUND_OPTIONS[this.soundIndex];
        if ("none".equalsIgnoreCase(option.id())) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        ResourceLocation id = ResourceLocation.m_135820_(option.id());
        if (id == null) return;

        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(id);
        if (sound == null) return;

        mc.f_91074_.m_5496_(sound, 1.0F, 1.0F);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(g);

        g.m_280509_(8, 12, this.f_96543_ - 8, this.f_96544_ - 8, 0xD0141820);
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 16, 0xFFFFFF);

        renderLeftPanel(g, mouseX, mouseY);
        renderRightPanel(g);

        // Sending needs at least one recipient and a non-blank title or subtitle.
        this.sendButton.f_93623_ = !this.selectedPlayers.isEmpty() && (!this.titleBox.m_94155_().isBlank() || !this.subtitleBox.m_94155_().isBlank());

        this.previewSoundButton.f_93623_ = !"none".equalsIgnoreCase(SOUND_OPTIONS[this.soundIndex].id());

        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    private void renderLeftPanel(GuiGraphics g, int mouseX, int mouseY) {
        g.m_280509_(this.leftX, this.leftY, this.leftX + this.leftW, this.leftY + this.leftH, 0xB0202430);
        g.m_280509_(this.leftX, this.leftY, this.leftX + this.leftW, this.leftY + 18, 0xB0384259);
        g.m_280056_(this.f_96547_, Component.m_237115_("rolecraft.announce.gui.recipients").getString(), this.leftX + 8, this.leftY + 5, 0xFFFFFF, false);

        for (TabRect tab : this.tabRects) {
            boolean active = tab.key.equals(this.activeTab);
            int bg = active ? 0xFF6C8AE4 : 0x80404A66;
            g.m_280509_(tab.x, tab.y, tab.x + tab.w, tab.y + tab.h, bg);
            g.m_280137_(this.f_96547_, tab.label, tab.x + tab.w / 2, tab.y + 5, 0xFFFFFF);
        }

        List<OpenAnnouncementComposerPacket.PlayerEntry> filtered = filteredPlayers();
        // At least one row counts as visible even when the list area is shorter than a row. Scroll
        // is clamped here on every frame; for example, 12 players with 8 visible rows allow a
        // scroll from 0 to 4.
        int maxVisible = Math.max(1, this.playerListH / ROW_HEIGHT);
        int maxScroll = Math.max(0, filtered.size() - maxVisible);
        this.playerScroll = Math.max(0, Math.min(this.playerScroll, maxScroll));

        g.m_280509_(this.leftX + 6, this.playerListY, this.leftX + this.leftW - 6, this.playerListY + this.playerListH, 0x70202836);
        for (int i = 0; i < maxVisible && (i + this.playerScroll) < filtered.size(); i++) {
            OpenAnnouncementComposerPacket.PlayerEntry p = filtered.get(i + this.playerScroll);
            int y = this.playerListY + i * ROW_HEIGHT;
            boolean selected = this.selectedPlayers.contains(p.uuid);
            int rowColor = selected ? 0x904C9A58 : 0x40262C3B;
            g.m_280509_(this.leftX + 8, y, this.leftX + this.leftW - 8, y + ROW_HEIGHT - 2, rowColor);

            g.m_280509_(this.leftX + 12, y + 4, this.leftX + 22, y + 14, 0xFF101318);
            if (selected) {
                g.m_280509_(this.leftX + 14, y + 6, this.leftX + 20, y + 12, 0xFF7CFF91);
            }

            g.m_280056_(this.f_96547_, p.name, this.leftX + 28, y + 5, 0xFFFFFF, false);
            if (p.cityName != null && !p.cityName.isBlank()) {
                // The city name is right-aligned 12px inside the panel edge.
                g.m_280056_(this.f_96547_, p.cityName, this.leftX + this.leftW - 12 - this.f_96547_.m_92895_(p.cityName), y + 5, 0xB0B8D0, false);
            }
        }

        String selectedText = Component.m_237110_("rolecraft.announce.gui.selected_count", this.selectedPlayers.size()).getString();
        g.m_280056_(this.f_96547_, selectedText, this.leftX + 8, this.leftY + this.leftH - 34, 0xD8DDEB, false);
    }

    private void renderRightPanel(GuiGraphics g) {
        g.m_280509_(this.rightX, this.rightY, this.rightX + this.rightW, this.rightY + this.rightH, 0xB0202430);
        g.m_280509_(this.rightX, this.rightY, this.rightX + this.rightW, this.rightY + 18, 0xB0384259);
        g.m_280056_(this.f_96547_, Component.m_237115_("rolecraft.announce.gui.preview").getString(), this.rightX + 8, this.rightY + 5, 0xFFFFFF, false);

        g.m_280056_(this.f_96547_, Component.m_237115_("rolecraft.announce.gui.title_label").getString(), this.rightX + 12, this.rightY + 18, 0xC8D0E8, false);
        g.m_280056_(this.f_96547_, Component.m_237115_("rolecraft.announce.gui.subtitle_label").getString(), this.rightX + 12, this.rightY + 46, 0xC8D0E8, false);

        g.m_280056_(this.f_96547_, Component.m_237115_("rolecraft.announce.gui.color").getString(), this.rightX + 242, this.rightY + 88, 0xC8D0E8, false);
        int colorX = this.rightX + 282;
        for (int i = 0; i < COLOR_OPTIONS.length; i++) {
            int x = colorX + i * 18;
            int y = this.rightY + 84;
            g.m_280509_(x, y, x + 14, y + 14, 0xFF101318);
            // The options store RGB only, so OR-ing in full alpha makes the swatch opaque.
            g.m_280509_(x + 2, y + 2, x + 12, y + 12, 0xFF000000 | COLOR_OPTIONS[i].color());
            // A 1px white frame marks the swatch whose color equals selectedColor.
            if (this.selectedColor == COLOR_OPTIONS[i].color()) {
                g.m_280509_(x - 1, y - 1, x + 15, y, 0xFFFFFFFF);
                g.m_280509_(x - 1, y + 14, x + 15, y + 15, 0xFFFFFFFF);
                g.m_280509_(x - 1, y, x, y + 14, 0xFFFFFFFF);
                g.m_280509_(x + 14, y, x + 15, y + 14, 0xFFFFFFFF);
            }
        }

        int previewX = this.rightX + 12;
        int previewY = this.rightY + 112;
        int previewW = this.rightW - 24;
        int previewH = this.rightH - 148;

        g.m_280509_(previewX, previewY, previewX + previewW, previewY + previewH, 0x60101822);
        g.m_280509_(previewX + 1, previewY + 1, previewX + previewW - 1, previewY + previewH - 1, 0xA0121520);

        // The preview is centered horizontally, placed a third of the way down the box and limited
        // to 90% of its width, at full alpha 1.0f.
        ClientCenterAnnouncementOverlay.renderAnnouncement(
                g,
                this.f_96547_,
                previewX + previewW / 2,
                previewY + previewH / 3,
                (int) (previewW * 0.9f),
                Component.m_237113_(this.titleBox.m_94155_().isBlank() ? Component.m_237115_("rolecraft.announce.gui.title_hint").getString() : this.titleBox.m_94155_()),
                Component.m_237113_(this.subtitleBox.m_94155_().isBlank() ? Component.m_237115_("rolecraft.announce.gui.subtitle_hint").getString() : this.subtitleBox.m_94155_()),
                this.selectedColor,
                1.0f
        );
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (TabRect tab : this.tabRects) {
            if (tab.contains(mouseX, mouseY)) {
                this.activeTab = tab.key;
                this.playerScroll = 0;
                return true;
            }
        }

        // Must match the swatch geometry in renderRightPanel.
        int colorX = this.rightX + 282;
        for (int i = 0; i < COLOR_OPTIONS.length; i++) {
            int x = colorX + i * 18;
            int y = this.rightY + 84;
            if (mouseX >= x && mouseX <= x + 14 && mouseY >= y && mouseY <= y + 14) {
                this.selectedColor = COLOR_OPTIONS[i].color();
                return true;
            }
        }

        List<OpenAnnouncementComposerPacket.PlayerEntry> filtered = filteredPlayers();
        int maxVisible = Math.max(1, this.playerListH / ROW_HEIGHT);
        // Row hit areas mirror the drawn rows, and the 2px gap between rows belongs to no row.
        for (int i = 0; i < maxVisible && (i + this.playerScroll) < filtered.size(); i++) {
            int y = this.playerListY + i * ROW_HEIGHT;
            if (mouseX >= this.leftX + 8 && mouseX <= this.leftX + this.leftW - 8 && mouseY >= y && mouseY <= y + ROW_HEIGHT - 2) {
                UUID id = filtered.get(i + this.playerScroll).uuid;
                // Set.add returns false when the UUID is already present, so a click toggles the
                // player.
                if (!this.selectedPlayers.add(id)) {
                    this.selectedPlayers.remove(id);
                }
                return true;
            }
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (mouseX >= this.leftX + 6 && mouseX <= this.leftX + this.leftW - 6 && mouseY >= this.playerListY && mouseY <= this.playerListY + this.playerListH) {
            this.playerScroll += delta > 0 ? -1 : 1;
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    private record SoundOption(String id, String label) {
    }

    private record DurationOption(int ticks, String label) {
    }

    private record ColorOption(int color, String label) {
    }

    private record TabRect(String key, String label, int x, int y, int w, int h) {
        private boolean contains(double mouseX, double mouseY) {
            // Inclusive on all edges; tabs sit 4px apart, so neighboring rectangles never share a
            // point.
            return mouseX >= this.x && mouseX <= this.x + this.w && mouseY >= this.y && mouseY <= this.y + this.h;
        }
    }
}
