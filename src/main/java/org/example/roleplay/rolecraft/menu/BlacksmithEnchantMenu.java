/*
 * Enchanting-table menu that only players with the BLACKSMITH role can use. On the server a button
 * click checks the unlocked tier, the energy and a per-row lapis requirement, and then schedules a
 * timed job through BlacksmithPower rather than enchanting at once. While the job runs, copies of
 * the input and lapis stacks are kept in lockedItem/lockedLapis, both slots show barrier
 * placeholders and item clicks are refused. performEnchant later puts the copies back and runs the
 * parent enchant, while closing the menu restores them and cancels the job. A static
 * position-to-player map lets callers reserve a table for one player at a time.
 */
package org.example.roleplay.rolecraft.menu;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.NetworkHooks;

import org.example.roleplay.rolecraft.blacksmith.BlacksmithPower;
import org.example.roleplay.rolecraft.capability.PlayerRoleProvider;
import org.example.roleplay.rolecraft.role.RoleType;

public class BlacksmithEnchantMenu extends EnchantmentMenu {

    // Tisch-Reservierungen: Position -> UUID des Spielers, der den Tisch offen hat
    private static final Map<BlockPos, UUID> OPEN_TABLE_LOCKS = new ConcurrentHashMap<>();

    /** Display-Slot-Werte: Anzahl benötigter Lapislazuli je Button (1..30). 0 = leer. */
    private final DataSlot lapisReq0 = DataSlot.m_39401_();
    private final DataSlot lapisReq1 = DataSlot.m_39401_();
    private final DataSlot lapisReq2 = DataSlot.m_39401_();

    /** Schutz gegen überflüssige Neuberechnungen (seed-basiert) */
    private final int[] lastClue = new int[]{-2, -2, -2}, lastLevel = new int[]{0, 0, 0}, lastCost = new int[]{0, 0, 0};

    /**
     * Succeeds when the position is free or already held by this same player, so reopening your
     * own table works. The key stored is pos.m_7949_(), while lookups use pos directly.
     */
    public static boolean tryReserveTable(ServerPlayer sp, BlockPos pos) {
        if (sp == null || pos == null) return false;
        UUID cur = OPEN_TABLE_LOCKS.get(pos);
        if (cur != null && !cur.equals(sp.m_20148_())) return false;
        OPEN_TABLE_LOCKS.put(pos.m_7949_(), sp.m_20148_());
        return true;
    }

    /**
     * Removes the entry only when this player holds it, so closing a menu never frees a table
     * another player has reserved.
     */
    public static void releaseTable(ServerPlayer sp, BlockPos pos) {
        if (sp == null || pos == null) return;
        UUID cur = OPEN_TABLE_LOCKS.get(pos);
        if (cur != null && cur.equals(sp.m_20148_())) OPEN_TABLE_LOCKS.remove(pos);
    }

    /**
     * Highest row index the player may use, with -1 meaning none, synced to the client as a data
     * slot and computed in m_6199_.
     */
    private final DataSlot allowedRow =
            DataSlot.m_39401_();

    /* Working/Lock */
    private final BlockPos tablePos;
    /**
     * Set only when the inventory owner is a ServerPlayer, so it stays null on the client and the
     * server-only branches in m_6199_ are skipped there.
     */
    private ServerPlayer opener;

    /**
     * While true, button clicks, input and lapis slot clicks, and shift-clicks are all refused.
     */
    private boolean working = false;
    private int workingButton = -1;
    /**
     * Copies of the input and lapis stacks taken at click time, put back by performEnchant or by
     * closing the menu.
     */
    private ItemStack lockedItem = ItemStack.f_41583_;
    private ItemStack lockedLapis = ItemStack.f_41583_;

    /**
     * The four data slots are registered in a fixed order, and the client instance built by
     * fromNetwork registers them in the same order so synced values line up.
     */
    public BlacksmithEnchantMenu(int id, Inventory inv, ContainerLevelAccess access, BlockPos pos) {
        super(id, inv, access);
        this.tablePos = pos;

        // DataSlots registrieren (inkl. Lapis-Bedarf-Slots)
        this.m_38895_(this.allowedRow);
        this.m_38895_(this.lapisReq0);
        this.m_38895_(this.lapisReq1);
        this.m_38895_(this.lapisReq2);
        this.allowedRow.m_6422_(-1);

        if (inv.f_35978_ instanceof ServerPlayer sp) this.opener = sp;
    }

    /**
     * Reads the table position that open wrote into the buffer and builds the client-side copy of
     * the menu.
     */
    public static BlacksmithEnchantMenu fromNetwork(int id, Inventory inv, FriendlyByteBuf buf) {
        BlockPos pos = buf.m_130135_();
        return new BlacksmithEnchantMenu(id, inv, ContainerLevelAccess.m_39289_(inv.f_35978_.m_9236_(), pos), pos);
    }

    /**
     * Opens the menu and sends tablePos to the client, but does not reserve the table itself.
     */
    public static void open(ServerPlayer sp, BlockPos tablePos) {
        NetworkHooks.openScreen(sp, new SimpleMenuProvider(
                (i, inv, p) -> new BlacksmithEnchantMenu(i, inv,
                        ContainerLevelAccess.m_39289_(sp.m_9236_(), tablePos), tablePos),
                Component.m_237115_("container.enchant")
        ), buf -> buf.m_130064_(tablePos));
    }

    /** -1..2 erlaubte Reihe (serverseitig gesetzt) */
    public int getAllowedRow() { return this.allowedRow.m_6501_(); }

    @Override public MenuType<?> m_6772_() { return ModMenus.BLACKSMITH_ENCHANT_MENU.get(); }

    /** Clicks auf Buttons: nur server-validiert */
    @Override
    public boolean m_6366_(Player player, int id) {
        // Checks run in a fixed order (role, busy, bounds, tier, empty row, energy, lapis), and
        // each failure returns false before anything changes.
        if (!(player instanceof ServerPlayer sp)) return false; // nur serverseitig

        RoleType role = getRole(sp);
        if (role != RoleType.BLACKSMITH) return false;

        if (this.working) return false; // Busy lock: Buttons deaktivieren

        if (id < 0 || id >= this.f_39446_.length) return false;

        // The tier is the number of unlocked rows, so tier 2 allows ids 0 and 1, and tier 0
        // refuses every row with a message.
        final int unlockedRows = org.example.roleplay.rolecraft.util.RoleLevelPerks
                .blacksmithEnchantTier(getRoleLevel(sp)); // 0,1,2,3
        if (unlockedRows <= 0) { // Level 10 noch nicht erreicht -> gar nichts freigeschaltet
            sp.m_5661_(Component.m_237115_("rolecraft.blacksmith.enchant.need_lvl10"), true);
            return false;
        }
        if (id >= unlockedRows) return false;


        // Klick auf leere/invalid
        int cost = this.f_39446_[id];
        // A cost of 0 means the row is empty or was blanked in m_6199_ because it lies above
        // allowedRow.
        if (cost <= 0) return false;

        // Energie-Check (30/60/90)
        int energy = energyForRow(id);
        if (!BlacksmithPower.has(sp, energy)) {
            sp.m_5661_(Component.m_237115_("rolecraft.blacksmith.power.need_power"), true);
            return false;
        }

        // Lapis prüfen (deterministisch gleich zur Anzeige)
        ItemStack lapis = this.m_38853_(1).m_7993_();
        // Example: row 1 needs 8 and the lapis slot holds 5, so the message carries req 8 and
        // missing 3; if the slot holds some other item, missing is 8.
        int req = Math.max(1, getLapisRequired(id));
        if (!(lapis.m_150930_(Items.f_42534_) && lapis.m_41613_() >= req)) {
            int missing = Math.max(0, req - (lapis.m_150930_(Items.f_42534_) ? lapis.m_41613_() : 0));
            sp.m_5661_(Component.m_237110_("rolecraft.blacksmith.enchant.need_lapis", req, missing), true);
            return false;
        }

        // Dauer: 15/20/30s
        int seconds = (id == 0 ? 15 : (id == 1 ? 20 : 30));
        // Row 0 gives 15 × 20 = 300 ticks.
        int ticks = seconds * 20;

        // If scheduling is refused, nothing is locked and the slots keep their items.
        boolean scheduled = BlacksmithPower.scheduleEnchant(sp, id, ticks);
        if (!scheduled) return false;

        // Lock + Barrier
        this.working = true;
        this.workingButton = id;
        // The copies must be taken before updateWorkingBarrier overwrites both slots, or the real
        // items would be lost.
        this.lockedItem = this.m_38853_(0).m_7993_().m_41777_();
        this.lockedLapis = this.m_38853_(1).m_7993_().m_41777_();

        // Rounds ticks up to whole seconds, so 300 ticks gives 15.
        this.updateWorkingBarrier(sp, (ticks + 19) / 20);
        sp.m_5661_(Component.m_237115_("rolecraft.blacksmith.enchant.working"), true);
        return true;
    }

    @Override
    public void m_6199_(Container container) {
        // The parent update runs even while working, but the early return keeps the lapis
        // requirements and allowedRow unchanged during a job.
        super.m_6199_(container);
        if (this.working) return;

        // Lapis-Bedarf serverseitig aktualisieren je Input-Änderung
        if (this.opener != null && !this.opener.m_9236_().f_46443_) {
            for (int i = 0; i < 3; i++) {
                if (this.f_39446_[i] > 0) {
                    // Seed inkl. sich veränderter Inputs
                    var slot = lapisSlot(i);
                    // Compares this row's clue, level and cost with the values cached the last
                    // time the requirement was written.
                    boolean dataChanged = (this.f_39447_[i] != lastClue[i])
                            || (this.f_39448_[i] != lastLevel[i])
                            || (this.f_39446_[i] != lastCost[i]);
                    // The first call for a new input item may also write a seed tag onto that
                    // item.
                    int newReq = computeLapisReq(i);
                    if (slot.m_6501_() != newReq || dataChanged) {
                        slot.m_6422_(newReq);
                        lastClue[i] = this.f_39447_[i];
                        lastLevel[i] = this.f_39448_[i];
                        lastCost[i] = this.f_39446_[i];
                        this.m_38946_();
                    }
                } else {
                    // Empty rows clear their display value and reset the cache; the clue sentinel
                    // -2 differs from any real clue, including -1.
                    lapisSlot(i).m_6422_(0);
                    lastClue[i] = -2;
                    lastLevel[i] = 0;
                    lastCost[i] = 0;
                    this.m_38946_();
                }
            }
        }

        // Erlaubte Reihe: Minimum aus Energie- und Level-Freischaltung
        if (this.opener != null) {
            int energy = BlacksmithPower.get(this.opener);
            int energyAllowed = computeAllowedByEnergy(energy);
            int byLevel = org.example.roleplay.rolecraft.util.RoleLevelPerks
                    .blacksmithEnchantTier(getRoleLevel(opener)) - 1; // -1..2
            // Example: energy 70 with all three rows filled gives energyAllowed 1, tier 3 gives
            // byLevel 2, so allowedRow becomes 1.
            this.allowedRow.m_6422_(Math.min(energyAllowed, byLevel));
        }

        int allowed = this.allowedRow.m_6501_();
        for (int i = 0; i < 3; i++) {
            // Nur oberhalb des erlaubten Limits sperren.
            if (i > allowed) {
                // Rows above the limit get cost 0 and clues -1, so they appear disabled and
                // m_6366_ rejects them.
                this.f_39446_[i] = 0; this.f_39447_[i] = -1; this.f_39448_[i] = -1;
            }
        }
    }

    // Container bleibt nur gültig, wenn Rolle korrekt
    @Override
    public boolean m_6875_(Player player) {
        // Only the server knows the role, so a player who loses the role while the menu is open
        // fails the validity check.
        if (player instanceof ServerPlayer sp) {
            RoleType role = getRole(sp);
            if (role != RoleType.BLACKSMITH) return false;
            return super.m_6875_(player);
        }
        return super.m_6875_(player); // clientseitig nur Vanilla-Prüfung
    }

    // Klicks auf Input/Lapis während der Arbeit blocken
    @Override
    public void m_150399_(int slotId, int button, ClickType click, Player player) {
        // Slots 0 and 1 are the input and lapis slots of the parent menu; other slots keep working
        // during a job.
        if (this.working && slotId >= 0 && slotId < 2) return; // Input/Lapis gesperrt
        super.m_150399_(slotId, button, click, player);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        if (this.working) return ItemStack.f_41583_; // Shift-Klick deaktiviert
        return super.m_7648_(player, index);
    }

    @Override
    public void m_6877_(Player player) {
        // Beim Schließen: VOLLS­TÄNDIGEN Zustand für den Spieler zurückschreiben & Reservierung lösen.
        if (player instanceof ServerPlayer sp) {
            // The locked items are written back before super.m_6877_ runs, so the parent's close
            // handling sees the real items and not the barrier placeholders.
            if (working) {
                // Eingeloggte Items zurückschreiben
                this.m_38853_(0).m_5852_(lockedItem);
                this.m_38853_(1).m_5852_(lockedLapis);
                this.m_38946_();
                // Auftrag abbrechen + Flags zurücksetzen
                BlacksmithPower.cancelPending(sp);
                this.working = false;
                this.workingButton = -1;
                this.lockedItem = ItemStack.f_41583_;
                this.lockedLapis = ItemStack.f_41583_;
            }
            // Nur freigeben, wenn WIR der Owner sind
            releaseTable(sp, tablePos);
        }
        super.m_6877_(player);
    }

    /* ---------------------- Helpers ---------------------- */

    private static int getRoleLevel(ServerPlayer sp){
        // Mutable holder for the lambda; it stays 0 when the role capability is absent.
        java.util.concurrent.atomic.AtomicInteger lvl = new java.util.concurrent.atomic.AtomicInteger(0);
        PlayerRoleProvider.get(sp)
                .ifPresent(data -> lvl.set(data.getRoleLevel()));
        return lvl.get();
    }

    private static RoleType getRole(ServerPlayer sp) {
        // Array holder for the lambda; the default is NONE when the capability is absent.
        RoleType[] r = {RoleType.NONE};
        PlayerRoleProvider.get(sp).ifPresent(data -> r[0] = data.getRole());
        return r[0];
    }

    /**
     * Any row other than 0 or 1 maps to 90.
     */
    private static int energyForRow(int row) { return (row == 0 ? 30 : (row == 1 ? 60 : 90)); }

    /**
     * Returns the synced display value when it is set, and otherwise recomputes the same
     * deterministic value.
     */
    public int getLapisRequired(int row) {
        // immer Anzeigewert bevorzugen – deterministisch durch computeLapisReq()
        int shown = lapisSlot(row).m_6501_();
        int req = computeLapisReq(row);
        return shown > 0 ? shown : req;
    }

    /** Lapis-Intervall je Reihe: 1..5 / 5..15 / 15..30. */
    private static int minLapisForRow(int row) { return (row == 0 ? 1 : (row == 1 ? 5 : 15)); }
    private static int maxLapisForRow(int row) { return (row == 0 ? 5 : (row == 1 ? 15 : 30)); }

    private DataSlot lapisSlot(int row) {
        return switch (row) { case 0 -> this.lapisReq0; case 1 -> this.lapisReq1; default -> this.lapisReq2; };
    }

    /**
     * Example: row 1 covers 5..15, so range is 11 and the result is 5 + nextInt(11).
     */
    private int computeLapisReq(int row) {
        if (row < 0 || row >= 3) return 0;
        int cost = this.f_39446_[row];
        if (cost <= 0) return 0;

        // WICHTIG: Seed gegen Enchant-Reroll absichern:
        // Per-Item persistenter 'RolecraftLapisSeed' wird erzeugt/gehalten.
        long salt = 0L;
        try {
            var input = this.m_38853_(0).m_7993_();
            if (!input.m_41619_()) {
                var tag = input.m_41784_();
                final String KEY = "RolecraftLapisSeed";
                // A random long is created once per item and stored in its tag, so the same item
                // on the same table and row at the same cost always gets the same requirement,
                // even after reopening.
                if (!tag.m_128425_(KEY, 4)) { // 4 = Long-Tag
                    long rnd = (this.opener != null) ? this.opener.m_217043_().m_188505_()
                            : new java.util.Random().nextLong();
                    tag.m_128356_(KEY, rnd);
                    // zurückschreiben, damit der Seed am Item bleibt
                    this.m_38853_(0).m_5852_(input);
                }
                salt = tag.m_128454_(KEY);
            }
        } catch (Throwable ignored) {}

        int min = minLapisForRow(row), max = maxLapisForRow(row);
        int range = max - min + 1;

        // Deterministisch je (Tisch, Button, geklickter Cost, per-Item-Salt)
        long seed = tablePos.m_121878_() ^ (row * 31L) ^ ((long) cost * 131071L) ^ salt;
        var rng = new java.util.Random(seed);
        return min + rng.nextInt(range);
    }

    /**
     * Returns the highest row with a nonzero cost whose energy need is met; with all rows filled,
     * energy 60 gives 1 and energy 20 gives -1.
     */
    private int computeAllowedByEnergy(int energy) {
        int allowed = -1;
        for (int i = 0; i < 3; i++) {
            int c = f_39446_[i];
            if (c > 0 && energy >= energyForRow(i)) allowed = Math.max(allowed, i);
        }
        return allowed;
    }

    /**
     * Unlike m_6199_, this sets allowedRow from energy alone without the level-tier cap.
     */
    public void recalcAllowedByEnergy(ServerPlayer sp) {
        int energy = BlacksmithPower.get(sp);
        this.allowedRow.m_6422_(computeAllowedByEnergy(energy));
    }

    /** Führt die geplante Verzauberung mit den gesperrten Items aus. */
    public void performEnchant(ServerPlayer sp, int id) {
        final int energy = energyForRow(id);
        // Computed before the slots are restored, so it comes from the display value while that is
        // still set.
        final int reqLapis = Math.max(1, getLapisRequired(id));

        // 1) Locked items reinlegen, Energie abziehen
        this.m_38853_(0).m_5852_(lockedItem);
        this.m_38853_(1).m_5852_(lockedLapis);
        this.m_38946_();
        final int cost = (id >= 0 && id < f_39446_.length) ? f_39446_[id] : 1; // read after the locked item is back: the barrier items reset the costs
        BlacksmithPower.consume(sp, energy);

        // 2) Levelkosten über Spieler „simulieren“
        int before = sp.f_36078_;
        sp.m_6749_(cost);
        try {
            // 3) Vanilla super.m_6366_() darf bedenkenlos ohne Require-Checks laufen (hatten wir schon gecheckt)
            super.m_6366_(sp, id);

            // 4) Ergebnis aus Slot 0 nehmen
            ItemStack result = this.m_38853_(0).m_7993_().m_41777_();
            if (!result.m_41619_()) {
                this.m_38853_(0).m_5852_(ItemStack.f_41583_);
                // Goes into the inventory if it fits, and is otherwise dropped.
                if (!sp.m_150109_().m_36054_(result)) sp.m_36176_(result, false);
            }

            // 5) Extra-Lapis nicht doppelt verbrauchen: Vanilla zieht 1/2/3 ab → Rest entfernen
            int vanilla = (id == 0 ? 1 : (id == 1 ? 2 : 3));
            // Example: row 1 needing 8 lapis, where the parent takes 2, removes 6 more; if fewer
            // than 6 remain, the lapis slot is emptied.
            int extra = Math.max(0, reqLapis - vanilla);
            if (extra > 0) {
                ItemStack s = this.m_38853_(1).m_7993_();
                if (s.m_150930_(Items.f_42534_) && s.m_41613_() >= extra) {
                    s.m_41774_(extra);
                    this.m_38853_(1).m_5852_(s);
                } else {
                    // sonst: Lapis-Slot komplett leeren
                    this.m_38853_(1).m_5852_(ItemStack.f_41583_);
                }
            }
        } finally {
            // 6) XP & Levelkosten „zurückbuchen“
            org.example.roleplay.rolecraft.util.BlacksmithXpUtil.award(sp,
                    org.example.roleplay.rolecraft.util.BlacksmithXpUtil.enchantXp(lockedItem, id, reqLapis, cost));
            sp.m_6749_(before - sp.f_36078_);

            // 7) Lock lösen
            this.working = false;
            this.workingButton = -1;
            this.lockedItem = ItemStack.f_41583_;
            this.lockedLapis = ItemStack.f_41583_;

            // Lapis-Anzeige zurücksetzen
            this.lapisReq0.m_6422_(0);
            this.lapisReq1.m_6422_(0);
            this.lapisReq2.m_6422_(0);
        }
    }

    /* ---------------------- Temporäre Textbarriere ---------------------- */

    public boolean isWorking() { return this.working; }
    public BlockPos getTablePos() { return tablePos; }

    /**
     * A barrier item renamed with a gray translatable text that carries the item name and the
     * seconds left.
     */
    private static ItemStack barrier(String itemName, int seconds) {
        ItemStack b = new ItemStack(Items.f_42127_); // Barrier
        b.m_41714_(Component.m_237110_("rolecraft.blacksmith.enchant.barrier", itemName, seconds)
                .m_130940_(ChatFormatting.GRAY));
        return b;
    }

    /**
     * Ersetzt Input- und Lapis-Slot während der Arbeit durch Barrier-Hinweise mit Restzeit.
     */
    public void updateWorkingBarrier(ServerPlayer sp, int secondsLeft) {
        // Does nothing unless a job is running, and writes the same placeholder into both the
        // input and lapis slots.
        if (!this.working) return;
        // Barrier-Hinweis wie im Schmiedemenü
        String item = this.lockedItem.m_41619_() ? "Item" : this.lockedItem.m_41786_().getString();
        this.m_38853_(0).m_5852_(barrier(item, secondsLeft));
        this.m_38853_(1).m_5852_(barrier(item, secondsLeft));
        this.m_38946_();
    }
}
