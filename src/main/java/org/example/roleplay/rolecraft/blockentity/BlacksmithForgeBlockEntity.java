/*
 * Runs a timed forging job over ten slots: slots 0–8 are a 3x3 grid matched against crafting
 * recipes, and slot 9 holds a preview, a named barrier or the finished item. While idle,
 * recomputePreview keeps slot 9 on the filtered recipe result; startWork takes one item per filled
 * slot plus the power cost and enters state 1; tick counts to maxProgress and enters state 2;
 * taking the output returns to state 0. An open lock limits who may start a job, and the static
 * ACTIVE_FORGERS set spans every forge. Consumed copies are kept for cancel, drops and saving.
 */
package org.example.roleplay.rolecraft.blockentity;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Containers;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.example.roleplay.rolecraft.blacksmith.BlacksmithPower;

/**
 * Blacksmith Forge BlockEntity:
 *
 * INPUTS (slots 0-8): 3x3 crafting-like input grid.
 * OUTPUT (slot 9):
 *  - State 0 (IDLE): preview result (recipe match), display only.
 *  - State 1 (FORGING): display barrier with remaining seconds, no retrieval.
 *  - State 2 (READY): actual result stack.
 *
 * Server:
 *  - Start forging consumes BLACKSMITH_POWER (35) and exactly 1 item per input slot.
 *  - At state 1, output slot shows a barrier named after the result, with seconds left updated.
 *  - After maxProgress, replaces barrier by real result item.
 *  - Taking output resets forge to idle, consumes nothing else.
 */
public class BlacksmithForgeBlockEntity extends BlockEntity {

    // ------------------------------------------------------------
    // TUNING (adjust as needed)
    // ------------------------------------------------------------
    public static final int FORGE_CRAFT_ENERGY = 35; // power cost

    /**
     * Players currently running a forge craft, shared across all forges.
     */
    private static final Set<UUID> ACTIVE_FORGERS = ConcurrentHashMap.newKeySet();

    // ------------------------------------------------------------
    // STATE
    // ------------------------------------------------------------
    private final SimpleContainer inv = new SimpleContainer(10); // 0-8 inputs, 9 output

    // 0 = idle (preview), 1 = forging (barrier), 2 = ready (result)
    private int state = 0;

    // progress in ticks (20 ticks = 1 second)
    private int progress = 0;
    /**
     * Default of 300 ticks; it is saved and read back, so a loaded forge uses the stored value
     * instead of this one. With 300, secondsLeft() starts at 15.
     */
    private int maxProgress = 20 * 15; // 15 seconds total

    // server-side result prepared when forging starts
    private ItemStack pendingResult = ItemStack.f_41583_;
    /**
     * One-count entries, one per input slot that was non-empty when the job started, in slot
     * order; cancelWorkAndReturnItems and drops() hand them back, while completion and resets
     * clear the list without returning anything.
     */
    private final List<ItemStack> pendingConsumedInputs = new ArrayList<>();

    // player holding the open lock, and player running the current craft
    private UUID openPlayerId = null;
    /**
     * openPlayerId decides who may start work; craftingPlayerId is the UUID this forge put into
     * ACTIVE_FORGERS, kept so endActiveCraft removes exactly that entry even if the lock holder
     * changes.
     */
    private UUID craftingPlayerId = null;

    /**
     * Ticks until the next forging sound; startWork resets it to 20, so the first sound plays on
     * the 20th forging tick and then every 20 ticks.
     */
    private int soundTick = 20;

    // ------------------------------------------------------------
    // CONSTRUCTOR
    // ------------------------------------------------------------
    public BlacksmithForgeBlockEntity(BlockPos pos, BlockState state) {
        // The type comes from ModBlockEntities.BLACKSMITH_FORGE_BE, so that registry object must
        // be registered before any forge entity is created.
        super(ModBlockEntities.BLACKSMITH_FORGE_BE.get(), pos, state);
    }

    // ------------------------------------------------------------
    // BASIC GETTERS
    // ------------------------------------------------------------
    public SimpleContainer getInv() { return inv; }
    public int getState() { return state; }
    public int getProgress() { return progress; }
    public int getMaxProgress() { return maxProgress; }

    // ------------------------------------------------------------
    // OPEN LOCK
    // ------------------------------------------------------------

    /** Try to bind an open session to a player. If another player already has it, reject. */
    public boolean tryOpen(ServerPlayer player) {
        // A null player is refused rather than treated as a release.
        if (player == null) return false;
        var id = player.m_20148_();

        // The holder may take the lock again with the same UUID; any other UUID is refused until
        // releaseOpen clears it.
        if (openPlayerId != null && !openPlayerId.equals(id)) return false;
        openPlayerId = id;
        m_6596_();
        return true;
    }

    /** Release session (e.g., menu closed). */
    public void releaseOpen(Player player) {
        if (player == null) return;
        // Only the holder's release clears the lock; a release from anyone else, or when no one
        // holds it, changes nothing.
        if (openPlayerId != null && openPlayerId.equals(player.m_20148_())) {
            openPlayerId = null;
            m_6596_();
        }
    }

    /** True if player is the current opener. */
    public boolean isOpenedBy(Player player) {
        return player != null && openPlayerId != null && openPlayerId.equals(player.m_20148_());
    }

    public boolean canInteractInputs() {
        // Returns false only in state 1, the forging state; inputs count as editable while idle
        // and while ready.
        return state == 0 || state == 2;
    }

    public boolean canTakeOutput() {
        // Needs both state 2 and a non-empty slot 9; recoverInvalidReadyState handles the case of
        // state 2 with an empty slot 9.
        return state == 2 && !inv.m_8020_(9).m_41619_();
    }

    public static boolean isPlayerActivelyForging(UUID playerId) {
        // Reads the static set shared by every forge, so it answers for a job in any forge, not
        // only this one; a null id gives false.
        return playerId != null && ACTIVE_FORGERS.contains(playerId);
    }

    private void beginActiveCraft(UUID playerId) {
        // Called only from startWork; a null id still sets craftingPlayerId to null and adds
        // nothing to the set.
        craftingPlayerId = playerId;
        if (playerId != null) {
            ACTIVE_FORGERS.add(playerId);
        }
    }

    private void endActiveCraft() {
        // A second call does nothing, because craftingPlayerId is already null after the first.
        if (craftingPlayerId != null) {
            ACTIVE_FORGERS.remove(craftingPlayerId);
            craftingPlayerId = null;
        }
    }

    public void recoverInvalidReadyState() {
        // Server only: a forge left in state 2 with nothing in slot 9 is put back to idle and
        // given a fresh preview, so it can start a new job.
        if (f_58857_ == null || f_58857_.f_46443_) return;
        if (state == 2 && inv.m_8020_(9).m_41619_()) {
            state = 0;
            progress = 0;
            pendingResult = ItemStack.f_41583_;
            recomputePreview();
            m_6596_();
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    public void recomputePreview() {
        // Acts only on the server and only in state 0, so it never overwrites a barrier or a
        // finished result. Slot 9 takes whatever computeRecipeOutputFromInputs returns, an empty
        // stack included when nothing matches, and startWork later reads that slot as the result.
        if (f_58857_ == null || f_58857_.f_46443_) return;
        if (state != 0) return;

        ItemStack out = computeRecipeOutputFromInputs();
        inv.m_6836_(9, out);
        pendingResult = ItemStack.f_41583_;
        m_6596_();
        if (f_58857_ != null) f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
    }

    // ------------------------------------------------------------
    // RECIPE PREVIEW (inputs -> result)
    // ------------------------------------------------------------

    private static final AbstractContainerMenu DUMMY_MENU = new AbstractContainerMenu(MenuType.f_39959_, -1) {
        // DUMMY_MENU is used only as the menu argument for the grid in makeGridFromInputs; one
        // static instance serves every forge, with id -1 and both overrides returning fixed
        // values.
        @Override public boolean m_6875_(Player player) { return false; }
        @Override public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }
    };

    private TransientCraftingContainer makeGridFromInputs() {
        // Builds a new grid on each call from slots 0–8 only, so slot 9 never takes part in
        // matching; each grid slot gets the m_41777_ value of its input, not the inventory's own
        // stack.
        TransientCraftingContainer grid = new TransientCraftingContainer(DUMMY_MENU, 3, 3);
        for (int i = 0; i < 9; i++) grid.m_6836_(i, inv.m_8020_(i).m_41777_());
        return grid;
    }

    private Optional<CraftingRecipe> findRecipe(TransientCraftingContainer grid) {
        // Empty when no level is attached; otherwise the level's recipe lookup for the crafting
        // type picks the single recipe used.
        if (f_58857_ == null) return Optional.empty();
        return f_58857_.m_7465_().m_44015_(RecipeType.f_44107_, grid, f_58857_);
    }

    private ItemStack computeRecipeOutputFromInputs() {
        if (f_58857_ == null) return ItemStack.f_41583_;

        var grid = makeGridFromInputs();
        var recipe = findRecipe(grid);
        if (recipe.isEmpty()) return ItemStack.f_41583_;

        // Example: a grid that matches a leather chestplate recipe yields a leather ArmorItem,
        // which isAllowedForgeProduct rejects, so the preview is empty and startWork refuses to
        // begin.
        ItemStack res = recipe.get().m_5874_(grid, f_58857_.m_9598_());
        if (!isAllowedForgeProduct(res)) return ItemStack.f_41583_;
        return res;
    }

    // ------------------------------------------------------------
    // START WORK
    // ------------------------------------------------------------

    public boolean startWork(ServerPlayer player) {
        // Checks run in order (server side, idle, caller holds the open lock, non-empty preview,
        // enough power) and any failure returns false before anything changes.
        if (f_58857_ == null || f_58857_.f_46443_) return false;
        if (state != 0) return false;
        if (player == null || !isOpenedBy(player)) return false;

        // Work can only be started from the current preview shown in output slot.
        ItemStack preview = inv.m_8020_(9);
        // The result is read from slot 9 as it stands rather than recomputed, so it depends on
        // recomputePreview having run since the last input change.
        if (preview.m_41619_()) return false;

        // Requirement: BLACKSMITH_POWER at least 35
        if (!BlacksmithPower.has(player, FORGE_CRAFT_ENERGY)) return false;

        // Store result server-side
        pendingResult = preview.m_41777_();

        // Consume exactly 1 item per non-empty slot, store the consumed copies so cancel can return them.
        pendingConsumedInputs.clear();
        // Example: a slot with 3 ingots and a slot with 1 stick become 2 ingots and an empty slot,
        // and the list gains one ingot and one stick; the recipe's own counts are never consulted,
        // only one item per filled slot is taken.
        for (int i = 0; i < 9; i++) {
            ItemStack s = inv.m_8020_(i);
            if (!s.m_41619_()) {
                ItemStack consumed = s.m_41777_();
                consumed.m_41764_(1);
                pendingConsumedInputs.add(consumed);
                s.m_41774_(1);
                // A slot whose stack ran out is set to ItemStack.f_41583_, the same value every
                // cleared slot in this class gets.
                if (s.m_41619_()) inv.m_6836_(i, ItemStack.f_41583_);
            }
        }

        // Enter forging state
        state = 1;
        // Progress and the sound countdown restart for this job; the player's UUID enters
        // ACTIVE_FORGERS here and leaves on completion, output taking, reset or cancel.
        progress = 0;
        soundTick = 20;
        beginActiveCraft(player.m_20148_());

        // Consume energy now (lock-in)
        BlacksmithPower.consume(player, FORGE_CRAFT_ENERGY);

        // Show barrier in output slot
        inv.m_6836_(9, makeBarrier(pendingResult.m_41786_().getString(), secondsLeft()));

        m_6596_();
        if (f_58857_ != null) f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);

        return true;
    }

    private int secondsLeft() {
        // Rounds remaining ticks up to whole seconds: with maxProgress 300, progress 0 gives 15,
        // progress 290 gives (10+19)/20 = 1, and progress 300 gives 0; Math.max keeps progress
        // past maxProgress from going negative.
        int left = Math.max(0, maxProgress - progress);
        return (left + 19) / 20; // rounded up
    }

    private static ItemStack makeBarrier(String name, int sec) {
        // The barrier's name comes from Component.m_237110_ with the key
        // rolecraft.blacksmith.forging, then the result's name and the seconds, in that order.
        ItemStack b = new ItemStack(Items.f_42127_);
        b.m_41714_(Component.m_237110_("rolecraft.blacksmith.forging", name, sec));
        return b;
    }

    // ------------------------------------------------------------
    // SERVER TICK
    // ------------------------------------------------------------

    public static void tick(Level level, BlockPos pos, BlockState st, BlacksmithForgeBlockEntity be) {
        // Only the server advances a job; states 0 and 2 do nothing per tick, so a ready forge
        // waits until its output is taken.
        if (level.f_46443_) return;

        if (be.state == 1) {
            be.progress++;
            be.soundTick--;
            if (be.soundTick <= 0) {
                be.soundTick = 20;
                level.m_5594_(null, pos, SoundEvents.f_11671_, SoundSource.BLOCKS, 0.8f, 1.0f);
            }

            // Update barrier seconds every 10 ticks (0.5s) to reduce packets
            if (be.progress % 10 == 0 && !be.pendingResult.m_41619_()) {
                // With maxProgress 300 the barrier is rebuilt at progress 10, 20, … 300; the
                // rebuild at 300 is replaced in the same tick by the finished item below.
                be.inv.m_6836_(9, makeBarrier(be.pendingResult.m_41786_().getString(), be.secondsLeft()));
                if (be.f_58857_ != null) {
                    be.f_58857_.m_7260_(pos, be.m_58900_(), be.m_58900_(), 3);
                }
            }

            // On completion progress is clamped to maxProgress, the player leaves ACTIVE_FORGERS
            // and the consumed copies are dropped from the list, so from then on cancel and drops
            // deal with the result, not the inputs.
            if (be.progress >= be.maxProgress) {
                be.state = 2;
                be.progress = be.maxProgress;
                be.endActiveCraft();
                be.pendingConsumedInputs.clear();

                // Replace barrier with final item
                ItemStack out = be.pendingResult.m_41777_();
                be.inv.m_6836_(9, out);
                if (be.f_58857_ != null) {
                    be.f_58857_.m_7260_(pos, be.m_58900_(), be.m_58900_(), 3);
                }
            }

            be.m_6596_();
        }
    }

    // ------------------------------------------------------------
    // TAKE OUTPUT
    // ------------------------------------------------------------

    /**
     * Resets the forge to idle after the ready output has been taken.
     */
    public void onTakeOutput() {
        // Acts only in state 2; slot 9 is not emptied here: on the server recomputePreview
        // overwrites it once the state is back to 0, and on the client it is left as it was.
        if (state != 2) return;

        endActiveCraft();
        state = 0;
        progress = 0;
        pendingResult = ItemStack.f_41583_;
        pendingConsumedInputs.clear();

        // inputs stay as-is (we already decremented by 1). output becomes preview again.
        if (f_58857_ != null && !f_58857_.f_46443_) {
            recomputePreview();
        }

        m_6596_();
        if (f_58857_ != null) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    public void resetForge() {
        // Forces idle from any state without giving anything back: the consumed copies are
        // forgotten and, on the server, recomputePreview overwrites slot 9 whatever it held.
        // cancelWorkAndReturnItems comes here for an idle forge, or for a forging one when no
        // player is given.
        endActiveCraft();
        state = 0;
        progress = 0;
        pendingResult = ItemStack.f_41583_;
        pendingConsumedInputs.clear();
        recomputePreview();

        m_6596_();
        if (f_58857_ != null) f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
    }

    public void cancelWorkAndReturnItems(ServerPlayer player) {
        // Three cases: a ready forge hands its result to the player; an idle forge, or a forging
        // one with no player, is only reset; a forging forge with a player returns everything.
        // Example: 2 ingots left in a slot plus 1 consumed ingot give the player 2 and then 1, the
        // 3 that were placed.
        if (state == 2) {
            moveReadyOutputToPlayer(player); // a finished result is handed over, never discarded
            return;
        }
        if (player == null || state != 1) {
            resetForge();
            return;
        }

        // Each remaining input goes back whole and its slot is emptied, leaving the grid empty.
        for (int i = 0; i < 9; i++) {
            ItemStack stack = inv.m_8020_(i);
            if (!stack.m_41619_()) {
                giveToPlayer(player, stack.m_41777_());
                inv.m_6836_(i, ItemStack.f_41583_);
            }
        }

        // Then the one-count copies taken when the job started are returned.
        for (ItemStack consumed : pendingConsumedInputs) {
            if (!consumed.m_41619_()) {
                giveToPlayer(player, consumed.m_41777_());
            }
        }

        endActiveCraft();
        state = 0;
        progress = 0;
        pendingResult = ItemStack.f_41583_;
        pendingConsumedInputs.clear();
        // The barrier is cleared before recomputePreview refills slot 9 from the now-empty grid.
        inv.m_6836_(9, ItemStack.f_41583_);
        recomputePreview();

        m_6596_();
        if (f_58857_ != null) f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
    }

    public void moveReadyOutputToPlayer(ServerPlayer player) {
        // Only in state 2 with a player; the player gets the m_41777_ value of slot 9, the slot is
        // emptied, and onTakeOutput returns the forge to idle even when slot 9 was already empty.
        if (player == null || state != 2) return;

        ItemStack output = inv.m_8020_(9).m_41777_();
        if (!output.m_41619_()) {
            giveToPlayer(player, output);
            inv.m_6836_(9, ItemStack.f_41583_);
        }
        onTakeOutput();
    }

    private static void giveToPlayer(ServerPlayer player, ItemStack stack) {
        // The stack goes to the player's m_150109_ first; if that call returns false, the same
        // stack is passed to m_36176_ instead.
        if (player == null || stack.m_41619_()) return;
        if (!player.m_150109_().m_36054_(stack)) {
            player.m_36176_(stack, false);
        }
    }

    // ------------------------------------------------------------
    // DROPS (when block removed)
    // ------------------------------------------------------------

    public void drops() {
        // Without a level nothing is dropped and the slots stay as they are; inputs and consumed
        // copies drop in every state at the block's x, y and z.
        if (f_58857_ == null) return;

        // Drop inputs always
        for (int i = 0; i < 9; i++) {
            ItemStack s = inv.m_8020_(i);
            if (!s.m_41619_()) {
                Containers.m_18992_(f_58857_, f_58858_.m_123341_(), f_58858_.m_123342_(), f_58858_.m_123343_(), s.m_41777_());
                inv.m_6836_(i, ItemStack.f_41583_);
            }
        }

        // Drop the items a running craft consumed, as cancel gives them back
        for (ItemStack consumed : pendingConsumedInputs) {
            if (!consumed.m_41619_()) {
                Containers.m_18992_(f_58857_, f_58858_.m_123341_(), f_58858_.m_123342_(), f_58858_.m_123343_(), consumed.m_41777_());
            }
        }
        // Clearing the list, as with the emptied input slots, keeps a second call from dropping
        // the same items again.
        pendingConsumedInputs.clear();

        // Drop output only if READY
        if (state == 2) {
            // Only state 2 holds a real result; in states 0 and 1 slot 9 has a preview or a
            // barrier, which the else branch clears without dropping.
            ItemStack out = inv.m_8020_(9);
            if (!out.m_41619_()) {
                Containers.m_18992_(f_58857_, f_58858_.m_123341_(), f_58858_.m_123342_(), f_58858_.m_123343_(), out.m_41777_());
                inv.m_6836_(9, ItemStack.f_41583_);
            }
        } else {
            inv.m_6836_(9, ItemStack.f_41583_);
        }
    }

    // ------------------------------------------------------------
    // NBT
    // ------------------------------------------------------------

    @Override
    protected void m_183515_(CompoundTag tag) {
        // Every slot is written under S0 to S9, empty ones included; the lock ids are written only
        // when set.
        super.m_183515_(tag);
        tag.m_128405_("State", state);
        tag.m_128405_("Progress", progress);
        tag.m_128405_("MaxProgress", maxProgress);
        if (openPlayerId != null) tag.m_128362_("OpenPlayerId", openPlayerId);
        if (craftingPlayerId != null) tag.m_128362_("CraftingPlayerId", craftingPlayerId);

        CompoundTag invTag = new CompoundTag();
        for (int i = 0; i < inv.m_6643_(); i++) {
            CompoundTag s = new CompoundTag();
            inv.m_8020_(i).m_41739_(s);
            invTag.m_128365_("S" + i, s);
        }
        tag.m_128365_("Inv", invTag);

        CompoundTag pr = new CompoundTag();
        pendingResult.m_41739_(pr);
        tag.m_128365_("PendingResult", pr);

        // Consumed copies are stored as C0, C1, … with no gaps, which the loading loop needs
        // because it stops at the first missing key.
        CompoundTag consumedTag = new CompoundTag();
        for (int i = 0; i < pendingConsumedInputs.size(); i++) {
            CompoundTag stackTag = new CompoundTag();
            pendingConsumedInputs.get(i).m_41739_(stackTag);
            consumedTag.m_128365_("C" + i, stackTag);
        }
        tag.m_128365_("PendingConsumedInputs", consumedTag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);

        state = tag.m_128451_("State");
        progress = tag.m_128451_("Progress");
        maxProgress = tag.m_128451_("MaxProgress");

        // an idle forge's open lock belonged to a menu that is gone; a held craft keeps its player's
        openPlayerId = state != 0 && tag.m_128403_("OpenPlayerId") ? tag.m_128342_("OpenPlayerId") : null;
        // A saved crafting player is first taken out of the shared set and added again only if the
        // forge is still in state 1, so a forge loaded as idle or ready does not mark its player
        // as forging.
        craftingPlayerId = tag.m_128403_("CraftingPlayerId") ? tag.m_128342_("CraftingPlayerId") : null;
        if (craftingPlayerId != null) {
            ACTIVE_FORGERS.remove(craftingPlayerId);
            if (state == 1) {
                ACTIVE_FORGERS.add(craftingPlayerId);
            }
        }

        CompoundTag invTag = tag.m_128469_("Inv");
        // Reads the ten slots back from S0 to S9, matching the save.
        for (int i = 0; i < inv.m_6643_(); i++) {
            CompoundTag s = invTag.m_128469_("S" + i);
            inv.m_6836_(i, ItemStack.m_41712_(s));
        }

        pendingResult = ItemStack.m_41712_(tag.m_128469_("PendingResult"));
        pendingConsumedInputs.clear();
        CompoundTag consumedTag = tag.m_128469_("PendingConsumedInputs");
        // Reads C0, C1, … until the first absent key, so the list has as many entries as were
        // saved.
        for (int i = 0; consumedTag.m_128441_("C" + i); i++) {
            pendingConsumedInputs.add(ItemStack.m_41712_(consumedTag.m_128469_("C" + i)));
        }
    }

    // ------------------------------------------------------------
    // PRODUCT FILTER (tools / armors only)
    // ------------------------------------------------------------

    // Forge tools/armors tags, checked after the vanilla class matches
    private static final TagKey<Item> TAG_FORGE_TOOLS =
            TagKey.m_203882_(Registries.f_256913_,
                    new ResourceLocation("forge", "tools"));

    /**
     * Matching is by tag membership on the stack, so which items qualify depends on the tag
     * contents at the time of the check.
     */
    private static final TagKey<Item> TAG_FORGE_SWORDS =
            TagKey.m_203882_(Registries.f_256913_,
                    new ResourceLocation("forge", "tools/swords"));

    private static final TagKey<Item> TAG_FORGE_ARMORS =
            TagKey.m_203882_(Registries.f_256913_,
                    new ResourceLocation("forge", "armors"));

    /**
     * Accept only tools and armors.
     *
     * Allowed by vanilla instance:
     * - ArmorItem (except leather), SwordItem, TieredItem (pickaxe/axe/shovel/hoe/etc)
     *
     * Allowed by Forge tags:
     * - #forge:tools (pickaxes/axes/shovels/hoes/etc)
     * - #forge:tools/swords
     * - #forge:armors
     */
    private static boolean isAllowedForgeProduct(ItemStack stack) {
        // Empty stacks are refused first.
        if (stack.m_41619_()) return false;

        Item item = stack.m_41720_();

        // Vanilla instances
        if (item instanceof ArmorItem armor) {
            // Exclude leather armors explicitly.
            if (armor.m_40401_() == ArmorMaterials.LEATHER) {
                // Returning here also keeps the tags below from admitting leather armor, because
                // no ArmorItem ever reaches the tag checks.
                return false;
            }
            return true;
        }
        if (item instanceof SwordItem) return true;              // swords
        if (item instanceof TieredItem) return true;             // pickaxe/axe/shovel/hoe/etc

        // Forge tags (handles other mods)
        if (stack.m_204117_(TAG_FORGE_SWORDS)) return true;
        // Items of any other class pass only through one of the three tags; any single match
        // accepts, so their order does not change the outcome.
        if (stack.m_204117_(TAG_FORGE_TOOLS)) return true;
        if (stack.m_204117_(TAG_FORGE_ARMORS)) return true;

        return false;
    }
}
