/*
 * Applies temporary restrictions to players on a Forge server and keeps a per-player role cache in
 * PermissionConfig in step with the role capability. On login it restores role, job, level and XP
 * from the cache when needed, opens a 30-minute newbie window for players it has not seen before,
 * and copies the capability back into the cache; logout writes the same copy. The attack, hurt,
 * use and place handlers cancel blocked actions while the player is restricted (antiActive, or for
 * animals the isAntiTroll check alone). Each cancel calls showCenter, which sends that player an
 * overlay packet showing the remaining newbie time as formatted by formatHHMM.
 */
package org.example.roleplay.rolecraft.events;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

import org.example.roleplay.rolecraft.capability.PlayerRoleProvider;
import org.example.roleplay.rolecraft.config.PermissionConfig;
import org.example.roleplay.rolecraft.network.AntiTrollOverlayPacket;
import org.example.roleplay.rolecraft.network.ModNetwork;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class NewbieAntiTrollEvents {
    /**
     * HIGH priority makes the cache restore run before listeners at normal priority see the
     * player's capability on login.
     */
    @SubscribeEvent(priority = net.minecraftforge.eventbus.api.EventPriority.HIGH)
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        var uuid = sp.m_20148_();
        PermissionConfig cfg = PermissionConfig.get();
    // The entry is read once, before any cache write in this method, so the restore below sees the
    // cache as it was stored at the last snapshot.
    var entry = cfg.playerCache.get(uuid);

        // Restore data from cache if not present in capability (fallback/migration) OR if a sync is pending
        PlayerRoleProvider.get(sp).ifPresent(data -> {
            if (entry != null) {
        // A pending sync forces the cached values over the capability even when the capability
        // already has a role.
        boolean forceSync = entry.pendingRoleSync;
        // If capability has no role but cache has a non-NONE role, restore from cache
        boolean missingButCached = (data.getRole() == org.example.roleplay.rolecraft.role.RoleType.NONE)
            && entry.role != null && !"NONE".equalsIgnoreCase(entry.role);
        // Example: capability role NONE and cache role "none" gives missingButCached false,
        // because the comparison ignores case; with cache role "MINER" it is true and all four
        // values are copied.
        if (forceSync || missingButCached) {
          // Restore from cache
          var role = org.example.roleplay.rolecraft.role.RoleType.fromString(entry.role);
          var job = org.example.roleplay.rolecraft.role.JobType.fromString(entry.job);
          data.setRole(role);
          data.setJob(job);
          data.setRoleLevel(entry.level);
          data.setRoleXp(entry.xp);
                }
            }
        });

        // Attach newbie anti-troll on first join
        if (!cfg.playerCache.containsKey(uuid) || cfg.playerCache.get(uuid).lastSeen == 0L) {
            // 30 * 60 * 1000 = 1,800,000 ms, so the window ends 30 minutes after this login.
            long until = System.currentTimeMillis() + 30 * 60 * 1000L;
            cfg.setNewbieAntiTroll(uuid, until);
        }
        // Update cache lastSeen and snapshot
        PlayerRoleProvider.get(sp).ifPresent(data -> {
            // A null role or job is stored as the text "NONE", the same value the restore above
            // treats as having no role.
            String role = data.getRole() != null ? data.getRole().name() : "NONE";
            String job = data.getJob() != null ? data.getJob().name() : "NONE";
            int lvl = data.getRoleLevel();
            int xp = data.getRoleXp();
            var nick = sp.m_36316_().getName();
            cfg.updatePlayerCache(uuid, nick, role, job, lvl, xp, System.currentTimeMillis());
        });
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent e) {
        // Writes the same snapshot as login, so a player's cache entry reflects the state they had
        // when they last left.
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        // Persist latest state to cache
        var uuid = sp.m_20148_();
        PlayerRoleProvider.get(sp).ifPresent(data -> {
            String role = data.getRole() != null ? data.getRole().name() : "NONE";
            String job = data.getJob() != null ? data.getJob().name() : "NONE";
            int lvl = data.getRoleLevel();
            int xp = data.getRoleXp();
            var nick = sp.m_36316_().getName();
            PermissionConfig.get().updatePlayerCache(uuid, nick, role, job, lvl, xp, System.currentTimeMillis());
        });
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        var target = e.getTarget();
        // Player-to-player
        if (target instanceof net.minecraft.world.entity.player.Player) {
            if (!antiActive(sp)) return;
            e.setCanceled(true);
            showCenter(sp);
            return;
        }
        // Player-to-mob for animals (anti-troll passive animals)
        if (target instanceof net.minecraft.world.entity.animal.Animal) {
            if (!PermissionConfig.get().isAntiTroll(sp.m_7755_().getString())) return;
            e.setCanceled(true);
            showCenter(sp);
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent e) {
        // This is a second guard for player damage: it cancels hurt events whose source entity is
        // a restricted ServerPlayer, as well as the direct attacks handled above.
        var src = e.getSource().m_7639_();
        if (!(src instanceof ServerPlayer sp)) return;
        // Prevent hurting other players
        if (e.getEntity() instanceof net.minecraft.world.entity.player.Player) {
            if (!antiActive(sp)) return;
            e.setCanceled(true);
            showCenter(sp);
            return;
        }
    }

    @SubscribeEvent
    public static void onUseItem(PlayerInteractEvent.RightClickItem e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        if (!antiActive(sp)) return;
        // Returns early when the m_41619_ test on the held stack is true, before the item is
        // compared.
        if (sp.m_21205_().m_41619_()) return;
        var item = sp.m_21205_().m_41720_();
        // Five items are blocked on item use; the block-use check below compares only the first
        // four of them.
        if (item == Items.f_42409_ || item == Items.f_42613_ || item == Items.f_42447_ || item == Items.f_42448_ || item == Items.f_42693_) {
            e.setCanceled(true);
            e.setCancellationResult(InteractionResult.FAIL); // Ensure client does not consider the use as succeeded
            showCenter(sp);
        }
    }

    @SubscribeEvent
    public static void onUseBlock(PlayerInteractEvent.RightClickBlock e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        if (!antiActive(sp)) return;
        // Unlike onUseItem, this reads the held item without the m_41619_ test first; the
        // comparison is then made only against the four listed items.
        var item = sp.m_21205_().m_41720_();
        if (item == Items.f_42409_ || item == Items.f_42613_ || item == Items.f_42447_ || item == Items.f_42448_) {
            e.setCanceled(true);
            e.setCancellationResult(InteractionResult.FAIL); // Ensure client does not consider the use as succeeded
            showCenter(sp);
        }
    }

    @SubscribeEvent
    public static void onPlace(BlockEvent.EntityPlaceEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        if (!antiActive(sp)) return;
        var state = e.getState();
        // The placed block state is turned into its item, so a single item list serves for
        // placement checks.
        var item = state.m_60734_().m_5456_();
        if (isRedstoneOrTntActivator(item)) {
            e.setCanceled(true);
            showCenter(sp);
        }
    }

    /**
     * Sent only to the restricted player. The remaining time comes from the newbie record, so a
     * player restricted only by isAntiTroll sees whatever newbieAntiTrollRemaining returns for
     * them.
     */
    private static void showCenter(ServerPlayer sp) {
        long rem = PermissionConfig.get().newbieAntiTrollRemaining(sp.m_20148_());
        String hhmm = formatHHMM(rem);
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp),
                new AntiTrollOverlayPacket("rolecraft.antitroll.newbie", hhmm, 60));
    }

    private static String formatHHMM(long millis) {
        // Division truncates to whole minutes, and negative values clamp to 0. Example: 5,400,000
        // ms gives 90 minutes, which is "01:30"; -120,000 ms gives "00:00".
        long totalMin = Math.max(0, millis / 60000L);
        long hh = totalMin / 60;
        long mm = totalMin % 60;
        // Each part is zero-padded to two digits; hours of 100 or more print all their digits.
        String h = (hh < 10 ? "0" : "") + hh;
        String m = (mm < 10 ? "0" : "") + mm;
        return h + ":" + m;
    }

    private static boolean antiActive(ServerPlayer sp) {
        PermissionConfig cfg = PermissionConfig.get();
        // Either condition is enough: the time-limited newbie window keyed by the player's UUID,
        // or the isAntiTroll list keyed by the string from m_7755_().
        return cfg.isNewbieAntiTroll(sp.m_20148_()) || cfg.isAntiTroll(sp.m_7755_().getString());
    }

    private static boolean isRedstoneOrTntActivator(net.minecraft.world.item.Item item) {
        // A null item is not blocked; otherwise the result is true only when the item is the same
        // instance as one of the 35 fixed Items constants listed.
        if (item == null) return false;
        return item == Items.f_41996_ || item == Items.f_41978_ || item == Items.f_42451_ ||
                item == Items.f_42350_ || item == Items.f_42351_ || item == Items.f_42153_ ||
                item == Items.f_41966_ || item == Items.f_42083_ || item == Items.f_42084_ || item == Items.f_42085_ ||
                item == Items.f_42086_ || item == Items.f_42087_ || item == Items.f_42088_ ||
                item == Items.f_42089_ || item == Items.f_220199_ || item == Items.f_271474_ ||
                item == Items.f_42090_ || item == Items.f_42144_ || item == Items.f_42145_ || item == Items.f_41967_ ||
                item == Items.f_42150_ || item == Items.f_42151_ || item == Items.f_41968_ || item == Items.f_41969_ ||
                item == Items.f_41970_ || item == Items.f_41971_ || item == Items.f_41972_ ||
                item == Items.f_41973_ || item == Items.f_220196_ || item == Items.f_271282_ ||
                item == Items.f_41974_ || item == Items.f_41975_ || item == Items.f_41976_ ||
                item == Items.f_41855_ || item == Items.f_42264_;
    }
}
