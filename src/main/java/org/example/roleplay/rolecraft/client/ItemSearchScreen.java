/*
 * Client screen for browsing every registered item, by creative tab or by text search, and setting
 * per-item use and craft permission states for one scope: global, a role, a job or a named player.
 * Each change goes to the server as an AdminActionPacket built from an action string, the scope
 * type from getContextType and the scope id from getContextId. Permission data comes back into the
 * shared PermissionConfig through updatePermissions, and the grid reads it again on every frame
 * for corner letters and tooltips. Clicks, box selection, scrolling and drawing all index
 * filteredItems starting at scrollOffset * cols. The widgets exist only after the setup override
 * has run, and most helpers read them, so they must not be called before that.
 */
package org.example.roleplay.rolecraft.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.roleplay.rolecraft.Rolecraft;
import org.example.roleplay.rolecraft.config.PermissionConfig;
import org.example.roleplay.rolecraft.network.AdminActionPacket;
import org.example.roleplay.rolecraft.network.AdminPlayerDataPacket;
import org.example.roleplay.rolecraft.network.ModNetwork;
import org.example.roleplay.rolecraft.role.JobType;
import org.example.roleplay.rolecraft.role.RoleType;

public class ItemSearchScreen extends Screen {

    /**
     * Scope choices for the context button. getContextType maps each one to the plural type string
     * used in packets and PermissionConfig.
     */
    private enum ContextType {
        GLOBAL, ROLE, JOB, PLAYER;

        @Override
        public String toString() {
            // Capitalises only the first letter, so GLOBAL becomes "Global".
            return name().charAt(0) + name().substring(1).toLowerCase(Locale.ROOT);
        }
    }

    private EditBox searchBox;
    private EditBox playerBox;
    private CycleButton<ContextType> contextButton;
    private CycleButton<RoleType> roleButton;
    private CycleButton<JobType> jobButton;

    // Multi-selection logic
    private Set<Item> selectedItems = new HashSet<>();
    /**
     * Snapshot field for selection taken before a drag; the handlers in this class neither read
     * nor write it.
     */
    private Set<Item> preDragSelection = new HashSet<>();
    /**
     * Anchor for shift-click range selection. It is stored as an Item rather than an index, so it
     * stays valid when filteredItems is rebuilt, as long as the item is still in the list.
     */
    private Item lastClickedItem;
    /**
     * Set by a shift- or ctrl-click on a slot and cleared on left release. While it is true,
     * pointer motion updates currentDragX and currentDragY.
     */
    private boolean isDragging = false;
    private double dragStartX, dragStartY;
    private double currentDragX, currentDragY;
    /**
     * Becomes true only once the pointer has moved more than 2 px from the drag start, so a plain
     * modifier-click never triggers box selection.
     */
    private boolean wasDragging = false; // Track if we moved at least a bit

    // Player auto-complete
    private List<String> playerSuggestions = new ArrayList<>();
    /**
     * Set by updatePlayerSuggestions when at least one name matched. The click handler and the
     * renderer read it to show and hit-test the name list under playerBox.
     */
    private boolean showPlayerSuggestions = false;

    // Tabs
    private List<CreativeModeTab> tabs = new ArrayList<>();
    /**
     * Index into tabs, not into the visible window. It is reset to 0 by loadTabItems when it runs
     * past the end.
     */
    private int selectedTabIndex = 0;
    /**
     * First tab shown in the six-slot strip. The right arrow caps it at tabs.size() -
     * VISIBLE_TABS, so with 10 tabs it stops at 4.
     */
    private int tabScrollOffset = 0;
    private static final int VISIBLE_TABS = 6;

    /**
     * Every registered item except the one excluded in loadAllItems, sorted by registry id. Text
     * search scans this list, not the current tab.
     */
    private List<Item> allItems = new ArrayList<>();
    /**
     * Items of the selected tab in display order, without duplicates. It is shown as-is when the
     * search text is blank.
     */
    private List<Item> currentTabItems = new ArrayList<>();
    /**
     * The list the grid actually shows. updateFilter replaces it with a new list instead of
     * changing it in place.
     */
    private List<Item> filteredItems = new ArrayList<>();

    /**
     * Counted in grid rows, not items, so the first visible index is scrollOffset * cols.
     */
    private int scrollOffset = 0;
    /**
     * Start-up values only. The setup override recomputes cols and rows from the screen size.
     */
    private int cols = 9;
    private int rows = 5;

    /**
     * Top-left corner of the panel. It is recomputed on each setup so the panel stays centred.
     */
    private int leftPos, topPos;
    private int imageWidth = 195;
    private int imageHeight = 136;
    /**
     * The top bar with back, tabs and reload sits 22 px above the panel's top edge.
     */
    private static final int TOP_BAR_Y_OFFSET = -22;
    private static final int BACK_BUTTON_W = 60;
    private static final int RELOAD_BUTTON_W = 86;
    private static final int TAB_STEP = 30;
    private static final int SLOT_SIZE = 18;
    private static final int SLOT_GAP = 3;
    /**
     * Pitch of one grid cell: an 18 px slot plus a 3 px gap, giving 21.
     */
    private static final int CELL_SIZE = SLOT_SIZE + SLOT_GAP;

    private ContextType currentContext = ContextType.GLOBAL;
    private String initialContextId = null;

    private Screen parent;

    /**
     * Y of the row that holds back, tab arrows, tabs and reload.
     */
    private int topBarY() {
        return topPos + TOP_BAR_Y_OFFSET;
    }

    /**
     * Right-aligns the reload button with the panel's right edge.
     */
    private int reloadButtonX() {
        return leftPos + imageWidth - RELOAD_BUTTON_W;
    }

    /**
     * Tries to place the six tabs just left of reload, but never closer than 35 px past the back
     * button. For example, with leftPos 20 and imageWidth 360: reload sits at 294, so preferred =
     * 294 - 25 - 180 = 89 and minX = 20 + 60 + 35 = 115, and the tabs start at 115.
     */
    private int tabStartX() {
        int minX = leftPos + BACK_BUTTON_W + 35;
        int preferred = reloadButtonX() - 25 - (VISIBLE_TABS * TAB_STEP);
        return Math.max(minX, preferred);
    }

    private int leftArrowX() {
        // The left arrow sits 22 px before the first tab, so its 20 px button leaves a 2 px gap.
        return tabStartX() - 22;
    }

    private int rightArrowX() {
        // The right arrow starts right after the six 30 px tab steps.
        return tabStartX() + (VISIBLE_TABS * TAB_STEP);
    }

    /**
     * Opens the screen for a given scope. contextTypeStr is matched case-insensitively against
     * ContextType names, and contextId is kept until setup can turn it into a widget value.
     */
    public ItemSearchScreen(Screen parent, String contextTypeStr, String contextId) {
        // Runs the no-argument constructor first, so items and tabs are loaded before the context
        // fields are set.
        this();
        this.parent = parent;

        if (contextTypeStr != null && !contextTypeStr.isEmpty()) {
            try {
                // An unknown type string falls back to GLOBAL instead of failing. A null or empty
                // string leaves the field's default, which is also GLOBAL.
                this.currentContext = ContextType.valueOf(contextTypeStr.toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                this.currentContext = ContextType.GLOBAL;
            }
        }

        if (contextId != null) {
            // Role, job or player name; parsed in init() once the widgets exist
            this.initialContextId = contextId;
        }
    }

    /**
     * Loads all items, collects the tabs to show and fills the first tab's list. Order matters:
     * tabs must be filled before loadTabItems, which returns early on an empty tab list.
     */
    public ItemSearchScreen() {
        super(Component.m_237115_("rolecraft.gui.item_manager.title"));
        loadAllItems();
        // Looks up one tab by its registry key so the filter below can drop it by identity.
        CreativeModeTab searchTab = BuiltInRegistries.f_279662_.m_6246_(CreativeModeTabs.f_256750_);
        BuiltInRegistries.f_279662_.m_123024_()
                // Skip tabs with empty titles
                .filter(tab -> tab.m_40786_().getString() != null && !tab.m_40786_().getString().isEmpty())
                .filter(tab -> tab != searchTab) // Exclude the search tab
                .forEach(tabs::add);
        // searchBox is still null here, so updateFilter gets an empty query and filteredItems
        // becomes a copy of the first tab's items.
        loadTabItems(); // Initial load
    }

    /**
     * Fills allItems once per screen instance. Sorting by registry id string gives search results
     * a stable order, for example all of one namespace's ids grouped alphabetically.
     */
    private void loadAllItems() {
        // Use all registered items from ForgeRegistries to ensure mod items are
        // included
        ForgeRegistries.ITEMS.getValues().stream()
                .filter(item -> item != null && item != Items.f_41852_)
                .sorted(Comparator.comparing(item -> {
                    ResourceLocation k = ForgeRegistries.ITEMS.getKey(item);
                    // Items with no registry key sort under the empty string, ahead of every real
                    // id.
                    return k == null ? "" : k.toString();
                }))
                .collect(java.util.stream.Collectors.toList())
                .forEach(allItems::add);
    }

    /**
     * Gate checked by setup, bulkAction, checkedAction and requestSync. It is false when there is
     * no client or no local player, and otherwise depends on the level check on the player.
     */
    private boolean canManagePermissionItems() {
        return f_96541_ != null && f_96541_.f_91074_ != null
                && f_96541_.f_91074_.m_20310_(2);
    }

    /**
     * Rebuilds currentTabItems for selectedTabIndex and then reapplies the current search text.
     * One tab is filled from the local player's inventory; every other tab is filled from its
     * display contents.
     */
    private void loadTabItems() {
        currentTabItems.clear();
        // Guards against a stale index when the tab list is shorter than the stored index.
        if (selectedTabIndex >= tabs.size())
            selectedTabIndex = 0;
        if (tabs.isEmpty())
            return;

        CreativeModeTab tab = tabs.get(selectedTabIndex);
        // Tab looked up by registry key and compared by identity. Only that tab gets the
        // inventory-based filling below.
        CreativeModeTab inventoryTab = BuiltInRegistries.f_279662_.m_6246_(CreativeModeTabs.f_257039_);

        if (tab == inventoryTab) {
            if (f_96541_ != null && f_96541_.f_91074_ != null) {
                // LinkedHashSet keeps the first-seen order across the three stack lists and drops
                // repeats, so an item stacked in several slots appears once.
                Set<Item> added = new LinkedHashSet<>();
                Inventory inv = f_96541_.f_91074_.m_150109_();
                for (ItemStack stack : inv.f_35974_) {
                    if (!stack.m_41619_())
                        added.add(stack.m_41720_());
                }
                for (ItemStack stack : inv.f_35975_) {
                    if (!stack.m_41619_())
                        added.add(stack.m_41720_());
                }
                for (ItemStack stack : inv.f_35976_) {
                    if (!stack.m_41619_())
                        added.add(stack.m_41720_());
                }
                // With no client or local player, this tab stays empty but the filter still runs.
                currentTabItems.addAll(added);
            }
            // Returns here so the inventory tab never reaches the display-contents path below.
            updateFilter(searchBox != null ? searchBox.m_94155_() : "");
            return;
        }

        // Builds the tab's display contents only when they are empty and a level is loaded.
        // Without a level, the tab simply shows nothing.
        if (tab.m_260957_().isEmpty() && Minecraft.m_91087_().f_91073_ != null) {
            try {
                Minecraft mc = Minecraft.m_91087_();
                // Display parameters come from the level and the client options, so the item set
                // can differ between worlds.
                tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(
                        mc.f_91073_.m_246046_(),
                        mc.f_91066_.m_257871_().m_231551_(),
                        mc.f_91073_.m_9598_()));
            } catch (Exception e) {
                // A failure is logged and the loop below runs on whatever contents the tab already
                // has, possibly none.
                Rolecraft.LOGGER.error("Failed to build tab contents for " + tab.m_40786_().getString(), e);
            }
        }

        // HashSet used only to skip repeats; the order is taken from the tab's own stack order via
        // currentTabItems.
        Set<Item> added = new HashSet<>();
        for (ItemStack s : tab.m_260957_()) {
            if (added.add(s.m_41720_()))
                currentTabItems.add(s.m_41720_());
        }
        updateFilter(searchBox != null ? searchBox.m_94155_() : "");
    }

    @Override
    protected void m_7856_() {
        // Sets up the layout and all widgets, then syncs. Users below the permission gate get a
        // message and are sent back to parent before any widget exists.
        super.m_7856_();

        if (!canManagePermissionItems()) {
            if (f_96541_ != null && f_96541_.f_91074_ != null) {
                f_96541_.f_91074_.m_5661_(Component.m_237115_("rolecraft.gui.item_manager.denied"),
                        true);
                f_96541_.m_91152_(parent);
            }
            return;
        }

        // Responsive dimensions
        imageWidth = Math.max(200, this.f_96543_ - 40);
        // The panel fills the screen minus margins, with floors of 200 x 150. For example, a 400 x
        // 300 screen gives 360 x 220.
        imageHeight = Math.max(150, this.f_96544_ - 80);

        this.leftPos = (this.f_96543_ - imageWidth) / 2;
        this.topPos = (this.f_96544_ - imageHeight) / 2;

        // Defaults used when no id was passed or the id does not parse.
        RoleType initRole = RoleType.NONE;
        JobType initJob = JobType.NONE;
        String initPlayer = "";

        if (initialContextId != null) {
            if (currentContext == ContextType.ROLE) {
                try {
                    // Unlike the context type, the id is matched case-sensitively against the enum
                    // names, so a lowercase role name falls back to NONE.
                    initRole = RoleType.valueOf(initialContextId);
                } catch (Exception e) {
                }
            } else if (currentContext == ContextType.JOB) {
                try {
                    initJob = JobType.valueOf(initialContextId);
                } catch (Exception e) {
                }
            } else if (currentContext == ContextType.PLAYER) {
                initPlayer = initialContextId;
            }
        }

        // An empty or blank player name in PLAYER scope is replaced by the local player's name
        // text.
        if (currentContext == ContextType.PLAYER && initPlayer.isBlank() && f_96541_ != null
                && f_96541_.f_91074_ != null) {
            // Default to the local player
            initPlayer = f_96541_.f_91074_.m_7755_().getString();
        }

        // Layout Calculation
        int topHeaderHeight = 85;

        int availableWidth = imageWidth - 20;
        int availableHeight = imageHeight - topHeaderHeight;

        // Whole cells that fit, with at least one each way. For example, imageWidth 360 gives (360
        // - 20) / 21 = 16 columns, and imageHeight 220 gives (220 - 85) / 21 = 6 rows.
        cols = Math.max(1, availableWidth / CELL_SIZE);
        rows = Math.max(1, availableHeight / CELL_SIZE);

        // Controls Row
        int y = topPos + 25;
        int x = leftPos + 10;

        // Changing scope hides and shows the scope-specific widget, asks the server for the new
        // scope's data and re-runs the filter.
        contextButton = CycleButton.m_168894_(
                (ContextType t) -> Component.m_237115_("rolecraft.context." + t.name().toLowerCase(Locale.ROOT)))
                .m_168961_(ContextType.values())
                .m_168948_(currentContext)
                .m_168936_(x, y, 80, 20, Component.m_237115_("rolecraft.gui.item_manager.ctx"), (btn, val) -> {
                    currentContext = val;
                    updateVisibility();
                    requestSync();
                    refreshList();
                });
        this.m_142416_(contextButton);

        int specificX = x + 85;
        int specificW = 120;

        // Role and job buttons share the same slot, and updateVisibility shows at most one of
        // them. A value change re-requests data for the new id.
        roleButton = CycleButton
                .m_168894_((RoleType r) -> Component.m_237115_("rolecraft.role." + r.name().toLowerCase(Locale.ROOT)))
                .m_168961_(RoleType.values())
                .m_168948_(initRole)
                .m_168936_(specificX, y, specificW, 20,
                        Component.m_237115_("rolecraft.gui.item_manager.role"), (btn, val) -> {
                            requestSync();
                            refreshList();
                        });
        this.m_142416_(roleButton);
        // Hidden until updateVisibility runs at the end of setup.
        roleButton.f_93624_ = false;

        jobButton = CycleButton
                .m_168894_((JobType j) -> Component.m_237115_("rolecraft.job." + j.name().toLowerCase(Locale.ROOT)))
                .m_168961_(JobType.values())
                .m_168948_(initJob)
                .m_168936_(specificX, y, specificW, 20,
                        Component.m_237115_("rolecraft.gui.item_manager.job"), (btn, val) -> {
                            requestSync();
                            refreshList();
                        });
        this.m_142416_(jobButton);
        jobButton.f_93624_ = false;

        // Shares the position of the role and job buttons. Every keystroke recomputes suggestions
        // and sends a sync request for the typed name.
        playerBox = new EditBox(this.f_96547_, specificX, y, specificW, 20,
                Component.m_237115_("rolecraft.gui.item_manager.player"));
        // Input is capped at 16 characters.
        playerBox.m_94199_(16);
        playerBox.m_94144_(initPlayer);
        playerBox.m_94194_(false);
        playerBox.m_94151_(val -> {
            updatePlayerSuggestions(val);
            requestSync();
        });
        this.m_142416_(playerBox);

        int btnW = 90;
        int gap = 5;
        // The bulk buttons start 15 px right of the scope widget and step by 95 px (90 width plus
        // a 5 px gap).
        int btnX = specificX + specificW + 15;

        // Applies DENY to use for every item in filteredItems, which means the current search or
        // tab, not just the visible page.
        this.m_142416_(btnBlockUseAll =
                Button.m_253074_(Component.m_237115_("rolecraft.gui.btn.block_use_all"),
                        b -> bulkAction(false, "DENY", true))
                        .m_252987_(btnX, y, btnW, 20).m_253136_());
        // INHERIT clears the explicit use entry for every filtered item.
        this.m_142416_(btnUnlockUseAll =
                Button.m_253074_(Component.m_237115_("rolecraft.gui.btn.unlock_use_all"),
                        b -> bulkAction(false, "INHERIT", true))
                        .m_252987_(btnX + btnW + gap, y, btnW, 20).m_253136_());

        // Toggle for selected items only. It stays hidden until updateCheckedButtons sees a
        // selection.
        this.btnCheckedUse = Button.m_253074_(Component.m_237113_("Use Checked"), b -> checkedAction(false))
                .m_252987_(btnX + (btnW + gap) * 2, y, btnW, 20).m_253136_();
        this.m_142416_(btnCheckedUse);
        btnCheckedUse.f_93624_ = false;

        y += 25;

        // Search Row
        searchBox = new EditBox(this.f_96547_, x, y, 205, 20,
                Component.m_237115_("rolecraft.gui.item_manager.search"));
        // Filtering runs on every edit, and each run resets scrolling to the top.
        searchBox.m_94151_(this::updateFilter);
        this.m_142416_(searchBox);

        // Same as the use buttons on the row above, but for the craft state.
        this.m_142416_(btnBlockCraftAll =
                Button.m_253074_(Component.m_237115_("rolecraft.gui.btn.block_craft_all"),
                        b -> bulkAction(true, "DENY", true))
                        .m_252987_(btnX, y, btnW, 20).m_253136_());
        this.m_142416_(btnUnlockCraftAll =
                Button.m_253074_(Component.m_237115_("rolecraft.gui.btn.unlock_craft_all"),
                        b -> bulkAction(true, "INHERIT", true))
                        .m_252987_(btnX + btnW + gap, y, btnW, 20).m_253136_());

        this.btnCheckedCraft = Button.m_253074_(Component.m_237113_("Craft Checked"), b -> checkedAction(true))
                .m_252987_(btnX + (btnW + gap) * 2, y, btnW, 20).m_253136_();
        this.m_142416_(btnCheckedCraft);
        btnCheckedCraft.f_93624_ = false;

        // Top Header Buttons (Y = -22 relative to topPos)

        // Back Button (Top Left)
        this.m_142416_(Button.m_253074_(Component.m_237115_("rolecraft.gui.btn.back"), b -> this.m_7379_())
                .m_252987_(leftPos, topBarY(), BACK_BUTTON_W, 20).m_253136_());

        // Reload Button (Far Right)
        this.m_142416_(Button.m_253074_(Component.m_237113_("Reload"), b -> {
            // Force Reload (Server-side)
            String type = getContextType();
            String id = getContextId();
            // The reload request carries the current scope. The sync that follows asks again for
            // that scope's data.
            ModNetwork.CHANNEL.sendToServer(new AdminActionPacket("RELOAD_CONFIG", type, id, ""));

            // Request sync to get the fresh data we just reloaded
            requestSync();
            refreshList();
        }).m_252987_(reloadButtonX(), topBarY(), RELOAD_BUTTON_W, 20).m_253136_());

        // Tab Scroll Buttons (Top Bar, Middle)
        this.m_142416_(
                Button.m_253074_(Component.m_237115_("rolecraft.gui.arrow.left"), b -> {
                    // Scrolling stops at the first tab.
                    if (tabScrollOffset > 0)
                        tabScrollOffset--;
                }).m_252987_(leftArrowX(), topBarY(), 20, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237115_("rolecraft.gui.arrow.right"), b -> {
                    // With six tabs or fewer the bound is zero or negative, so the strip never
                    // scrolls.
                    if (tabScrollOffset < tabs.size() - VISIBLE_TABS)
                        tabScrollOffset++;
                })
                .m_252987_(rightArrowX(), topBarY(), 20, 20).m_253136_());

        // Must run after every widget above exists, because updateVisibility also relabels the
        // checked buttons.
        updateVisibility();
        requestSync();
        refreshList();
    }

    /**
     * Recomputes up to five case-insensitive substring matches among the parent's player list.
     * With an empty query, or a parent that is not an AdminScreen, no new list is built.
     */
    private void updatePlayerSuggestions(String val) {
        if (val.isEmpty()) {
            showPlayerSuggestions = false;
            return;
        }
        // Use parent to access player data
        if (parent instanceof AdminScreen screen) {
            List<AdminPlayerDataPacket.PlayerDTO> players = screen.getAllPlayers();
            playerSuggestions = players.stream()
                    .map(p -> p.name)
                    .filter(n -> n.toLowerCase().contains(val.toLowerCase()))
                    .limit(5)
                    .collect(java.util.stream.Collectors.toList());
            // The old suggestion list is kept when there are no matches, but it is hidden.
            showPlayerSuggestions = !playerSuggestions.isEmpty();
        }
    }

    /**
     * Sends one SET_USE_* or SET_CRAFT_* packet per target item; for example, isCraft true with
     * DENY produces SET_CRAFT_DENY. With all set, the targets are filteredItems, otherwise
     * selectedItems. Nothing is changed in the local PermissionConfig here.
     */
    private void bulkAction(boolean isCraft, String state, boolean all) {
        if (!canManagePermissionItems())
            return;
        Collection<Item> targets = all ? filteredItems : selectedItems;
        String type = getContextType();
        String id = getContextId();
        // Only a PLAYER scope with an empty name box can make the id empty. In that case nothing
        // is sent.
        if (type.isEmpty() || id.isEmpty())
            return;

        for (Item item : targets) {
            String itemId = ForgeRegistries.ITEMS.getKey(item).toString();
            String action = "SET_" + (isCraft ? "CRAFT_" : "USE_") + state;
            ModNetwork.CHANNEL.sendToServer(new AdminActionPacket(action, type, id, itemId));
        }
    }

    /**
     * Works as a single toggle for the selection. If any selected item currently displays DENY,
     * all are set to INHERIT; otherwise all are set to DENY. For example, two items where one is
     * denied by a wildcard both become INHERIT.
     */
    private void checkedAction(boolean isCraft) {
        if (!canManagePermissionItems())
            return;
        boolean anyBlocked = false;
        String type = getContextType();
        String id = getContextId();

        for (Item item : selectedItems) {
            String state = getDisplayPermissionState(
                    type,
                    id,
                    ForgeRegistries.ITEMS.getKey(item).toString(),
                    isCraft);
            if ("DENY".equals(state)) {
                anyBlocked = true;
                // One denied item is enough to decide, so the scan stops early.
                break;
            }
        }
        String newState = anyBlocked ? "INHERIT" : "DENY";
        bulkAction(isCraft, newState, false);
    }

    /**
     * Plural type strings used in packets and PermissionConfig lookups. GLOBAL keeps its singular
     * form.
     */
    private String getContextType() {
        return switch (currentContext) {
            case GLOBAL -> "GLOBAL";
            case ROLE -> "ROLES";
            case JOB -> "JOBS";
            case PLAYER -> "PLAYERS";
        };
    }

    /**
     * Reads the live widget values, so it must only run after setup has created them. GLOBAL needs
     * no widget and always returns "GLOBAL".
     */
    private String getContextId() {
        return switch (currentContext) {
            case GLOBAL -> "GLOBAL";
            case ROLE -> roleButton.m_168883_().name();
            case JOB -> jobButton.m_168883_().name();
            case PLAYER -> playerBox.m_94155_();
        };
    }

    /**
     * Shows only the widget that matches currentContext, then refreshes the checked-button labels.
     */
    private void updateVisibility() {
        roleButton.f_93624_ = currentContext == ContextType.ROLE;
        jobButton.f_93624_ = currentContext == ContextType.JOB;
        playerBox.m_94194_(currentContext == ContextType.PLAYER);
        updateCheckedButtons();
    }

    /**
     * Hides both checked buttons when nothing is selected. Otherwise each label becomes "unlock"
     * if any selected item displays DENY for that kind, and "block" if none does, which matches
     * what checkedAction will send.
     */
    private void updateCheckedButtons() {
        boolean hasSelection = !selectedItems.isEmpty();
        btnCheckedUse.f_93624_ = hasSelection;
        btnCheckedCraft.f_93624_ = hasSelection;

        if (hasSelection) {
            boolean anyUseBlocked = false;
            boolean anyCraftBlocked = false;
            String type = getContextType();
            String id = getContextId();

            // Using selectedItems to decide button state
            for (Item item : selectedItems) {
                String itemId = ForgeRegistries.ITEMS.getKey(item).toString();
                // Unlike checkedAction, this loop does not stop early, because use and craft are
                // tracked independently.
                if ("DENY".equals(getDisplayPermissionState(type, id, itemId, false)))
                    anyUseBlocked = true;
                if ("DENY".equals(getDisplayPermissionState(type, id, itemId, true)))
                    anyCraftBlocked = true;
            }

            btnCheckedUse.m_93666_(Component
                    .m_237115_(anyUseBlocked ? "rolecraft.gui.btn.unlock_use_checked" : "rolecraft.gui.btn.block_use_checked"));
            btnCheckedCraft.m_93666_(Component
                    .m_237115_(anyCraftBlocked ? "rolecraft.gui.btn.unlock_craft_checked" : "rolecraft.gui.btn.block_craft_checked"));
        }
    }

    /**
     * Re-runs the filter with the current search text, or with an empty query before the search
     * box exists.
     */
    public void refreshList() {
        updateFilter(searchBox != null ? searchBox.m_94155_() : "");
    }

    /**
     * A blank query, after trimming, shows the current tab. Any other query searches all items by
     * lowercased display name or by registry id, regardless of the tab.
     */
    private void updateFilter(String query) {
        String normalized = query == null ? "" : query.trim();
        if (normalized.isEmpty()) {
            filteredItems = new ArrayList<>(currentTabItems);
        } else {
            String q = normalized.toLowerCase(Locale.ROOT);
            filteredItems = allItems.stream()
                    .filter(item -> item.m_41466_().getString().toLowerCase(Locale.ROOT).contains(q) ||
                            ForgeRegistries.ITEMS.getKey(item).toString().contains(q))
                    .collect(java.util.stream.Collectors.toList());
        }
        // Each new list starts at the first row, so the view never points past the end of a
        // shorter result.
        scrollOffset = 0;
    }

    /**
     * Replaces one scope's four local permission sets with copies of the given lists, so repeats
     * collapse and later changes to the lists have no effect here.
     */
    public void updatePermissions(String type, String id,
            List<String> useAllows, List<String> useDenies,
            List<String> craftAllows, List<String> craftDenies) {
        PermissionConfig cfg = PermissionConfig.get();
        Set<String> ua = new HashSet<>(useAllows);
        Set<String> ud = new HashSet<>(useDenies);
        Set<String> ca = new HashSet<>(craftAllows);
        Set<String> cd = new HashSet<>(craftDenies);

        // GLOBAL ignores id and replaces the global sets wholesale.
        if ("GLOBAL".equalsIgnoreCase(type)) {
            cfg.globalUseAllows = ua;
            cfg.globalUseDenies = ud;
            cfg.globalCraftAllows = ca;
            cfg.globalCraftDenies = cd;
        } else {
            // Other scopes are keyed by id inside per-kind maps. An unrecognised type changes
            // nothing but still relabels the buttons.
            switch (type.toUpperCase()) {
                case "ROLES":
                    cfg.roleUseAllows.put(id, ua);
                    cfg.roleUseDenies.put(id, ud);
                    cfg.roleCraftAllows.put(id, ca);
                    cfg.roleCraftDenies.put(id, cd);
                    break;
                case "JOBS":
                    cfg.jobUseAllows.put(id, ua);
                    cfg.jobUseDenies.put(id, ud);
                    cfg.jobCraftAllows.put(id, ca);
                    cfg.jobCraftDenies.put(id, cd);
                    break;
                case "PLAYERS":
                    cfg.playerUseAllows.put(id, ua);
                    cfg.playerUseDenies.put(id, ud);
                    cfg.playerCraftAllows.put(id, ca);
                    cfg.playerCraftDenies.put(id, cd);
                    break;
            }
        }
        // Relies on the checked buttons existing, so this must only be called after setup.
        updateCheckedButtons();
    }

    /**
     * Asks the server for the current scope's permission data. The request is skipped below the
     * permission gate or while the PLAYER name box is empty.
     */
    private void requestSync() {
        if (!canManagePermissionItems())
            return;
        String type = getContextType();
        String id = getContextId();
        if (!id.isEmpty()) {
            ModNetwork.CHANNEL.sendToServer(new AdminActionPacket("REQUEST", type, id, ""));
        }
    }

    @Override
    public void m_7379_() {
        // Returns to the screen that opened this one when there is one.
        if (parent != null) {
            Minecraft.m_91087_().m_91152_(parent);
        } else {
            super.m_7379_();
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Check suggestions first if visible
        if (showPlayerSuggestions && playerBox.m_93696_()) {
            int px = playerBox.m_252754_();
            int py = playerBox.m_252907_() + playerBox.m_93694_();
            for (String p : playerSuggestions) {
                if (mouseX >= px && mouseX <= px + playerBox.m_5711_() &&
                        mouseY >= py && mouseY < py + 12) {
                    playerBox.m_94144_(p);
                    showPlayerSuggestions = false;
                    // Picking a name sets the box text and then syncs explicitly, on top of any
                    // sync from the box's change listener.
                    requestSync();
                    return true;
                }
                py += 12;
            }
        }

        // Standard widgets get the click next, so a widget overlapping a tab or slot wins.
        if (super.m_6375_(mouseX, mouseY, button))
            return true;

        // Tab Clicks
        int tabX = tabStartX();
        int tabY = topBarY();
        for (int i = 0; i < VISIBLE_TABS; i++) {
            int index = tabScrollOffset + i;
            if (index >= tabs.size())
                break;

            // Each tab is 28 px wide with a 2 px gap before the next.
            if (mouseX >= tabX && mouseX <= tabX + 28 && mouseY >= tabY && mouseY <= tabY + 22) {
                if (selectedTabIndex != index) {
                    selectedTabIndex = index;
                    // Clicking the already selected tab does nothing but still consumes the click.
                    loadTabItems();
                }
                return true;
            }
            tabX += TAB_STEP;
        }

        // Item Selection & Drag Start
        int startX = leftPos + 10;
        int startY = topPos + 80;

        // Hit-tests only the visible page, walking indices in row-major order from the first
        // visible row.
        int idx = scrollOffset * cols;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols && idx < filteredItems.size(); c++, idx++) {
                int x = startX + c * CELL_SIZE;
                int y = startY + r * CELL_SIZE;
                if (mouseX >= x && mouseX <= x + SLOT_SIZE && mouseY >= y && mouseY < y + SLOT_SIZE) {
                    Item item = filteredItems.get(idx);

                    if (button == 0) { // Left Click
                        if (m_96638_()) {
                            // Shift + Click: Range Select or Start Drag Select
                            isDragging = true;
                            wasDragging = false;
                            dragStartX = mouseX;
                            dragStartY = mouseY;

                            // Range select adds every item between the anchor and the clicked
                            // slot, inclusive. For example, an anchor at index 3 and a click at
                            // index 7 add indices 3 to 7. It never removes items, and an anchor
                            // missing from the current list selects just the clicked item.
                            if (lastClickedItem != null && filteredItems.contains(lastClickedItem)) {
                                int start = filteredItems.indexOf(lastClickedItem);
                                int end = idx;
                                int min = Math.min(start, end);
                                int max = Math.max(start, end);
                                for (int i = min; i <= max; i++) {
                                    selectedItems.add(filteredItems.get(i));
                                }
                            } else {
                                selectedItems.add(item);
                            }
                            lastClickedItem = item;
                        } else if (m_96637_()) {
                            // Ctrl + Click: Toggle Select & Start Drag
                            isDragging = true;
                            wasDragging = false;
                            dragStartX = mouseX;
                            dragStartY = mouseY;

                            // Ctrl-click flips membership of one item and also arms a drag.
                            if (selectedItems.contains(item))
                                selectedItems.remove(item);
                            else
                                selectedItems.add(item);
                            lastClickedItem = item;
                        } else {
                            // Simple Click: Standard Permission Toggle
                            togglePermission(item, false);
                            lastClickedItem = item;
                            isDragging = false;
                            wasDragging = false;
                        }
                    } else if (button == 1) { // Right Click
                        // Right click cycles the craft state and does not touch the selection or
                        // the anchor.
                        togglePermission(item, true);
                    }
                    updateCheckedButtons();
                    return true;
                }
            }
        }

        // Clear selection when left-clicking outside the grid
        if (button == 0 && !isHovering(leftPos + 10, topPos + 80, cols * CELL_SIZE, rows * CELL_SIZE, mouseX, mouseY)) {
            selectedItems.clear();
            updateCheckedButtons();
        }

        return false;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Finishing a left drag applies a box selection only if the pointer moved past the 2 px
        // threshold.
        if (button == 0 && isDragging) {
            isDragging = false;

            if (wasDragging) {
                doBoxSelection(dragStartX, dragStartY, mouseX, mouseY);
            }
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (isDragging && button == 0) {
            currentDragX = mouseX;
            currentDragY = mouseY;
            // Either axis can pass the threshold. For example, a start at (100,100) and a move to
            // (103,100) gives 3 > 2, which counts as a drag.
            if (Math.abs(mouseX - dragStartX) > 2 || Math.abs(mouseY - dragStartY) > 2) {
                wasDragging = true;
            }
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    /**
     * Selects every visible slot whose 18 px square overlaps the dragged rectangle, using the
     * corners in either order.
     */
    private void doBoxSelection(double x1, double y1, double x2, double y2) {
        // Box in Minecraft Screen coords
        double minX = Math.min(x1, x2);
        double maxX = Math.max(x1, x2);
        double minY = Math.min(y1, y2);
        double maxY = Math.max(y1, y2);

        int startX = leftPos + 10;
        int startY = topPos + 80;

        int idx = scrollOffset * cols;

        // Selection mode based on modifiers
        boolean shift = m_96638_();
        boolean ctrl = m_96637_();

        // Always clear if neither modifier is present
        if (!shift && !ctrl) {
            selectedItems.clear();
        }

        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols && idx < filteredItems.size(); c++, idx++) {
                int itemX = startX + c * CELL_SIZE;
                int itemY = startY + r * CELL_SIZE;
                // Slot is 18px
                if (itemX < maxX && itemX + SLOT_SIZE > minX && itemY < maxY && itemY + SLOT_SIZE > minY) {
                    selectedItems.add(filteredItems.get(idx));
                }
            }
        }
        updateCheckedButtons();
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (super.m_6050_(mouseX, mouseY, delta))
            return true;
        // Allows scrolling down until the last item row is on screen. For example, 100 items in 16
        // columns make 7 rows, and with 6 visible rows the largest offset is 1.
        if (delta < 0 && scrollOffset < Math.max(0, (filteredItems.size() + cols - 1) / cols - rows)) {
            scrollOffset++;
        } else if (delta > 0 && scrollOffset > 0) {
            scrollOffset--;
        }
        // The scroll is consumed even when the offset is already at a limit.
        return true;
    }

    /**
     * Cycles one item's explicit state in the current scope as INHERIT, then DENY, then ALLOW,
     * then back to INHERIT; any other stored value goes to INHERIT. It reads only the scope's own
     * entry, so an item that shows DENY through global or a wildcard but has no own entry moves to
     * DENY.
     */
    private void togglePermission(Item item, boolean isCraft) {
        String type = getContextType();
        String id = getContextId();
        // An empty id, possible only for a PLAYER scope with a blank name box, sends nothing and
        // shows the player a message instead.
        if (type.isEmpty() || id.isEmpty()) {
            if (f_96541_ != null && f_96541_.f_91074_ != null) {
                f_96541_.f_91074_.m_5661_(
                        Component.m_237113_("[RoleCraft] Wybierz kontekst (np. gracza), aby ustawic U/C."),
                        true);
            }
            return;
        }

        String itemId = ForgeRegistries.ITEMS.getKey(item).toString();

        String currentState = PermissionConfig.get().getPermissionState(type, id, itemId, isCraft);

        String nextState = "INHERIT";
        if ("INHERIT".equals(currentState))
            nextState = "DENY";
        else if ("DENY".equals(currentState))
            nextState = "ALLOW";
        else
            nextState = "INHERIT";

        String action = "SET_" + (isCraft ? "CRAFT_" : "USE_") + nextState;
        // The server is told first, then the local copy is updated with the same value.
        ModNetwork.CHANNEL.sendToServer(new AdminActionPacket(action, type, id, itemId));

        // Optimistic update so icons change without waiting for the server
        PermissionConfig.get().setPermission(type, id, itemId, isCraft, nextState);
        updateCheckedButtons(); // Update button labels (Block vs Unblock)
    }

    /**
     * Works out the effective state shown in the grid, checking scopes from most to least
     * specific. A remaining INHERIT at the global level is shown as ALLOW, so a resolved result is
     * only DENY, ALLOW or a non-INHERIT value stored in the config.
     */
    private String getDisplayPermissionState(String type, String id, String itemId, boolean isCraft) {
        if (type == null || type.isEmpty() || id == null || id.isEmpty())
            return "INHERIT";

        // Type matching ignores case, so "roles" and "ROLES" resolve alike.
        String normalizedType = type.toUpperCase(Locale.ROOT);

        if ("GLOBAL".equals(normalizedType)) {
            String global = getScopeStateWithWildcard("GLOBAL", "GLOBAL", itemId, isCraft);
            return "INHERIT".equals(global) ? "ALLOW" : global;
        }

        if ("ROLES".equals(normalizedType)) {
            String role = getScopeStateWithWildcard("ROLES", id, itemId, isCraft);
            if (!"INHERIT".equals(role))
                return role;
            String global = getScopeStateWithWildcard("GLOBAL", "GLOBAL", itemId, isCraft);
            return "INHERIT".equals(global) ? "ALLOW" : global;
        }

        if ("JOBS".equals(normalizedType)) {
            String job = getScopeStateWithWildcard("JOBS", id, itemId, isCraft);
            if (!"INHERIT".equals(job))
                return job;
            String global = getScopeStateWithWildcard("GLOBAL", "GLOBAL", itemId, isCraft);
            return "INHERIT".equals(global) ? "ALLOW" : global;
        }

        // PLAYER context:
        // 1) player override, 2) job/role of the cached player with this name, 3) global fallback.
        String player = getScopeStateWithWildcard("PLAYERS", id, itemId, isCraft);
        if (!"INHERIT".equals(player))
            return player;

        // Finds the first cached player whose name matches the id ignoring case. If several
        // entries share a name, which one wins depends on the cache's iteration order.
        PermissionConfig.PlayerCacheEntry entry = PermissionConfig.get().playerCache.values().stream()
                .filter(e -> e != null && e.name != null && e.name.equalsIgnoreCase(id))
                .findFirst()
                .orElse(null);

        // The player's job is checked before their role. For example, with a job entry of ALLOW
        // and a role entry of DENY for the item, the job wins and ALLOW is shown.
        if (entry != null) {
            if (entry.job != null && !entry.job.isBlank()) {
                String job = getScopeStateWithWildcard("JOBS", entry.job, itemId, isCraft);
                if (!"INHERIT".equals(job))
                    return job;
            }
            if (entry.role != null && !entry.role.isBlank()) {
                String role = getScopeStateWithWildcard("ROLES", entry.role, itemId, isCraft);
                if (!"INHERIT".equals(role))
                    return role;
            }
        }

        String global = getScopeStateWithWildcard("GLOBAL", "GLOBAL", itemId, isCraft);
        return "INHERIT".equals(global) ? "ALLOW" : global;
    }

    /**
     * Checks the exact item id first, then the namespace wildcard. For example, "minecraft:stone"
     * falls back to "minecraft:*".
     */
    private String getScopeStateWithWildcard(String type, String id, String itemId, boolean isCraft) {
        String state = PermissionConfig.get().getPermissionState(type, id, itemId, isCraft);
        if (!"INHERIT".equals(state))
            return state;

        int colon = itemId.indexOf(':');
        // Ids without a colon, or starting with one, get no wildcard lookup and keep the first
        // result.
        if (colon > 0) {
            String wildcard = itemId.substring(0, colon) + ":*";
            state = PermissionConfig.get().getPermissionState(type, id, wildcard, isCraft);
        }
        return state;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Draws back to front: screen background, panel, borders, widgets, header text, tabs,
        // grid, drag box, item count, tooltips, and finally the suggestion overlay.
        this.m_280273_(guiGraphics);

        // Main Panel Background
        guiGraphics.m_280509_(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFC6C6C6); // Standard Inv
                                                                                                        // bg color
        guiGraphics.m_280509_(leftPos, topPos, leftPos + imageWidth, topPos + 20, 0xFFB0B0B0); // Top bar darker

        // Borders
        guiGraphics.m_280656_(leftPos, leftPos + imageWidth - 1, topPos, 0xFF000000);
        guiGraphics.m_280656_(leftPos, leftPos + imageWidth - 1, topPos + imageHeight - 1, 0xFF000000);
        guiGraphics.m_280315_(leftPos, topPos, topPos + imageHeight, 0xFF000000);
        guiGraphics.m_280315_(leftPos + imageWidth - 1, topPos, topPos + imageHeight, 0xFF000000);

        // Widgets are drawn after the panel fill so they appear on top of it.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // Title and context info
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, leftPos + 8, topPos + 6, 0xFF111111, false);
        // Shows the raw type and id strings, which reads the scope widgets on every frame.
        guiGraphics.m_280614_(this.f_96547_, Component.m_237113_("Context: " + getContextType() + " / " + getContextId()),
                leftPos + 150, topPos + 6, 0xFF333333, false);

        // Tabs (Separate Row at top)
        int tabX = tabStartX();
        int tabY = topBarY();
        // Draw Tabs
        for (int i = 0; i < VISIBLE_TABS; i++) {
            int index = tabScrollOffset + i;
            if (index >= tabs.size())
                break;

            CreativeModeTab tab = tabs.get(index);
            boolean isSelected = (index == selectedTabIndex);

            // The selected tab is drawn lighter than the rest.
            int color = isSelected ? 0xFFFFFFFF : 0xFFAAAAAA; // Active vs Inactive
            // Draw simple button
            guiGraphics.m_280509_(tabX, tabY, tabX + 28, tabY + 22, color);

            // Draw Icon
            ItemStack icon = tab.m_40787_();
            guiGraphics.m_280480_(icon, tabX + 6, tabY + 2);

            // Hover tooltip for tabs
            if (isHovering(tabX, tabY, 28, 22, mouseX, mouseY)) {
                guiGraphics.m_280557_(this.f_96547_, tab.m_40786_(), mouseX, mouseY);
            }

            tabX += TAB_STEP;
        }

        // Grid Background
        int startX = leftPos + 10;
        int startY = topPos + 80;
        // The trailing 3 px gap is dropped from the last column and row, so the border hugs the
        // slots.
        int gridW = cols * CELL_SIZE - SLOT_GAP;
        int gridH = rows * CELL_SIZE - SLOT_GAP;

        guiGraphics.m_280509_(startX - 2, startY - 2, startX + gridW + 2, startY + gridH + 2, 0xFF404040); // Inset border
                                                                                                          // look

        // Render Items Grid
        int idx = scrollOffset * cols;

        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols && idx < filteredItems.size(); c++, idx++) {
                Item item = filteredItems.get(idx);
                int x = startX + c * CELL_SIZE;
                int y = startY + r * CELL_SIZE;

                // Standard slot background
                guiGraphics.m_280509_(x, y, x + SLOT_SIZE, y + SLOT_SIZE, 0x55262626);
                guiGraphics.m_280637_(x, y, SLOT_SIZE, SLOT_SIZE, 0x664A4A4A);

                // Selection Highlight Overlay
                if (selectedItems.contains(item))
                    guiGraphics.m_280509_(x, y, x + SLOT_SIZE, y + SLOT_SIZE, 0x805555FF);

                renderItemSlot(guiGraphics, item, x, y, mouseX, mouseY);
            }
        }

        // Draw Selection Box
        if (isDragging && wasDragging) {
            int minX = (int) Math.min(dragStartX, currentDragX);
            int maxX = (int) Math.max(dragStartX, currentDragX);
            int minY = (int) Math.min(dragStartY, currentDragY);
            int maxY = (int) Math.max(dragStartY, currentDragY);

            guiGraphics.m_280509_(minX, minY, maxX, maxY, 0x40FFFFFF);
            guiGraphics.m_280637_(minX, minY, maxX - minX, maxY - minY, 0xFFFFFFFF);
        }

        // Item count
        guiGraphics.m_280653_(this.f_96547_,
                Component.m_237110_("rolecraft.gui.item_manager.items_count", filteredItems.size()),
                leftPos + imageWidth / 2, topPos + imageHeight - 15, 0xFFFFFF);

        // Tooltips logic (Second pass for proper z-index)
        idx = scrollOffset * cols;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols && idx < filteredItems.size(); c++, idx++) {
                int x = startX + c * CELL_SIZE;
                int y = startY + r * CELL_SIZE;
                if (isHovering(x, y, SLOT_SIZE, SLOT_SIZE, mouseX, mouseY)) {
                    Item item = filteredItems.get(idx);
                    ItemStack stack = new ItemStack(item);
                    List<Component> tooltip = new ArrayList<>();
                    tooltip.add(stack.m_41786_());
                    String id = ForgeRegistries.ITEMS.getKey(item).toString();
                    tooltip.add(Component.m_237113_(id).m_130940_(ChatFormatting.DARK_GRAY));

                    // Add Status info
                    String type = getContextType();
                    String ctxId = getContextId();
                    // Status lines appear only when the scope id is non-empty, and use the same
                    // resolution as the corner letters.
                    if (!type.isEmpty() && !ctxId.isEmpty()) {
                        String use = getDisplayPermissionState(type, ctxId, id, false);
                        String craft = getDisplayPermissionState(type, ctxId, id, true);
                        tooltip.add(Component.m_237110_("rolecraft.gui.permission.use", use)
                                .m_130940_(use.equals("DENY") ? ChatFormatting.RED
                                        : use.equals("ALLOW") ? ChatFormatting.GREEN : ChatFormatting.GRAY));
                        tooltip.add(Component.m_237110_("rolecraft.gui.permission.craft", craft)
                                .m_130940_(craft.equals("DENY") ? ChatFormatting.RED
                                        : craft.equals("ALLOW") ? ChatFormatting.GREEN : ChatFormatting.GRAY));
                    }

                    guiGraphics.m_280677_(this.f_96547_, tooltip, Optional.empty(), mouseX, mouseY);
                }
            }
        }

        // Suggestions overlay
        if (showPlayerSuggestions && playerBox.m_94213_() && playerBox.m_93696_()) {
            int px = playerBox.m_252754_();
            int py = playerBox.m_252907_() + playerBox.m_93694_();
            int pw = playerBox.m_5711_();
            // The height grows by 12 px per suggestion, matching the row size used for hit-testing
            // on click.
            int ph = playerSuggestions.size() * 12;

            guiGraphics.m_280168_().m_85836_();
            guiGraphics.m_280168_().m_252880_(0.0F, 0.0F, 300.0F); // Draw above the other widgets
            guiGraphics.m_280509_(px, py, px + pw, py + ph, 0xFF202020);
            guiGraphics.m_280637_(px, py, pw, ph, 0xFFFFFFFF);

            int iy = py;
            for (String p : playerSuggestions) {
                int color = 0xFFDDDDDD;
                if (mouseX >= px && mouseX <= px + pw && mouseY >= iy && mouseY < iy + 12)
                    color = 0xFFFFFF55;
                guiGraphics.m_280056_(this.f_96547_, p, px + 2, iy + 2, color, false);
                iy += 12;
            }
            guiGraphics.m_280168_().m_85849_();
        }
    }

    /**
     * Draws one slot's hover tint, the item icon and decorations, and then the permission letters
     * for the current scope.
     */
    private void renderItemSlot(GuiGraphics gg, Item item, int x, int y, int mx, int my) {
        // Hover effect
        if (isHovering(x, y, SLOT_SIZE, SLOT_SIZE, mx, my)) {
            gg.m_280509_(x, y, x + SLOT_SIZE, y + SLOT_SIZE, 0x80FFFFFF); // Whiteish hover
        }

        // Item
        ItemStack stack = new ItemStack(item);
        gg.m_280480_(stack, x + 1, y + 1);
        gg.m_280370_(this.f_96547_, stack, x + 1, y + 1);
        // Flushes the icon drawing before the depth test is turned off for the letters.
        gg.m_280262_();

        String type = getContextType();
        String id = getContextId();
        if (!type.isEmpty() && !id.isEmpty()) {
            String itemId = ForgeRegistries.ITEMS.getKey(item).toString();
            String use = getDisplayPermissionState(type, id, itemId, false);
            String craft = getDisplayPermissionState(type, id, itemId, true);

            gg.m_280168_().m_85836_();
            // High Z level to be on top of item icons
            gg.m_280168_().m_85837_(0.0, 0.0, 400.0);

            // With depth testing off and a forward offset, the letters stay visible over 3D item
            // models; both are restored below before the pose is popped.
            RenderSystem.disableDepthTest();
            // Custom shorthand letters in corners
            // Top-Left for Craft (C)
            if (!"INHERIT".equals(craft)) {
                int color = "DENY".equals(craft) ? 0xFFFF5555 : 0xFF55FF55;
                gg.m_280056_(this.f_96547_, "C", x + 1, y + 1, color, true);
            }
            // Top-Right for Use (U)
            if (!"INHERIT".equals(use)) {
                int color = "DENY".equals(use) ? 0xFFFF5555 : 0xFF55FF55;
                gg.m_280056_(this.f_96547_, "U", x + SLOT_SIZE - 6, y + 1, color, true);
            }
            gg.m_280262_();
            RenderSystem.enableDepthTest();
            gg.m_280168_().m_85849_();
        }
    }

    /**
     * Left and top edges are inclusive, right and bottom edges exclusive. For example, x 10 with
     * width 18 covers pixels 10 to 27.
     */
    private boolean isHovering(int x, int y, int w, int h, double mx, double my) {
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    /**
     * These fields are assigned during setup. updateCheckedButtons dereferences the two checked
     * buttons, so any path that reaches it needs setup to have run.
     */
    private Button btnBlockUseAll;
    private Button btnUnlockUseAll;
    private Button btnBlockCraftAll;
    private Button btnUnlockCraftAll;
    private Button btnCheckedUse;
    private Button btnCheckedCraft;
}
