package org.example.roleplay.rolecraft.client;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.example.roleplay.rolecraft.config.PermissionConfig;
import org.example.roleplay.rolecraft.network.AdminChangeRolePacket;
import org.example.roleplay.rolecraft.network.AdminPlayerActionPacket;
import org.example.roleplay.rolecraft.network.AdminPlayerActionPacket.Action;
import org.example.roleplay.rolecraft.network.AdminPlayerDataPacket.PlayerDTO;
import org.example.roleplay.rolecraft.network.AdminPlayerDataPacket.PlotDTO;
import org.example.roleplay.rolecraft.network.AdminUpdateStatPacket;
import org.example.roleplay.rolecraft.network.CapturePlayerScreenshotPacket;
import org.example.roleplay.rolecraft.network.ModNetwork;
import org.example.roleplay.rolecraft.role.JobType;
import org.example.roleplay.rolecraft.role.RoleType;

public class AdminScreen extends Screen {

    private static final int ROW = 22;
    private static final String[] STAT_ROLES = {"GLOBAL", "CIVIL", "LUMBERJACK", "MINER", "BLACKSMITH", "FARMER"};

    private List<PlayerDTO> players = new ArrayList<>();
    private final List<String> statLines = new ArrayList<>();
    private String selectedName = "";
    private int page = 0;
    private String statRole = "GLOBAL";
    private AdminUpdateStatPacket.Type statType = AdminUpdateStatPacket.Type.XP;

    private EditBox minutesBox;
    private EditBox levelBox;
    private EditBox statKeyBox;
    private EditBox statValueBox;
    private CycleButton<RoleType> roleButton;
    private CycleButton<JobType> jobButton;

    public AdminScreen() {
        super(Component.m_237115_("rolecraft.admin.title"));
        loadPlayers();
        refreshStats();
    }

    public List<PlayerDTO> getAllPlayers() {
        return players;
    }

    public void refreshPlayers() {
        loadPlayers();
        rebuild();
    }

    public void refreshStats() {
        statLines.clear();
        PermissionConfig.RoleStats stats = PermissionConfig.get().roleStats.get(statRole);
        if (stats == null) return;
        new TreeMap<>(stats.xpValues).forEach((k, v) -> statLines.add("[XP] " + k + " = " + v));
        new TreeMap<>(stats.modifiers).forEach((k, v) -> statLines.add("[Mod] " + k + " = " + v));
    }

    private void loadPlayers() {
        players = new ArrayList<>(ClientPacketHandlers.getAdminPlayers());
        players.sort(Comparator.comparing((PlayerDTO p) -> !p.online).thenComparing(p -> p.name, String.CASE_INSENSITIVE_ORDER));
    }

    private void rebuild() {
        if (this.f_96541_ != null) this.m_6575_(this.f_96541_, this.f_96543_, this.f_96544_);
    }

    private PlayerDTO selected() {
        return players.stream().filter(p -> p.name.equalsIgnoreCase(selectedName)).findFirst().orElse(null);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        String minutes = minutesBox != null ? minutesBox.m_94155_() : "60";
        String statKey = statKeyBox != null ? statKeyBox.m_94155_() : "";
        String statValue = statValueBox != null ? statValueBox.m_94155_() : "";

        int rows = Math.max(1, (this.f_96544_ - 54) / ROW);
        page = Math.max(0, Math.min(page, (players.size() - 1) / rows));
        for (int i = page * rows; i < Math.min(players.size(), (page + 1) * rows); i++) {
            PlayerDTO p = players.get(i);
            Button b = this.m_142416_(Button.m_253074_(Component.m_237113_(p.name).m_130940_(p.online ? ChatFormatting.WHITE : ChatFormatting.GRAY), btn -> {
                selectedName = p.name;
                rebuild();
            }).m_252987_(10, 24 + (i - page * rows) * ROW, 110, 20).m_253136_());
            b.f_93623_ = !p.name.equalsIgnoreCase(selectedName);
        }
        int bottom = this.f_96544_ - 24;
        button("rolecraft.gui.arrow.left", 10, bottom, 26, b -> { page--; rebuild(); }).f_93623_ = page > 0;
        button("rolecraft.gui.arrow.right", 40, bottom, 26, b -> { page++; rebuild(); }).f_93623_ = (page + 1) * rows < players.size();
        button("rolecraft.admin.items_global", 130, bottom, 100, b -> this.f_96541_.m_91152_(new ItemSearchScreen(this, "GLOBAL", "")));
        button("rolecraft.screen.level.close", this.f_96543_ - 110, bottom, 100, b -> this.m_7379_());

        int x = this.f_96543_ - 214;
        int y = 24;
        this.m_142416_(CycleButton.m_168894_(AdminScreen::statRoleLabel)
                .m_168961_(STAT_ROLES)
                .m_168948_(statRole)
                .m_168936_(x, y + 168, 100, 20, Component.m_237115_("rolecraft.admin.stat.role"), (b, v) -> {
                    statRole = v;
                    refreshStats();
                }));
        this.m_142416_(CycleButton.m_168894_((AdminUpdateStatPacket.Type t) -> label("rolecraft.admin.stat.", t.name()))
                .m_168961_(AdminUpdateStatPacket.Type.values())
                .m_168948_(statType)
                .m_168936_(x + 104, y + 168, 100, 20, Component.m_237115_("rolecraft.admin.stat.type"), (b, v) -> statType = v));
        statKeyBox = box(x, y + 190, "rolecraft.admin.stat.key", statKey);
        statValueBox = box(x + 104, y + 190, "rolecraft.admin.stat.value", statValue);
        button("rolecraft.admin.stat.send", x, y + 212, 100, b -> sendStat());

        PlayerDTO p = selected();
        if (p == null) return;
        String name = p.name;
        button(p.frozen ? "rolecraft.admin.unfreeze" : "rolecraft.admin.freeze", x, y, 100,
                b -> send(new AdminPlayerActionPacket(name, p.frozen ? Action.UNFREEZE : Action.FREEZE)));
        button("rolecraft.admin.screenshot", x + 104, y, 100, b -> send(new CapturePlayerScreenshotPacket(name))).f_93623_ = p.online;
        button("rolecraft.admin.antitroll_on", x, y + 22, 100, b -> send(new AdminPlayerActionPacket(name, Action.ANTI_TROLL_ON)));
        button("rolecraft.admin.antitroll_off", x + 104, y + 22, 100, b -> send(new AdminPlayerActionPacket(name, Action.ANTI_TROLL_OFF)));
        minutesBox = box(x, y + 44, "rolecraft.admin.minutes", minutes);
        button("rolecraft.admin.antitroll_timed", x + 104, y + 44, 100, b -> {
            long mins = parse(minutesBox.m_94155_(), 0);
            if (mins > 0) send(new AdminPlayerActionPacket(name, Action.ANTI_TROLL_TIMED, mins * 60_000L));
        });
        roleButton = this.m_142416_(CycleButton.m_168894_((RoleType r) -> label("rolecraft.role.", r.name()))
                .m_168961_(RoleType.values())
                .m_168948_(RoleType.fromString(p.role))
                .m_168936_(x, y + 66, 204, 20, Component.m_237115_("rolecraft.admin.role"), (b, v) -> {}));
        jobButton = this.m_142416_(CycleButton.m_168894_((JobType j) -> label("rolecraft.job.", j.name()))
                .m_168961_(JobType.values())
                .m_168948_(JobType.fromString(p.job))
                .m_168936_(x, y + 88, 204, 20, Component.m_237115_("rolecraft.admin.job"), (b, v) -> {}));
        levelBox = box(x, y + 110, "rolecraft.admin.level", String.valueOf(p.level));
        button("rolecraft.admin.apply_role", x + 104, y + 110, 100, b -> send(new AdminChangeRolePacket(name,
                roleButton.m_168883_().name(), jobButton.m_168883_().name(), (int) parse(levelBox.m_94155_(), p.level))));
        button("rolecraft.admin.items_player", x, y + 132, 204, b -> this.f_96541_.m_91152_(new ItemSearchScreen(this, "PLAYER", name)));
    }

    private Button button(String key, int x, int y, int w, Button.OnPress onPress) {
        return this.m_142416_(Button.m_253074_(Component.m_237115_(key), onPress).m_252987_(x, y, w, 20).m_253136_());
    }

    private EditBox box(int x, int y, String key, String value) {
        EditBox box = new EditBox(this.f_96547_, x, y, 100, 20, Component.m_237115_(key));
        box.m_94199_(64);
        box.m_257771_(Component.m_237115_(key));
        box.m_94144_(value);
        return this.m_142416_(box);
    }

    private static Component statRoleLabel(String role) {
        return "GLOBAL".equals(role) ? label("rolecraft.context.", role) : label("rolecraft.role.", role);
    }

    private static Component label(String prefix, String name) {
        return Component.m_237115_(prefix + name.toLowerCase(Locale.ROOT));
    }

    private static long parse(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private void send(Object msg) {
        ModNetwork.CHANNEL.sendToServer(msg);
    }

    private void sendStat() {
        String key = statKeyBox.m_94155_().trim();
        try {
            double value = Double.parseDouble(statValueBox.m_94155_().trim());
            if (!key.isEmpty()) send(new AdminUpdateStatPacket(statRole, statType, key, value));
        } catch (NumberFormatException ignored) {
        }
    }

    private List<Component> details() {
        List<Component> lines = new ArrayList<>();
        PlayerDTO p = selected();
        if (p == null) {
            lines.add(Component.m_237115_(players.isEmpty() ? "rolecraft.admin.no_players" : "rolecraft.admin.no_selection"));
            return lines;
        }
        lines.add(tr("rolecraft.admin.info.name", p.name, p.fullName.isBlank() ? "-" : p.fullName));
        lines.add(tr("rolecraft.admin.info.uuid", String.valueOf(p.uuid)));
        lines.add(p.online ? Component.m_237115_("rolecraft.admin.info.online")
                : tr("rolecraft.admin.info.offline", p.lastSeen <= 0 ? "-" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(p.lastSeen))));
        lines.add(tr("rolecraft.admin.info.role",
                label("rolecraft.role.", RoleType.fromString(p.role).name()), label("rolecraft.job.", JobType.fromString(p.job).name())));
        lines.add(tr("rolecraft.admin.info.level", p.level, p.xp));
        lines.add(tr("rolecraft.admin.info.status", yesNo(p.frozen), yesNo(p.antiTroll)));
        lines.add(tr("rolecraft.admin.info.rank", yesNo(p.isOp), yesNo(p.isModerator)));
        lines.add(tr("rolecraft.admin.info.city", p.cityName.isBlank() ? "-" : p.cityName));
        lines.add(tr("rolecraft.admin.info.members", p.cityMembers.isEmpty() ? "-" : String.join(", ", p.cityMembers)));
        lines.add(tr("rolecraft.admin.info.plots", p.plots.size()));
        for (PlotDTO plot : p.plots) {
            lines.add(Component.m_237113_("- " + plot.label + " (" + plot.coords + ")"));
        }
        return lines;
    }

    private static Component tr(String key, Object... args) {
        return Component.m_237110_(key, args);
    }

    private static Component yesNo(boolean b) {
        return Component.m_237115_(b ? "rolecraft.admin.yes" : "rolecraft.admin.no");
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(g);
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 8, 0xFFFFFF);

        int y = 24;
        for (Component line : details()) {
            if (y > this.f_96544_ - 40) break;
            g.m_280614_(this.f_96547_, line, 130, y, 0xFFFFFF, false);
            y += 11;
        }

        int x = this.f_96543_ - 214;
        g.m_280614_(this.f_96547_, Component.m_237115_("rolecraft.admin.stats"), x, 24 + 157, 0xFFD966, false);
        y = 24 + 236;
        for (String line : statLines) {
            if (y > this.f_96544_ - 40) break;
            g.m_280056_(this.f_96547_, line, x, y, 0xC8D0E8, false);
            y += 10;
        }

        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
}
