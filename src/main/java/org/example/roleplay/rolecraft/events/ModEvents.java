/*
 * Server-side Forge event handlers that keep each player's role data (role, job, level, XP, full
 * name) consistent and mirrored to the client, and that restrict role-specific actions. At login
 * the handlers deliver pending environment incidents, apply a one-time level migration and clamp
 * level and XP. They then send the role and profile packets and record the result in
 * PermissionConfig's player cache. Clone copies role data onto the new player entity, respawn and
 * dimension change re-clamp and resync, and a server sweep every 20 ticks re-clamps and pushes a
 * profile packet when admin access changes. Two static maps are shared across handlers: the
 * admin-access cache, which is seeded at login, updated by the sweep and cleared at logout, and a
 * per-player medkit message cooldown. The remaining handlers limit medkit crafting to medics and
 * limit enchanting tables and anvils to blacksmiths.
 */
package org.example.roleplay.rolecraft.events;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;

import org.example.roleplay.rolecraft.Config;
import org.example.roleplay.rolecraft.block.ModBlocks;
import org.example.roleplay.rolecraft.capability.IPlayerRoles;
import org.example.roleplay.rolecraft.capability.PlayerRoleProvider;
import org.example.roleplay.rolecraft.config.PermissionConfig;
import org.example.roleplay.rolecraft.item.ModItems;
import org.example.roleplay.rolecraft.menu.BlacksmithEnchantMenu;
import org.example.roleplay.rolecraft.network.AntiTrollOverlayPacket;
import org.example.roleplay.rolecraft.network.CapturePlayerScreenshotPacket;
import org.example.roleplay.rolecraft.network.ClientEnvReportPacket;
import org.example.roleplay.rolecraft.network.ModNetwork;
import org.example.roleplay.rolecraft.network.OpenAdminPanelPacket;
import org.example.roleplay.rolecraft.network.OpenRoleSelectPacket;
import org.example.roleplay.rolecraft.network.SyncPlayerProfilePacket;
import org.example.roleplay.rolecraft.network.SyncRolePacket;
import org.example.roleplay.rolecraft.role.JobType;
import org.example.roleplay.rolecraft.role.RoleType;
import org.example.roleplay.rolecraft.util.LevelingUtil;
import org.example.roleplay.rolecraft.util.PlayerIdentityUtil;
import org.example.roleplay.rolecraft.util.RoleLevelPerks;
import org.example.roleplay.rolecraft.util.UIUtil;
import org.example.roleplay.rolecraft.util.VanishUtil;
import org.example.roleplay.rolecraft.world.CityData;

public class ModEvents {
    /**
     * Stamped on role data once the level reduction has run; data carrying a lower version is
     * migrated at login, and a forced identity reset writes this value directly so the freshly
     * wiped player is not reduced afterwards.
     */
    private static final int LEVEL_BALANCE_MIGRATION_VERSION = 1;
    /**
     * Per-player countdown in player ticks; while it is above zero the "only medic" message is
     * suppressed, so a non-medic sees it at most once every 20 ticks even though the result slot
     * is cleared on every tick.
     */
    private static final Map<UUID, Integer> MEDKIT_CRAFT_MSG_CD = new ConcurrentHashMap<>();
    /**
     * Last admin-access value seen for each online player; the server sweep compares against it so
     * a profile packet is sent only when access flips. Entries are removed on logout.
     */
    private static final Map<UUID, Boolean> ADMIN_ACCESS_CACHE = new ConcurrentHashMap<>();

    /**
     * The order inside the capability block matters: identity reset, then migration, then
     * clamping, so the sync packets and the cache entry carry final values, and the role-select
     * screen opens only if the role is still NONE at the end.
     */
    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;

        ClientEnvReportPacket.markPlayerJoin(sp);

        if (sp.m_20310_(2)) {
            // Only players passing the m_20310_(2) check receive incidents. Each one is marked
            // delivered for this account name right after its message, so it appears once per
            // name. The types "mod" and "report" have their own message keys, and every other type
            // falls back to the pack key.
            List<PermissionConfig.EnvIncident> pending = PermissionConfig.get().undeliveredFor(sp.m_36316_().getName());
            for (PermissionConfig.EnvIncident inc : pending) {
                if ("mod".equals(inc.type)) {
                    sp.m_213846_(Component.m_237110_("rolecraft.env.notify.mod", inc.player, inc.value));
                } else if ("report".equals(inc.type)) {
                    sp.m_213846_(Component.m_237110_("rolecraft.env.notify.report", inc.player, inc.value));
                } else {
                    sp.m_213846_(Component.m_237110_("rolecraft.env.notify.pack", inc.player, inc.value));
                }
                PermissionConfig.get().markDelivered(inc, sp.m_36316_().getName());
            }
        }

        PlayerRoleProvider.get(sp).ifPresent(data -> {
            // A pending reselect wipes role, job, level, XP and full name. It also writes a
            // matching blank cache entry before clearing the flag, so the reset happens once per
            // flag.
            if (PermissionConfig.get().isIdentityReselectRequired(sp.m_20148_())) {
                data.setRole(RoleType.NONE);
                data.setJob(JobType.NONE);
                data.setRoleLevel(0);
                data.setRoleXp(0);
                // Because the current version is stamped here, applyRoleLevelMigrationIfNeeded
                // below returns immediately for the reset player.
                data.setLevelBalanceVersion(LEVEL_BALANCE_MIGRATION_VERSION);
                data.setFullName("");

                PermissionConfig.get().updatePlayerCache(
                        sp.m_20148_(),
                        sp.m_36316_().getName(),
                        "",
                        RoleType.NONE.name(),
                        JobType.NONE.name(),
                        0,
                        0,
                        System.currentTimeMillis()
                );
                PermissionConfig.get().markIdentityReselectCompleted(sp.m_20148_());
            }

            applyRoleLevelMigrationIfNeeded(data);
            recalculateRoleLevelIfNeeded(sp, data);
            sendRoleSync(sp, data);
            ModNetwork.CHANNEL.sendTo(
                    new SyncPlayerProfilePacket(
                            data.getFullName(),
                            PermissionConfig.get().isPrivatePlayerListEnabled(),
                            hasAdminAccess(sp)
                    ),
                    sp.f_8906_.f_9742_,
                    NetworkDirection.PLAY_TO_CLIENT
            );
            // Seeding the cache here means the first sweep for this player sends nothing unless
            // access has changed since login.
            ADMIN_ACCESS_CACHE.put(sp.m_20148_(), hasAdminAccess(sp));
            PermissionConfig.get().updatePlayerCache(
                    sp.m_20148_(),
                    sp.m_36316_().getName(),
                    data.getFullName(),
                    data.getRole().name(),
                    data.getJob().name(),
                    data.getRoleLevel(),
                    data.getRoleXp(),
                    System.currentTimeMillis()
            );

            if (data.getRole() == RoleType.NONE) {
                ModNetwork.CHANNEL.sendTo(new OpenRoleSelectPacket(), sp.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
            }
        });

        // Tab names are rebuilt for the whole server, not just this player, since the joining
        // player's name affects the shared list.
        PlayerIdentityUtil.refreshAllTabListNames(sp.f_8924_);
        VanishUtil.refreshAllForViewer(sp);
        OpenAdminPanelPacket.broadcastToAdmins(sp);
    }

    @SubscribeEvent
    public void onClone(PlayerEvent.Clone e) {
        // Only copies when both the new and the original entity are server players; otherwise the
        // new entity keeps its own capability data.
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        if (!(e.getOriginal() instanceof ServerPlayer oldSp)) return;

        // The original entity's capabilities must be revived before they can be read; the finally
        // block invalidates them again even if a copy step throws.
        oldSp.reviveCaps();
        try {
            PlayerRoleProvider.get(oldSp).ifPresent(oldData ->
                    PlayerRoleProvider.get(sp).ifPresent(newData -> {
                        newData.setRole(oldData.getRole());
                        newData.setJob(oldData.getJob());
                        newData.setRoleXp(oldData.getRoleXp());
                        newData.setRoleLevel(oldData.getRoleLevel());
                        newData.setLevelBalanceVersion(oldData.getLevelBalanceVersion());
                        newData.setFullName(oldData.getFullName());
                    })
            );
        } finally {
            oldSp.invalidateCaps();
        }
    }

    @SubscribeEvent
    public void onRespawn(PlayerEvent.PlayerRespawnEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        PlayerRoleProvider.get(sp).ifPresent(data -> {
            // Clamping runs before the sync so the client never receives out-of-range level or XP.
            recalculateRoleLevelIfNeeded(sp, data);
            sendRoleSync(sp, data);
        });

        // If bed is under a city boundary, only its residents can use it; otherwise force global spawn.
        if (sp.f_8924_ != null) {
            BlockPos respawnPos = sp.m_8961_();
            if (respawnPos != null) {
                // The respawn level is resolved from the player's respawn dimension; if the
                // position or level is missing, the bed rule is skipped and the city-spawn step
                // below runs.
                ServerLevel respawnLevel = sp.f_8924_.m_129880_(sp.m_8963_());
                if (respawnLevel != null) {
                    CityData.City bedCity = CityData.get(respawnLevel).findAt(sp.m_8963_(), respawnPos);
                    // A bed inside a city where the player is not mayor, clerk or resident sends
                    // them to the overworld spawn, offset by 0.5 to the block center, with the
                    // spawn's angle and pitch 0. The return skips the city-spawn step.
                    if (bedCity != null && !isResidentOfCity(sp, bedCity)) {
                        ServerLevel overworld = sp.f_8924_.m_129783_();
                        BlockPos spawn = overworld.m_220360_();
                        sp.m_8999_(overworld, spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, overworld.m_220361_(), 0.0F);
                        VanishUtil.refreshAllForViewer(sp);
                        return;
                    }
                }
            }
        }

        // Residents respawn at their city's spawn point.
        CityData.City city = CityData.get(sp.m_284548_()).findByResident(sp.m_20148_());
        if (city != null && city.spawnPos != null && sp.f_8924_ != null) {
            ServerLevel targetLevel = sp.f_8924_.m_129880_(city.dimension);
            if (targetLevel != null) {
                sp.m_8999_(targetLevel,
                        city.spawnPos.m_123341_() + 0.5,
                        city.spawnPos.m_123342_(),
                        city.spawnPos.m_123343_() + 0.5,
                        sp.m_146908_(),
                        sp.m_146909_());
            }
        }

        // Visibility is refreshed after any teleport so vanish state matches the player's final
        // position.
        VanishUtil.refreshAllForViewer(sp);
    }

    /**
     * A null city is never a match, and Objects.equals keeps a null mayor from matching any
     * player.
     */
    private static boolean isResidentOfCity(ServerPlayer player, CityData.City city) {
        if (city == null) return false;
        UUID id = player.m_20148_();
        return Objects.equals(city.mayor, id) || city.clerks.contains(id) || city.residents.contains(id);
    }

    @SubscribeEvent
    public void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        PlayerRoleProvider.get(sp).ifPresent(data -> {
            recalculateRoleLevelIfNeeded(sp, data);
            sendRoleSync(sp, data);
        });
        VanishUtil.refreshAllForViewer(sp);
    }

    @SubscribeEvent
    public void onTabListNameFormat(PlayerEvent.TabListNameFormat e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        // The displayed name is rebuilt from the account name and full name each time the event
        // fires, so it reflects the latest full name once tab names are refreshed.
        String text = PlayerIdentityUtil.buildTabDisplayName(sp.m_36316_().getName(), PlayerIdentityUtil.getFullName(sp));
        e.setDisplayName(Component.m_237113_(text));
    }

    @SubscribeEvent
    public void onStartTracking(PlayerEvent.StartTracking e) {
        if (!(e.getEntity() instanceof ServerPlayer viewer)) return;
        if (!(e.getTarget() instanceof ServerPlayer target)) return;
        // Runs whenever a player begins tracking another player, so a vanished target's visibility
        // is decided per viewer.
        VanishUtil.refreshTargetVisibility(viewer, target);
    }

    /**
     * Counts end-phase server ticks; it resets at 20, so the sweep body runs on every 20th tick,
     * for example ticks 20, 40 and 60. It is static and shared by all instances of this class.
     */
    private static int screenshotSweepTick = 0;

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        if (e.getServer() == null) return;
        screenshotSweepTick++;
        if (screenshotSweepTick < 20) return;
        screenshotSweepTick = 0;
        CapturePlayerScreenshotPacket.sweepExpired(e.getServer());
        ClientEnvReportPacket.enforceReportHeartbeat(e.getServer());
        for (ServerPlayer sp : e.getServer().m_6846_().m_11314_()) {
            PlayerRoleProvider.get(sp).ifPresent(data -> {
                int beforeLevel = data.getRoleLevel();
                int beforeXp = data.getRoleXp();
                // Level and XP are captured before clamping so a role packet is sent only when
                // clamping actually changed something.
                recalculateRoleLevelIfNeeded(sp, data);
                if (beforeLevel != data.getRoleLevel() || beforeXp != data.getRoleXp()) {
                    sendRoleSync(sp, data);
                }
            });

            boolean currentAccess = hasAdminAccess(sp);
            // put returns the previous value: null for a player not seen yet, so the profile
            // packet is sent; an equal value skips the rest of this player's work.
            Boolean cachedAccess = ADMIN_ACCESS_CACHE.put(sp.m_20148_(), currentAccess);
            if (cachedAccess != null && cachedAccess == currentAccess) continue;

            PlayerRoleProvider.get(sp).ifPresent(data ->
                    ModNetwork.CHANNEL.sendTo(
                            new SyncPlayerProfilePacket(
                                    data.getFullName(),
                                    PermissionConfig.get().isPrivatePlayerListEnabled(),
                                    currentAccess
                            ),
                            sp.f_8906_.f_9742_,
                            NetworkDirection.PLAY_TO_CLIENT
                    )
            );
            // Runs m_129892_().m_82095_(sp) only on an access change or a first sighting, right
            // after the profile packet.
            e.getServer().m_129892_().m_82095_(sp);
        }
    }

    @SubscribeEvent
    public void onLogout(PlayerEvent.PlayerLoggedOutEvent e) {
        // Clearing both per-player states means a player who rejoins gets a fresh admin-access
        // comparison and fresh report tracking.
        if (e.getEntity() != null) {
            ADMIN_ACCESS_CACHE.remove(e.getEntity().m_20148_());
            ClientEnvReportPacket.clearTracking(e.getEntity().m_20148_());
        }
    }

    private static boolean hasAdminAccess(ServerPlayer sp) {
        // Admin access means passing m_20310_(2) or being listed as a moderator in
        // PermissionConfig; a null player never has access.
        return sp != null && (sp.m_20310_(2) || PermissionConfig.get().isModerator(sp.m_20148_()));
    }

    /**
     * Example with multiplier 0.8: level 10 becomes floor(8.0) = 8 and level 1 becomes 0. If floor
     * left the level unchanged while the multiplier is below 1, one level is removed instead. A
     * multiplier of 0 sends any player to level 0, and a multiplier of 1 keeps the level.
     */
    private static void applyRoleLevelMigrationIfNeeded(IPlayerRoles data) {
        if (data.getLevelBalanceVersion() >= LEVEL_BALANCE_MIGRATION_VERSION) return;

        int oldLevel = Math.max(0, data.getRoleLevel());
        int oldXp = Math.max(0, data.getRoleXp());

        // The default 0.8 applies when the config value is absent or reading it throws. The value
        // is then clamped to between 0 and 1, so a configured 1.5 acts as 1.0 and -0.2 acts as
        // 0.0.
        double multiplier = 0.8D;
        try {
            if (Config.LEVEL_MIGRATION_MULTIPLIER != null) {
                multiplier = Config.LEVEL_MIGRATION_MULTIPLIER.get();
            }
        } catch (Throwable ignored) {
        }
        multiplier = Math.max(0.0D, Math.min(1.0D, multiplier));

        int reducedLevel = (int) Math.floor(oldLevel * multiplier);
        if (oldLevel > 0 && reducedLevel >= oldLevel && multiplier < 1.0D) {
            reducedLevel = oldLevel - 1;
        }
        reducedLevel = Math.max(0, reducedLevel);

        data.setRoleLevel(reducedLevel);
        // XP is capped at the total required for the reduced level, so a player dropped from 10 to
        // 8 keeps no more than level 8's total. The clamp that runs next on login makes further
        // corrections.
        data.setRoleXp(Math.min(oldXp, LevelingUtil.totalRequiredForLevel(reducedLevel)));
        data.setLevelBalanceVersion(LEVEL_BALANCE_MIGRATION_VERSION);
    }

    @SubscribeEvent
    public void onItemCrafted(PlayerEvent.ItemCraftedEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        ItemStack result = e.getCrafting();
        // An empty result has nothing to gate or damage.
        if (result.m_41619_()) return;

        if (result.m_41720_() == ModItems.MEDKIT.get()) {
            // A non-medic without an explicit craft allowance gets a result count of 0 and an
            // action-bar message.
            boolean explicitAllow = PermissionEnforcementEvents.hasExplicitCraftAllow(sp, result.m_41720_());
            if (!isMedic(sp) && !explicitAllow) {
                result.m_41764_(0);
                UIUtil.actionBar(sp, Component.m_237115_("rolecraft.medic.craft_only_medic"));
                return;
            }

            // The result takes the damage of the first medkit found in the grid, reduced by one.
            ItemStack medkitInGrid = ItemStack.f_41583_;
            for (int i = 0; i < e.getInventory().m_6643_(); i++) {
                ItemStack s = e.getInventory().m_8020_(i);
                if (!s.m_41619_() && s.m_41720_() == ModItems.MEDKIT.get()) {
                    medkitInGrid = s.m_41777_();
                    break;
                }
            }

            if (!medkitInGrid.m_41619_()) {
                // Example: a grid medkit with damage 5 gives a result with damage 4, while damage
                // 0 stays at 0 because of the max.
                int oldDamage = medkitInGrid.m_41773_();
                int newDamage = Math.max(0, oldDamage - 1);
                result.m_41721_(newDamage);
            } else {
                // Without a medkit in the grid, the result starts fully damaged.
                result.m_41721_(result.m_41776_());
            }
        }
    }

    @SubscribeEvent
    public void onMedkitCraftPreview(TickEvent.PlayerTickEvent e) {
        // Runs each end-phase player tick, so a non-medic who arranges a medkit recipe has the
        // preview cleared before they can take it.
        if (e.phase != TickEvent.Phase.END) return;
        if (!(e.player instanceof ServerPlayer sp)) return;
        if (sp.m_9236_().f_46443_) return;

        int cd = MEDKIT_CRAFT_MSG_CD.getOrDefault(sp.m_20148_(), 0);
        // The cooldown drops by one on every tick for every player, including medics, because this
        // happens before the role check returns.
        if (cd > 0) MEDKIT_CRAFT_MSG_CD.put(sp.m_20148_(), cd - 1);

        boolean explicitAllow = PermissionEnforcementEvents.hasExplicitCraftAllow(sp, ModItems.MEDKIT.get());
        if (isMedic(sp) || explicitAllow) return;

        AbstractContainerMenu menu = sp.f_36096_;
        // Only the crafting table and player inventory menus are handled, because the code reads
        // slot 0 of these two types as the crafting result.
        if (!(menu instanceof CraftingMenu)
                && !(menu instanceof InventoryMenu)) {
            return;
        }

        Slot out = menu.m_38853_(0); // 0 = crafting result slot
        ItemStack result = out.m_7993_();
        if (result.m_41619_()) return;

        if (result.m_41720_() == ModItems.MEDKIT.get()) {
            // The result slot is emptied, and then m_38946_ is called on the menu.
            out.m_5852_(ItemStack.f_41583_);
            menu.m_38946_();

            if (MEDKIT_CRAFT_MSG_CD.getOrDefault(sp.m_20148_(), 0) <= 0) {
                UIUtil.actionBar(sp, Component.m_237115_("rolecraft.medic.craft_only_medic"));
                // Restarting the cooldown at 20 limits the message to once per 20 player ticks
                // while the player keeps the recipe in the grid.
                MEDKIT_CRAFT_MSG_CD.put(sp.m_20148_(), 20);
            }
        }
    }

    // -------------------------
    // Blacksmith: mesa de encantamentos
    // -------------------------

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onRightClickEnchantingTable(PlayerInteractEvent.RightClickBlock e) {
        // This handler runs at highest priority, and every path that reaches the block match
        // cancels the event, so the vanilla table screen never opens. A non-blacksmith gets an
        // overlay packet carrying 60 and a FAIL result. A blacksmith also needs the RoleLevelPerks
        // level gate and a free reservation, and only then receives this mod's enchant menu.
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        if (sp.m_9236_().f_46443_) return;

        if (sp.m_9236_().m_8055_(e.getPos()).m_60734_() != Blocks.f_50201_) return;

        RoleType role = getRole(sp);
        if (role != RoleType.BLACKSMITH) {
            ModNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> sp),
                    new AntiTrollOverlayPacket("rolecraft.gui.cannot_use", "", 60)
            );
            e.setCanceled(true);
            e.setCancellationResult(InteractionResult.FAIL);
            return;
        }

        int lvl = getRoleLevel(sp);
        if (!RoleLevelPerks.blacksmithCanCraftEnchantingTable(lvl)) {
            UIUtil.actionBar(sp, Component.m_237115_("rolecraft.blacksmith.enchant.need_lvl10"));
            e.setCanceled(true);
            e.setCancellationResult(InteractionResult.FAIL);
            return;
        }

        BlockPos pos = e.getPos();
        // The reservation is keyed by the table position; if tryReserveTable refuses, the player
        // is told the station is in use and no menu opens.
        if (!BlacksmithEnchantMenu.tryReserveTable(sp, pos)) {
            UIUtil.actionBar(sp, Component.m_237115_("rolecraft.blacksmith.station_in_use"));
            e.setCanceled(true);
            e.setCancellationResult(InteractionResult.FAIL);
            return;
        }

        BlacksmithEnchantMenu.open(sp, pos);

        e.setCanceled(true);
        e.setCancellationResult(InteractionResult.SUCCESS);
    }

    @SubscribeEvent
    public void onEnchantAttacked(LivingAttackEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        if (sp.m_9236_().f_46443_) return;

        // Attacks matter only while the enchant menu is open and working; otherwise the event
        // passes through untouched.
        if (sp.f_36096_ instanceof BlacksmithEnchantMenu m) {
            if (!m.isWorking()) return;
            sp.m_6915_(); // fecha a GUI de encantamento
        }
    }

    @SubscribeEvent
    public void onEnchantDistance(TickEvent.PlayerTickEvent e) {
        if (!(e.player instanceof ServerPlayer sp)) return;
        if (e.phase != TickEvent.Phase.END) return;
        if (sp.m_9236_().f_46443_) return;

        if (sp.f_36096_ instanceof BlacksmithEnchantMenu m) {
            if (!m.isWorking()) return;
            BlockPos p = m.getTablePos();
            // Distance is squared and measured to the block center, so 64 corresponds to 8 blocks:
            // a working menu closes once the player moves more than 8 blocks from the table.
            double d2 = sp.m_20275_(p.m_123341_() + 0.5, p.m_123342_() + 0.5, p.m_123343_() + 0.5);
            if (d2 > 64.0) sp.m_6915_();
        }
    }

    // -------------------------
    // Blacksmith: impedir uso de Anvil
    // -------------------------

    @SubscribeEvent
    public void onRightClickAnvil(PlayerInteractEvent.RightClickBlock e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        if (sp.m_9236_().f_46443_) return;

        Block b = sp.m_9236_().m_8055_(e.getPos()).m_60734_();
        // Only the three blocks checked here are handled. A blacksmith passes through with no
        // level gate or reservation, and the event is left uncancelled.
        if (b != Blocks.f_50322_ && b != Blocks.f_50323_ && b != Blocks.f_50324_) return;

        RoleType role = getRole(sp);
        if (role != RoleType.BLACKSMITH) {
            ModNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> sp),
                    new AntiTrollOverlayPacket("rolecraft.gui.cannot_use", "", 60)
            );
            e.setCanceled(true);
            e.setCancellationResult(InteractionResult.FAIL);
            return;
        }
    }

    // -------------------------
    // Blacksmith: ao fabricar a forja, as bigornas da grelha são consumidas
    // -------------------------

    @SubscribeEvent
    public void onCraftBlacksmithForge(PlayerEvent.ItemCraftedEvent e) {
        // This handler has no ServerPlayer or side check, and it runs for every crafted item but
        // acts only when the result matches the forge block's item.
        if (e.getCrafting().m_41720_() != ModBlocks.BLACKSMITH_FORGE.get().m_5456_()) return;

        for (int i = 0; i < e.getInventory().m_6643_(); i++) {
            ItemStack stack = e.getInventory().m_8020_(i);
            // Each grid slot holding Items.f_42447_ is set to empty, whatever its stack count.
            if (stack.m_41720_() == Items.f_42447_) {
                e.getInventory().m_6836_(i, ItemStack.f_41583_);
            }
        }
    }

    // -------------------------
    // Helpers
    // -------------------------

    private static RoleType getRole(ServerPlayer sp) {
        // A one-element array lets the lambda write a result; NONE is returned when the player has
        // no role capability.
        RoleType[] out = new RoleType[]{RoleType.NONE};
        PlayerRoleProvider.get(sp).ifPresent(data -> out[0] = data.getRole());
        return out[0];
    }

    private static int getRoleLevel(ServerPlayer sp) {
        // Returns 0 when the capability is absent, which is the value the level-perk check then
        // sees.
        AtomicInteger out = new AtomicInteger(0);
        PlayerRoleProvider.get(sp).ifPresent(data -> out.set(data.getRoleLevel()));
        return out.get();
    }
    private static boolean isMedic(ServerPlayer sp) {
        // Medic status comes from the job, not the role; a missing capability counts as not a
        // medic.
        boolean[] out = {false};
        PlayerRoleProvider.get(sp).ifPresent(data -> out[0] = data.getJob() == JobType.MEDIC);
        return out[0];
    }

    /**
     * Example: a stored level of 60 is first clamped to 50. If XP falls below the total required
     * for the clamped level, the level is recomputed from XP. Below the cap, XP that reaches the
     * next level's total is cut to that total minus one instead of raising the level.
     */
    private static void recalculateRoleLevelIfNeeded(ServerPlayer sp, IPlayerRoles data) {
        // Keep level and XP consistent with the leveling formula.
        int maxLevel = 50;
        int level = Math.max(0, Math.min(maxLevel, data.getRoleLevel()));
        int xp = Math.max(0, data.getRoleXp());

        int minXpForLevel = LevelingUtil.totalRequiredForLevel(level);
        if (xp < minXpForLevel) {
            level = LevelingUtil.levelForXp(xp, maxLevel);
            minXpForLevel = LevelingUtil.totalRequiredForLevel(level);
        }

        // Never keep carrying above-cap or invalid next-level XP for non-max levels.
        if (level < maxLevel) {
            int nextLevelTotal = LevelingUtil.totalRequiredForLevel(level + 1);
            if (xp >= nextLevelTotal) {
                xp = Math.max(minXpForLevel, nextLevelTotal - 1);
            }
        }

        // Nothing is written when the values already match, which lets callers detect a change by
        // comparing values before and after the call.
        if (xp == data.getRoleXp() && level == data.getRoleLevel()) return;

        data.setRoleXp(xp);
        data.setRoleLevel(level);
    }

    private static void sendRoleSync(ServerPlayer sp, IPlayerRoles data) {
        // Role, job, XP and level are sent only to this player's own connection.
        ModNetwork.CHANNEL.sendTo(
                new SyncRolePacket(data.getRole(), data.getJob(), data.getRoleXp(), data.getRoleLevel()),
                sp.f_8906_.f_9742_,
                NetworkDirection.PLAY_TO_CLIENT
        );
    }
}
