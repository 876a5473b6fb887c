/*
 * Enforces per-item permissions for server players by hooking Forge interaction, attack, use,
 * crafting and tick events, and cancelling any action whose item resolves to DENY. Every check
 * goes through getEffectivePermission. It walks the player, job, role and global scopes in
 * PermissionConfig, trying the exact registry id and then a mod wildcard in each. Two player-tick
 * handlers keep UUID-keyed static maps. The START-phase handler pins frozen players, applies
 * vanish and strips blocked armor. The END-phase handler empties crafting results that are blocked
 * for crafting.
 */
package org.example.roleplay.rolecraft.events;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.entity.vehicle.Minecart;
import net.minecraft.world.entity.vehicle.MinecartChest;
import net.minecraft.world.entity.vehicle.MinecartFurnace;
import net.minecraft.world.entity.vehicle.MinecartHopper;
import net.minecraft.world.entity.vehicle.MinecartTNT;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.roleplay.rolecraft.capability.IPlayerRoles;
import org.example.roleplay.rolecraft.capability.PlayerRoleProvider;
import org.example.roleplay.rolecraft.config.PermissionConfig;
import org.example.roleplay.rolecraft.role.RoleType;
import org.example.roleplay.rolecraft.util.UIUtil;

@Mod.EventBusSubscriber(modid = "rolecraft")
public class PermissionEnforcementEvents {

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem e) {
        // Only ServerPlayer entities are checked, so the handler acts on the server's copy of the
        // event alone.
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        Item item = e.getItemStack().m_41720_();
        
        // Items for which m_41472_ holds, and armor items, are never blocked on right-click;
        // blocked armor is instead removed from armor slots in onPlayerTick.
        if (item.m_41472_()) return;
        if (item instanceof ArmorItem) return;
        // The farmer exception is checked before the permission lookup, so a farmer's hoe or seed
        // stays usable even when its item resolves to DENY.
        if (isFarmerToolException(sp, e.getItemStack())) return;

        if (isBlocked(sp, item)) {
            e.setCanceled(true);
            e.setCancellationResult(InteractionResult.FAIL);
            // The warning names the item through its display component, so the player sees which
            // item was refused.
            UIUtil.actionBar(sp, Component.m_237110_("rolecraft.msg.item_blocked_named", item.m_41466_().getString()));
        }
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        // A player on the anti-troll list cannot attack anything at all, whatever they hold; the
        // held-item check below runs only for other players.
        if (PermissionConfig.get().isAntiTroll(sp.m_7755_().getString())) {
            e.setCanceled(true);
            UIUtil.actionBar(sp, Component.m_237115_("rolecraft.msg.antitroll.active"));
            return;
        }
        Item item = sp.m_21205_().m_41720_();
        if (isBlocked(sp, item)) {
            e.setCanceled(true);
            UIUtil.actionBar(sp, Component.m_237110_("rolecraft.msg.item_blocked_named", item.m_41466_().getString()));
        }
    }

    @SubscribeEvent
    public static void onLivingEntityUseItem(LivingEntityUseItemEvent.Start e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        Item item = e.getItem().m_41720_();
        // The same exemptions as onRightClickItem apply, but without the farmer exception, so a
        // farmer's blocked item is still stopped when its use begins.
        if (item.m_41472_()) return;
        if (item instanceof ArmorItem) return;

        if (isBlocked(sp, item)) {
            e.setCanceled(true);
            UIUtil.actionBar(sp, Component.m_237110_("rolecraft.msg.item_blocked_named", item.m_41466_().getString()));
        }
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        // Vehicles are judged by the item that stands for them, so a DENY on that item also bars
        // interacting with the entity.
        Item item = getVehicleItem(e.getTarget());
        if (item != null && isBlocked(sp, item)) {
            e.setCanceled(true);
            e.setCancellationResult(InteractionResult.FAIL);
            UIUtil.actionBar(sp, Component.m_237110_("rolecraft.msg.item_blocked_named", item.m_41466_().getString()));
        }
    }

    /**
     * Boats report their own item through m_38369_, and each minecart class maps to a fixed item
     * constant; any other entity gives null, which onEntityInteract treats as allowed.
     */
    private static Item getVehicleItem(Entity e) {
        if (e instanceof Boat b) return b.m_38369_();
        if (e instanceof Minecart) return Items.f_42449_;
        if (e instanceof MinecartChest) return Items.f_42519_;
        if (e instanceof MinecartFurnace) return Items.f_42520_;
        if (e instanceof MinecartHopper) return Items.f_42694_;
        if (e instanceof MinecartTNT) return Items.f_42693_;
        return null;
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;

        // A vanished player who right-clicks a block entity that provides a menu gets that menu
        // opened directly, with the normal interaction cancelled as SUCCESS; this return also
        // skips every permission check below.
        if (PermissionConfig.get().isVanished(sp.m_7755_().getString())) {
            BlockEntity be = e.getLevel().m_7702_(e.getPos());
            if (be instanceof MenuProvider mp) {
                e.setCanceled(true);
                e.setCancellationResult(InteractionResult.SUCCESS);
                NetworkHooks.openScreen(sp, mp, e.getPos());
                return;
            }
        }

        Item item = e.getItemStack().m_41720_();
        // The held item is checked first, and a denial returns before the clicked block itself is
        // looked at.
        if (!item.m_41472_() && !isFarmerToolException(sp, e.getItemStack()) && isBlocked(sp, item)) {
            e.setCanceled(true);
            e.setCancellationResult(InteractionResult.FAIL);
            UIUtil.actionBar(sp, Component.m_237110_("rolecraft.msg.item_blocked_named", item.m_41466_().getString()));
            return;
        }

        // The clicked block is then checked through its item, so a player with an empty hand is
        // still refused a block whose item is DENY.
        BlockState state = e.getLevel().m_8055_(e.getPos());
        if (!state.m_60795_()) {
            Item blockItem = state.m_60734_().m_5456_();
            // When the block's own item is Items.f_41852_, the item registered under the block's
            // registry key is tried instead; if that is also Items.f_41852_, the block is not
            // checked.
            if (blockItem == Items.f_41852_) {
                ResourceLocation loc = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
                if (loc != null) {
                    Item foundItem = ForgeRegistries.ITEMS.getValue(loc);
                    if (foundItem != Items.f_41852_) blockItem = foundItem;
                }
            }
            if (blockItem != Items.f_41852_ && isBlocked(sp, blockItem)) {
                e.setCanceled(true);
                e.setCancellationResult(InteractionResult.FAIL);
                UIUtil.actionBar(sp, Component.m_237110_("rolecraft.msg.item_blocked_named", blockItem.m_41466_().getString()));
            }
        }
    }

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        // Left-clicking a block with a DENY item cancels the click, whatever the block is.
        if (isBlocked(sp, e.getItemStack().m_41720_())) {
            e.setCanceled(true);
            UIUtil.actionBar(sp, Component.m_237110_("rolecraft.msg.item_blocked_named", e.getItemStack().m_41720_().m_41466_().getString()));
        }
    }

    /**
     * The position and two rotations are captured when a player is first seen frozen; the three
     * maps are always filled and emptied together under the same UUID.
     */
    private static final Map<UUID, Vec3> frozenPositions = new HashMap<>();
    private static final Map<UUID, Float> frozenYRot = new HashMap<>();
    private static final Map<UUID, Float> frozenXRot = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        // The handler runs only in the START phase, so freezing, vanish and armor removal happen
        // before the END-phase craft preview handler.
        if (e.phase != TickEvent.Phase.START) return;
        if (!(e.player instanceof ServerPlayer sp)) return;

        boolean isFrozen = PermissionConfig.get().isFrozen(sp.m_7755_().getString());
        boolean isVanished = PermissionConfig.get().isVanished(sp.m_7755_().getString());

        if (isFrozen) {
            UUID uuid = sp.m_20148_();
            // The snapshot is taken only once per freeze, so each tick pulls the player back to
            // where they were frozen, not to where the last tick left them.
            if (!frozenPositions.containsKey(uuid)) {
                frozenPositions.put(uuid, sp.m_20182_());
                frozenYRot.put(uuid, sp.m_146908_());
                frozenXRot.put(uuid, sp.m_146909_());
            }
            Vec3 pos = frozenPositions.get(uuid);
            float yRot = frozenYRot.get(uuid);
            float xRot = frozenXRot.get(uuid);
            // Pin the player to the stored position and rotation every tick
            sp.m_8999_(sp.m_284548_(), pos.f_82479_, pos.f_82480_, pos.f_82481_, yRot, xRot);
            // Velocity is zeroed as well, so leftover motion does not move the player between
            // teleports.
            sp.m_20334_(0.0, 0.0, 0.0);
        } else {
            // Unfreezing drops the snapshot, so a later freeze records a fresh position.
            if (frozenPositions.containsKey(sp.m_20148_())) {
                frozenPositions.remove(sp.m_20148_());
                frozenYRot.remove(sp.m_20148_());
                frozenXRot.remove(sp.m_20148_());
            }
        }

        // m_20225_ is set from the vanish flag on every tick, so removing a name from the vanish
        // list takes effect on the next tick.
        sp.m_20225_(isVanished);

        // Each armor slot holding a DENY item is emptied. The stack is copied first because the
        // slot is cleared before re-adding. If m_36054_ reports that the inventory could not take
        // the copy, it is dropped with m_36176_.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                ItemStack stack = sp.m_6844_(slot);
                if (!stack.m_41619_() && isBlocked(sp, stack.m_41720_())) {
                    ItemStack copy = stack.m_41777_();
                    sp.m_8061_(slot, ItemStack.f_41583_);
                    if (!sp.m_150109_().m_36054_(copy)) {
                        sp.m_36176_(copy, false);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        // Setting the crafted stack's count to 0 removes the output of a craft that is blocked for
        // crafting.
        if (isCraftBlocked(sp, e.getCrafting().m_41720_())) {
            e.getCrafting().m_41764_(0);
            UIUtil.actionBar(sp, Component.m_237115_("rolecraft.msg.craft_blocked"));
        }
    }

    /**
     * Per player, the ticks left before the craft-blocked message may show again; a missing entry
     * counts as 0.
     */
    private static final Map<UUID, Integer> craftPreviewCooldown = new HashMap<>();

    @SubscribeEvent
    public static void onCraftPreviewTick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        if (!(e.player instanceof ServerPlayer sp)) return;

        Slot resultSlot = getCraftResultSlot(sp);
        // Every early exit where nothing is blocked drops the cooldown, so the next blocked result
        // warns at once.
        if (resultSlot == null) {
            craftPreviewCooldown.remove(sp.m_20148_());
            return;
        }

        ItemStack result = resultSlot.m_7993_();
        if (result.m_41619_()) {
            craftPreviewCooldown.remove(sp.m_20148_());
            return;
        }

        if (!isCraftBlocked(sp, result.m_41720_())) {
            craftPreviewCooldown.remove(sp.m_20148_());
            return;
        }

        resultSlot.m_5852_(ItemStack.f_41583_);
        sp.f_36096_.m_38946_();

        UUID uuid = sp.m_20148_();
        // At cooldown 0 the message shows and 20 is stored. The next 20 ticks read 20 down to 1
        // and store 19 down to 0. So while a blocked result keeps reappearing, the message repeats
        // every 21 ticks.
        int cooldown = craftPreviewCooldown.getOrDefault(uuid, 0);
        if (cooldown <= 0) {
            UIUtil.actionBar(sp, Component.m_237115_("rolecraft.msg.craft_blocked"));
            craftPreviewCooldown.put(uuid, 20);
        } else {
            craftPreviewCooldown.put(uuid, cooldown - 1);
        }
    }

    /**
     * Uses the use rules (isCraft false); isCraftBlocked below uses the separate crafting rules of
     * the same scopes.
     */
    public static boolean isBlocked(ServerPlayer player, Item item) {
        return "DENY".equals(getEffectivePermission(player, item, false));
    }

    public static boolean isCraftBlocked(ServerPlayer player, Item item) {
        return "DENY".equals(getEffectivePermission(player, item, true));
    }

    /**
     * True only when some scope explicitly says ALLOW for crafting; when no rule exists, the
     * lookup gives INHERIT rather than a default ALLOW.
     */
    public static boolean hasExplicitCraftAllow(ServerPlayer player, Item item) {
        return "ALLOW".equals(getFirstExplicitPermission(player, item, true));
    }

    /**
     * The first scope whose state is not INHERIT wins, in the order player name, job, role,
     * global; a null item, or no rule anywhere, gives ALLOW. Example: with GLOBAL minecraft:* set
     * to DENY and the player's job set to ALLOW for minecraft:stone, the job scope is reached
     * first and stone resolves to ALLOW.
     */
    public static String getEffectivePermission(ServerPlayer player, Item item, boolean isCraft) {
        if (item == null) return "ALLOW";
        
        String itemId = ForgeRegistries.ITEMS.getKey(item).toString();
        
        // 1. Check Player Override
        String pState = getScopeState("PLAYERS", player.m_7755_().getString(), itemId, isCraft);
        if (!"INHERIT".equals(pState)) return pState;
        
        // 2. Check Job Override
        LazyOptional<IPlayerRoles> capOpt = PlayerRoleProvider.get(player);
        if (capOpt.isPresent()) {
            IPlayerRoles roles = capOpt.orElse(null);
            // A present capability that still yields null roles returns ALLOW at once, skipping
            // the global scope as well.
            if (roles == null) return "ALLOW";
            String jobName = roles.getJob().name();
            String jState = getScopeState("JOBS", jobName, itemId, isCraft);
            if (!"INHERIT".equals(jState)) return jState;
            
            // 3. Check Role Override
            String roleName = roles.getRole().name();
            String rState = getScopeState("ROLES", roleName, itemId, isCraft);
            if (!"INHERIT".equals(rState)) return rState;
        }
        
        // 4. Check Global
        String gState = getScopeState("GLOBAL", "GLOBAL", itemId, isCraft);
        if (!"INHERIT".equals(gState)) return gState;

        // Default to ALLOW
        return "ALLOW";
    }

    /**
     * Walks the same scopes in the same order as getEffectivePermission but returns INHERIT when
     * nothing matches; null roles only skip the job and role scopes, and the global scope is still
     * checked.
     */
    private static String getFirstExplicitPermission(ServerPlayer player, Item item, boolean isCraft) {
        if (item == null) return "INHERIT";
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
        if (key == null) return "INHERIT";

        String itemId = key.toString();
        String pState = getScopeState("PLAYERS", player.m_7755_().getString(), itemId, isCraft);
        if (!"INHERIT".equals(pState)) return pState;

        LazyOptional<IPlayerRoles> capOpt = PlayerRoleProvider.get(player);
        if (capOpt.isPresent()) {
            IPlayerRoles roles = capOpt.orElse(null);
            if (roles != null) {
                String jState = getScopeState("JOBS", roles.getJob().name(), itemId, isCraft);
                if (!"INHERIT".equals(jState)) return jState;
                String rState = getScopeState("ROLES", roles.getRole().name(), itemId, isCraft);
                if (!"INHERIT".equals(rState)) return rState;
            }
        }

        String gState = getScopeState("GLOBAL", "GLOBAL", itemId, isCraft);
        if (!"INHERIT".equals(gState)) return gState;

        return "INHERIT";
    }

    /**
     * Looks up the exact item id in one scope, then falls back to that mod's wildcard: for
     * minecraft:oak_log, a miss retries minecraft:*. Only INHERIT triggers the fallback, so an
     * exact-id ALLOW overrides a wildcard DENY in the same scope.
     */
    private static String getScopeState(String type, String id, String item, boolean isCraft) {
        String state = PermissionConfig.get().getPermissionState(type, id, item, isCraft);
        if ("INHERIT".equals(state)) {
            String modId = item.split(":")[0];
            String modWildcard = modId + ":*";
            state = PermissionConfig.get().getPermissionState(type, id, modWildcard, isCraft);
        }
        return state;
    }

    /**
     * The named tool check below applies to every player, while the hoe, seed and crop checks
     * apply only to players whose role is FARMER.
     */
    private static boolean isFarmerToolException(ServerPlayer sp, ItemStack stack) {
        if (stack == null || stack.m_41619_()) return false;
        
        Item item = stack.m_41720_();

        // Specially named management tools stay usable regardless of permissions.
        if (item == Items.f_42424_ && stack.m_41788_()) {
            String name = stack.m_41786_().getString();
            // Names must match exactly, including case, and only on stacks of Items.f_42424_ that
            // carry a custom name.
            if ("Plot Create".equals(name) || "City Create".equals(name) || "City Edit".equals(name)) {
                return true;
            }
        }

        LazyOptional<IPlayerRoles> cap = PlayerRoleProvider.get(sp);
        if (!cap.isPresent()) return false;
        IPlayerRoles roles = cap.orElse(null);
        if (roles == null || roles.getRole() != RoleType.FARMER) return false;

        if (item instanceof HoeItem) return true;
        
        // Check if item is a seed via the Forge SEEDS tag
        boolean isSeed = Tags.Items.SEEDS != null && stack.m_204117_(Tags.Items.SEEDS);
        if (isSeed) return true;

        // Seeds are often BlockItems with an underlying block being a CropBlock
        if (item instanceof BlockItem bi) {
            if (bi.m_40614_() instanceof CropBlock) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only the player inventory menu and the crafting table menu are inspected, and in each, slot
     * 0 counts only if it is a ResultSlot; any other open menu gives null, which clears the craft
     * cooldown.
     */
    private static Slot getCraftResultSlot(ServerPlayer sp) {
        if (sp.f_36096_ instanceof InventoryMenu menu) {
            return getResultSlot(menu.m_38853_(0));
        }
        if (sp.f_36096_ instanceof CraftingMenu craftingMenu) {
            return getResultSlot(craftingMenu.m_38853_(0));
        }
        return null;
    }

    private static Slot getResultSlot(Slot slot) {
        return slot instanceof ResultSlot ? slot : null;
    }
}
