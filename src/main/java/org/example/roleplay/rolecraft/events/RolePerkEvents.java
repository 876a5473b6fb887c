/*
 * Applies role-based perks and restrictions through Forge event handlers: break-speed multipliers,
 * role XP, bonus drops, damage reduction, plot protection and limits on farming. Each handler
 * reads the player's role, job and role level from the PlayerRoleProvider capability through small
 * helpers, which fall back to NONE or 0 when the capability is absent. The placement handlers
 * record who planted crops and saplings in PlantTrackData, so the later growth and harvest
 * handlers can credit that owner. Per-player state is kept in static HashMaps keyed by player UUID
 * and shared by every instance. awardRoleXp is the one method in this class that changes role XP,
 * and it also resyncs the client.
 */
package org.example.roleplay.rolecraft.events;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.roleplay.rolecraft.Rolecraft;
import org.example.roleplay.rolecraft.capability.PlayerRoleProvider;
import org.example.roleplay.rolecraft.config.PermissionConfig;
import org.example.roleplay.rolecraft.network.ModNetwork;
import org.example.roleplay.rolecraft.role.JobType;
import org.example.roleplay.rolecraft.role.RoleType;
import org.example.roleplay.rolecraft.util.RoleLevelPerks;
import org.example.roleplay.rolecraft.world.CityData;
import org.example.roleplay.rolecraft.world.PlantTrackData;
import org.example.roleplay.rolecraft.world.PlotData;

public class RolePerkEvents {

  /**
   * Fixed id of the builder reach modifier, so the modifier can be found and removed by id without
   * keeping the modifier object.
   */
  private static final UUID BUILDER_REACH_ID = UUID.fromString("1a2b3c4d-5e6f-7a8b-9c0d-1e2f3a4b5c6d");

  /**
   * Last claimed-area flag sent to each player; an AreaStatusPacket goes out only when this flag
   * is first computed or changes.
   */
  private static final Map<UUID, Boolean> AREA_CACHE = new HashMap<>();
  /**
   * Odd half-XP unit carried over per lumberjack. The stored value is 1 or the entry is absent,
   * which counts as 0.
   */
  private static final Map<UUID, Integer> LUMBERJACK_HALF_XP_REMAINDER = new HashMap<>();
  private static final Map<UUID, Integer> MINER_HALF_XP_REMAINDER = new HashMap<>();
  /**
   * Diamond-type break times in epoch milliseconds per player, oldest first, trimmed to the
   * configured window on each such break.
   */
  private static final Map<UUID, ArrayDeque<Long>> SUSPICIOUS_DIAMOND_BREAKS = new HashMap<>();
  /**
   * Epoch-millisecond time before which no new suspicious-mining alert is sent for that player.
   */
  private static final Map<UUID, Long> SUSPICIOUS_DIAMOND_ALERT_COOLDOWN = new HashMap<>();

  /**
   * Runs for server players at the END phase of each player tick. It recomputes whether the player
   * stands in a plot or a city and notifies the client when that changes. When the counter
   * f_19797_ is a multiple of 100, it also refreshes builder reach and rolls for sapling growth.
   */
  @SubscribeEvent
  public void onPlayerTick(TickEvent.PlayerTickEvent e) {
    if (e.phase != TickEvent.Phase.END) return;
    if (!(e.player instanceof ServerPlayer sp)) return;
    // Returns when the level flag f_46443_ is set; every handler in this class repeats this guard
    // after its ServerPlayer test.
    if (sp.m_9236_().f_46443_) return;
    BlockPos p = sp.m_20183_();
    PlotData pd = PlotData.get(sp.m_284548_());
    CityData cd = CityData.get(sp.m_284548_());
    boolean inPlot = pd.findAt(sp.m_9236_().m_46472_(), p) != null;
    boolean inCity = cd.findAt(sp.m_9236_().m_46472_(), p) != null;
    // Being in a city counts as claimed even outside any plot.
    boolean inClaimed = inPlot || inCity;
    // put returns the previous value, so null means this is the first tick seen for this player,
    // and that forces an initial packet.
    Boolean prev = AREA_CACHE.put(sp.m_20148_(), inClaimed);
    // The null check must come first because prev != inClaimed unboxes prev.
    if (prev == null || prev != inClaimed) {
      ModNetwork.CHANNEL.send(
          net.minecraftforge.network.PacketDistributor.PLAYER.with(() -> sp), new org.example.roleplay.rolecraft.network.AreaStatusPacket(inClaimed)
      );
    }

    // Throttle: the heavier checks run only at f_19797_ values 100, 200, 300 and so on.
    if (sp.f_19797_ % 100 == 0) {
      updateBuilderReach(sp);
      maybeBoostOwnedSaplingGrowth(sp);
    }
  }


  /**
   * Adds the builder reach modifier to BUILDER players and removes it from everyone else. Presence
   * is tested by BUILDER_REACH_ID, so repeated calls never stack modifiers. A changed config
   * amount is not reapplied while the modifier stays attached.
   */
  private void updateBuilderReach(ServerPlayer sp) {
    JobType job = getJob(sp);

    AttributeInstance attr = sp.m_21051_(ForgeMod.BLOCK_REACH.get());
    // Players without the reach attribute are left unchanged.
    if (attr == null) return;
    boolean has = attr.m_22111_(BUILDER_REACH_ID) != null;
    if (job == JobType.BUILDER) {
      if (!has) {
        double amount = PermissionConfig.get().getBuilderReachModifier();
        // A configured amount of 0 or less adds nothing. With MULTIPLY_TOTAL, an amount of 0.5
        // scales the final reach by 1.5.
        if (amount > 0.0) {
          attr.m_22125_(new AttributeModifier(BUILDER_REACH_ID, "Builder Reach", amount, AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
      }
    } else {
      if (has) attr.m_22120_(BUILDER_REACH_ID);
    }
  }

  /**
   * For lumberjacks whose level gives a positive tree growth boost, this collects their own
   * tracked saplings that pass the m_203195_ test against the player's position with 96.0. With a
   * probability equal to the boost, it picks one of them at random and advances it once. Example:
   * a boost of 0.25 advances a sapling on about one in four of the 100-tick checks.
   */
  private void maybeBoostOwnedSaplingGrowth(ServerPlayer sp) {
    if (getRole(sp) != RoleType.LUMBERJACK) return;
    if (RoleLevelPerks.lumberjackTreeGrowthBoost(getRoleLevel(sp)) <= 0.0) return;
    ServerLevel level = sp.m_284548_();
    PlantTrackData data = PlantTrackData.get(level);
    List<PlantTrackData.Entry> candidates = new ArrayList<>();
    for (PlantTrackData.Entry entry : data.all()) {
      if (entry.kind != PlantTrackData.PlantKind.SAPLING) continue;
      if (!sp.m_20148_().equals(entry.owner)) continue;
      if (!entry.pos.m_203195_(sp.m_20182_(), 96.0)) continue;
      candidates.add(entry);
    }
    // Returning before the roll means players with no nearby saplings use no random draws.
    if (candidates.isEmpty()) return;
    // A draw at or above the boost ends the attempt.
    if (sp.m_217043_().m_188500_() >= RoleLevelPerks.lumberjackTreeGrowthBoost(getRoleLevel(sp))) return;
    PlantTrackData.Entry chosen = candidates.get(sp.m_217043_().m_188503_(candidates.size()));
    BlockState state = level.m_8055_(chosen.pos);
    // The position is read again because the block may have changed. A block that is no longer a
    // BonemealableBlock is skipped, and its entry stays in PlantTrackData.
    if (state.m_60734_() instanceof BonemealableBlock growable) {
      // Both BonemealableBlock checks must return true before m_214148_ runs.
      if (!growable.m_7370_(level, chosen.pos, state, false)) return;
      if (!growable.m_214167_(level, level.f_46441_, chosen.pos, state)) return;
      growable.m_214148_(level, level.f_46441_, chosen.pos, state);
    }
  }

  /**
   * Returns the role level from the capability, or 0 when there is none. The AtomicInteger only
   * serves as a mutable holder the lambda can write to.
   */
  private static int getRoleLevel(ServerPlayer sp) {
    java.util.concurrent.atomic.AtomicInteger lvl = new java.util.concurrent.atomic.AtomicInteger(0);
    PlayerRoleProvider.get(sp).ifPresent(d -> lvl.set(d.getRoleLevel()));
    return lvl.get();
  }

  /**
   * Same pattern for the role, using a one-element array; the result is NONE when the capability
   * is missing.
   */
  private static RoleType getRole(ServerPlayer sp) {
    RoleType[] r = new RoleType[]{RoleType.NONE};
    PlayerRoleProvider.get(sp).ifPresent(d -> r[0] = d.getRole());
    return r[0];
  }

  /**
   * Same pattern for the job, defaulting to NONE.
   */
  private static JobType getJob(ServerPlayer sp) {
    JobType[] j = new JobType[]{JobType.NONE};
    PlayerRoleProvider.get(sp).ifPresent(d -> j[0] = d.getJob());
    return j[0];
  }

  /**
   * Decides which blocks keep their unmodified break speed for every role: block ids listed in
   * config, the listed tags and blocks, any registry path containing a soft-material keyword, and
   * blocks that are soft by hardness. A null state counts as vanilla speed. Example: a block whose
   * path is "red_sand_bricks" matches "sand" and is exempt whatever its hardness.
   */
  private static boolean isAlwaysVanillaSpeedBlock(Level level, BlockPos pos, BlockState state) {
    if (state == null) return true;
    Block b = state.m_60734_();
    ResourceLocation key = ForgeRegistries.BLOCKS.getKey(b);
    // Unregistered blocks give empty strings, which skip the config lookup and match no keyword.
    String blockId = key == null ? "" : key.toString();
    String blockPath = key == null ? "" : key.m_135815_().toLowerCase(java.util.Locale.ROOT);
    if (!blockId.isEmpty() && PermissionConfig.get().isNormalSpeedBlock(blockId)) return true;
    if (state.m_204336_(BlockTags.f_13035_) || state.m_204336_(BlockTags.f_13104_) || state.m_204336_(BlockTags.f_13041_) || state.m_204336_(BlockTags.f_13073_)
        || b == Blocks.f_50034_ || b == Blocks.f_50359_ || b == Blocks.f_50035_ || b == Blocks.f_50360_ || b == Blocks.f_50036_
        || b == Blocks.f_50493_ || b == Blocks.f_50440_ || b == Blocks.f_50599_ || b == Blocks.f_50195_
        || b == Blocks.f_152549_ || b == Blocks.f_50546_ || b == Blocks.f_50093_ || b == Blocks.f_220864_
        || b == Blocks.f_50129_ || b == Blocks.f_49992_ || b == Blocks.f_49993_ || b == Blocks.f_49994_
        || b == Blocks.f_50125_ || b == Blocks.f_50127_ || b == Blocks.f_50191_ || b == Blocks.f_152538_
        || b == Blocks.f_152539_ || b == Blocks.f_50702_ || b == Blocks.f_50703_ || b == Blocks.f_50704_
        || b == Blocks.f_50653_ || b == Blocks.f_50196_ || b == Blocks.f_50037_ || b == Blocks.f_50038_
        || b == Blocks.f_50575_ || b == Blocks.f_50576_ || b == Blocks.f_50130_ || b == Blocks.f_50128_
        || b == Blocks.f_50571_) {
      return true;
    }
    // Negative hardness, which Minecraft uses for unbreakable blocks, fails both hardness tests
    // below.
    float hardness = state.m_60800_(level, pos);
    boolean softByKeyword = blockPath.contains("dirt") || blockPath.contains("grass") || blockPath.contains("soil")
        || blockPath.contains("sand") || blockPath.contains("gravel") || blockPath.contains("mud") || blockPath.contains("clay")
        || blockPath.contains("farmland") || blockPath.contains("podzol") || blockPath.contains("mycel")
        || blockPath.contains("moss") || blockPath.contains("pebble") || blockPath.contains("leaf") || blockPath.contains("leaves")
        || blockPath.contains("sapling") || blockPath.contains("flower") || blockPath.contains("bush") || blockPath.contains("fern")
        || blockPath.contains("reed") || blockPath.contains("cane") || blockPath.contains("vine") || blockPath.contains("plant")
        || blockPath.contains("crop") || blockPath.contains("seagrass") || blockPath.contains("kelp")
        || blockPath.contains("cactus") || blockPath.contains("bamboo");
    // Blocks in the f_144283_ tag count as soft up to hardness 0.75, and other blocks up to 0.6;
    // both cases need m_60834_ to be false. Example: hardness 0.7 passes only with the tag.
    boolean softShovelLike = state.m_204336_(BlockTags.f_144283_) && !state.m_60834_() && hardness >= 0f && hardness <= 0.75f;
    boolean softGeneral = hardness >= 0f && hardness <= 0.6f && !state.m_60834_();
    return softGeneral || softShovelLike || softByKeyword;
  }

  /**
   * Looks up the configured XP for a block in the role's xpValues. It tries an exact block id
   * first, then walks the entries in map iteration order, treating each one as either a "tag:"
   * block tag or an item id. The first match wins, so with overlapping entries the result depends
   * on that order. The result is 0 when nothing matches or the block is unregistered.
   */
  private static int getRoleXpForBlock(RoleType role, BlockState state) {
    PermissionConfig.RoleStats stats = PermissionConfig.get().getRoleStats(role.name());
    ResourceLocation key = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
    if (key == null) return 0;
    if (stats.xpValues.containsKey(key.toString())) {
      return stats.xpValues.get(key.toString());
    }
    for (Map.Entry<String, Integer> e : stats.xpValues.entrySet()) {
      if (e.getKey().startsWith("tag:")) {
        // Drops the four characters of "tag:", so "tag:minecraft:logs" is looked up as
        // minecraft:logs.
        String tagName = e.getKey().substring(4);
        ResourceLocation tagLoc = ResourceLocation.m_135820_(tagName);
        if (tagLoc != null) {
          TagKey<Block> tagKey = TagKey.m_203882_(net.minecraft.core.registries.Registries.f_256747_, tagLoc);
          if (state.m_204336_(tagKey)) return e.getValue();
        }
      } else {
        // Text after the first space is ignored, so "minecraft:stone 5" is looked up as
        // minecraft:stone.
        ResourceLocation loc = ResourceLocation.m_135820_(e.getKey().split(" ")[0]);
        if (loc != null && ForgeRegistries.ITEMS.containsKey(loc)) {
          Item item = ForgeRegistries.ITEMS.getValue(loc);
          // Block items match when m_40614_ returns this block; other items match when they equal
          // the block's m_5456_ value.
          if (item instanceof net.minecraft.world.item.BlockItem bi) {
            if (bi.m_40614_() == state.m_60734_()) return e.getValue();
          } else if (item == state.m_60734_().m_5456_()) {
            return e.getValue();
          }
        }
      }
    }
    return 0;
  }

  /**
   * Scales the configured miner XP down. Ores get a sixth, rounded up, plus a bonus of half that
   * amount, rounded up. Other blocks get an eighth, rounded up. Neither part is ever below 1.
   * Example: a configured 10 on an ore gives ceil(10/6)=2 plus ceil(1.0)=1, so 3 in total; on a
   * non-ore it gives ceil(10/8)=2.
   */
  private static int getMinerXpForBlock(BlockState state) {
    int configuredXp = getRoleXpForBlock(RoleType.MINER, state);
    if (configuredXp <= 0) return 0;
    if (isOre(state)) {
      int reducedXp = Math.max(1, (int) Math.ceil(configuredXp / 6.0));
      int oreBonus = Math.max(1, (int) Math.ceil(reducedXp * 0.5));
      return reducedXp + oreBonus;
    }
    return Math.max(1, (int) Math.ceil(configuredXp / 8.0));
  }

  private static int getMinerHalfXpUnitsForBlock(BlockState state) {
    Block block = state.m_60734_();
    if (block == Blocks.f_50069_) {
      return 1;
    }
    if (block == Blocks.f_152550_) {
      return 2;
    }

    int xp = getMinerXpForBlock(state);
    if (xp <= 0) {
      return 0;
    }
    return xp * 2;
  }

  /**
   * Returns lumberjack XP in half units, not whole points. It gives 1 for blocks in the f_13035_
   * tag, 0 for blocks outside f_13106_, a fixed 4 for non-minecraft namespaces, and otherwise a
   * value derived from config.
   */
  private static int getLumberjackHalfXpUnitsForBlock(BlockState state) {
    if (state.m_204336_(BlockTags.f_13035_)) {
      return 1;
    }
    if (!state.m_204336_(BlockTags.f_13106_)) {
      return 0;
    }

    ResourceLocation key = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
    // Logs from other mods give a fixed amount instead of the configured value.
    if (key != null && !"minecraft".equals(key.m_135827_())) {
      return 4;
    }

    int configuredXp = getRoleXpForBlock(RoleType.LUMBERJACK, state);
    if (configuredXp <= 0) {
      return 0;
    }
    // Divides the configured XP by 4 and rounds up, then raises any result of 2 or less to 4.
    // Example: a configured 6 gives ceil(1.5)=2, which is lifted to 4 half units, i.e. 2 XP; a
    // configured 20 gives 5 half units.
    int scaledXp = Math.max(1, (int) Math.ceil(configuredXp / 4.0));
    if (scaledXp <= 2) {
      return 4;
    }
    return scaledXp;
  }

  /**
   * Farmer XP for each mature tracked crop: the crop_harvest value (default 1) divided by 3 and
   * rounded up; a value of 0 or less disables it. Example: 7 gives ceil(2.33)=3.
   */
  private static int getFarmerHarvestXp() {
    int configuredXp = PermissionConfig.get().getRoleStats("FARMER").xpValues.getOrDefault("crop_harvest", 1);
    if (configuredXp <= 0) {
      return 0;
    }
    return Math.max(1, (int) Math.ceil(configuredXp / 3.0));
  }

  /**
   * True only for positions recorded with kind CROP in PlantTrackData.
   */
  private static boolean isTrackedFarmerCrop(ServerPlayer sp, BlockPos pos) {
    PlantTrackData.Entry entry = PlantTrackData.get(sp.m_284548_()).getEntry(pos);
    return entry != null && entry.kind == PlantTrackData.PlantKind.CROP;
  }

  /**
   * Records f_13104_-tagged blocks as the placing player's saplings and CropBlock blocks as their
   * crops, using the state carried by the event.
   */
  @SubscribeEvent
  public void onBlockPlace(net.minecraftforge.event.level.BlockEvent.EntityPlaceEvent e) {
    if (!(e.getEntity() instanceof ServerPlayer sp)) return;
    if (sp.m_9236_().f_46443_) return;

    BlockState state = e.getState();
    if (state.m_204336_(BlockTags.f_13104_)) {
      PlantTrackData.get(sp.m_284548_())
          .put(e.getPos(), sp.m_20148_(), PlantTrackData.PlantKind.SAPLING);
    } else if (state.m_60734_() instanceof CropBlock) {
      PlantTrackData.get(sp.m_284548_())
          .put(e.getPos(), sp.m_20148_(), PlantTrackData.PlantKind.CROP);
    }
  }

  /**
   * Adjusts mining speed by role and runs at LOWEST priority, after other listeners. It runs on
   * both sides: the client reads ClientRoleCache and ClientOwnedBlocks, the server reads the
   * capability and OwnedBlocks, so both compute the same factor while those caches match. The
   * steps run in order: vanilla-speed exemptions, a fixed cross-role penalty table, a penalty for
   * ores that are not role blocks, then role bonuses or penalties for tool-tagged and wood blocks
   * the player does not own.
   */
  @SubscribeEvent(priority = EventPriority.LOWEST)
  public void onBreakSpeed(PlayerEvent.BreakSpeed e) {
    RoleType role = RoleType.NONE;
    if (e.getEntity().m_9236_().f_46443_) {

      role = org.example.roleplay.rolecraft.client.ClientRoleCache.ROLE;
    } else if (e.getEntity() instanceof ServerPlayer sp) {
      role = getRole(sp);
    }

    BlockState state = e.getState();
    if (state == null) return;
    // Falls back to the player's position when the event carries no block position.
    BlockPos speedPos = e.getPosition().orElse(e.getEntity().m_20183_());
    if (isAlwaysVanillaSpeedBlock(e.getEntity().m_9236_(), speedPos, state)) return;

    float speedFactor = 1.0F;
    // Wood here includes the f_13035_ tag in addition to the two wood tags used later.
    boolean isWoodBlock = state.m_204336_(BlockTags.f_13106_) || state.m_204336_(BlockTags.f_13090_) || state.m_204336_(BlockTags.f_13035_);
    boolean isOreBlock = isOre(state);
    boolean isFarmBlock = state.m_60734_() == Blocks.f_50493_ || state.m_60734_() == Blocks.f_50440_ || state.m_60734_() == Blocks.f_50093_ || state.m_204336_(BlockTags.f_13073_);

    // The first matching role and block pair decides. Example: a LUMBERJACK on an ore gets 0.1, so
    // an original speed of 8.0 becomes 0.8.
    if (role == RoleType.MINER && isWoodBlock) {
      speedFactor = 0.2F;
    } else if (role == RoleType.MINER && isFarmBlock) {
      speedFactor = 0.2F;
    } else if (role == RoleType.LUMBERJACK && isOreBlock) {
      speedFactor = 0.1F;
    } else if (role == RoleType.LUMBERJACK && isFarmBlock) {
      speedFactor = 0.2F;
    } else if (role == RoleType.FARMER && isWoodBlock) {
      speedFactor = 0.2F;
    } else if (role == RoleType.FARMER && isOreBlock) {
      speedFactor = 0.1F;
    } else if (role == RoleType.BLACKSMITH && isWoodBlock) {
      speedFactor = 0.2F;
    } else if (role == RoleType.BLACKSMITH && isOreBlock) {
      speedFactor = 0.1F;
    } else if (role == RoleType.BLACKSMITH && isFarmBlock) {
      speedFactor = 0.2F;
    }

    // A fixed penalty ends processing, so it is never combined with the multipliers below.
    if (speedFactor != 1.0F) {
      e.setNewSpeed(e.getOriginalSpeed() * speedFactor);
      return;
    }

    // A block that is not a role block in config is only slowed when it is an ore and the player
    // is not a miner. The lower of GLOBAL nonrole_penalty (default 0.7) and hard_nonrole_penalty
    // is used; for example 0.7 and 0.4 give 0.4.
    if (!PermissionConfig.get().isRoleBlock(state)) {
      if (isOreBlock && role != RoleType.MINER) {
      double base = PermissionConfig.get().getRoleStats("GLOBAL").modifiers.getOrDefault("nonrole_penalty", 0.7);
      double hard = PermissionConfig.get().getRoleStats("GLOBAL").modifiers.getOrDefault("hard_nonrole_penalty", base);
      float mult = (float) Math.min(base, hard);
      e.setNewSpeed(e.getOriginalSpeed() * mult);
      return;
    }
    return;
    }

    Block block = state.m_60734_();
    boolean isWoodMat = state.m_204336_(BlockTags.f_13106_) || state.m_204336_(BlockTags.f_13090_);
    boolean inToolTag = state.m_204336_(BlockTags.f_144282_) || state.m_204336_(BlockTags.f_144280_) || state.m_204336_(BlockTags.f_144283_) || state.m_204336_(BlockTags.f_144281_);
    // Only wood-tagged blocks, or blocks in one of the four tool tags, continue past this point.
    if (!isWoodMat && !inToolTag) return;

    // Blocks the player owns keep their original speed on either side.
    if (e.getPosition().isPresent()) {
      BlockPos pos = e.getPosition().get();
      if (e.getEntity().m_9236_().f_46443_) {
        ResourceKey<Level> dim = e.getEntity().m_9236_().m_46472_();
        if (org.example.roleplay.rolecraft.client.ClientOwnedBlocks.isOwn(dim, pos)) return;
      } else if (e.getEntity() instanceof ServerPlayer sp) {
        if (org.example.roleplay.rolecraft.util.OwnedBlocks.isOwn(sp, pos)) return;
      }
    }

    boolean isWood = state.m_204336_(BlockTags.f_13106_) || state.m_204336_(BlockTags.f_13090_) || state.m_204336_(BlockTags.f_13035_);
    boolean isStoneOrOre = state.m_204336_(BlockTags.f_144282_);
    ItemStack heldStack = e.getEntity().m_21205_();
    boolean heldIsToolOrSword = (heldStack.m_41720_() instanceof net.minecraft.world.item.PickaxeItem)
        || (heldStack.m_41720_() instanceof net.minecraft.world.item.AxeItem)
        || (heldStack.m_41720_() instanceof net.minecraft.world.item.ShovelItem)
        || (heldStack.m_41720_() instanceof net.minecraft.world.item.HoeItem)
        || (heldStack.m_41720_() instanceof net.minecraft.world.item.SwordItem);
    // Without a pickaxe, axe, shovel, hoe or sword in hand, the base speed becomes 1 instead of
    // the event's original speed, and role multipliers then apply to that base.
    float speed = heldIsToolOrSword ? e.getOriginalSpeed() : 1f;
    if (speed <= 0f) return;
    int lvl = 0;
    if (e.getEntity().m_9236_().f_46443_) {
      lvl = org.example.roleplay.rolecraft.client.ClientRoleCache.ROLE_LEVEL;
    } else if (e.getEntity() instanceof ServerPlayer sp) {
      lvl = getRoleLevel(sp);
    }
    float mult = 1f;
    // Miners on f_144282_ blocks get 1 plus their level bonus; a bonus of 0.2 gives 1.2. On other
    // blocks they get the lower of the two MINER penalties, default 0.5.
    if (role == RoleType.MINER) {
      if (isStoneOrOre) {
        mult = (float) (1.0 + RoleLevelPerks.minerBreakSpeedBonus(lvl));
      } else {
        double base = PermissionConfig.get().getRoleStats("MINER").modifiers.getOrDefault("nonrole_penalty", 0.5);
        double hard = PermissionConfig.get().getRoleStats("MINER").modifiers.getOrDefault("hard_nonrole_penalty", base);
        mult = (float) Math.min(base, hard);
      }
    } else if (role == RoleType.LUMBERJACK) {
      if (isWood) {
        mult = (float) (1.0 + RoleLevelPerks.lumberjackBreakSpeedBonus(lvl));
      } else {
        double base = PermissionConfig.get().getRoleStats("LUMBERJACK").modifiers.getOrDefault("nonrole_penalty", 0.5);
        double hard = PermissionConfig.get().getRoleStats("LUMBERJACK").modifiers.getOrDefault("hard_nonrole_penalty", base);
        mult = (float) Math.min(base, hard);
      }
    } else {
      // Farmers and blacksmiths keep their original speed on f_50493_ and take their own role's
      // penalty elsewhere. Every other role takes the GLOBAL penalty, which defaults to 0.5 here,
      // not to the 0.7 used above.
      if (role == RoleType.FARMER || role == RoleType.BLACKSMITH) {
        if (block == Blocks.f_50493_) return;
        String key = role.name();
        double base = PermissionConfig.get().getRoleStats(key).modifiers.getOrDefault("nonrole_penalty", 0.5);
        double hard = PermissionConfig.get().getRoleStats(key).modifiers.getOrDefault("hard_nonrole_penalty", base);
        mult = (float) Math.min(base, hard);
      } else {
        double base = PermissionConfig.get().getRoleStats("GLOBAL").modifiers.getOrDefault("nonrole_penalty", 0.5);
        double hard = PermissionConfig.get().getRoleStats("GLOBAL").modifiers.getOrDefault("hard_nonrole_penalty", base);
        mult = (float) Math.min(base, hard);
      }
    }
    e.setNewSpeed(speed * mult);
  }

  /**
   * Enforces plot and ownership protection, feeds the diamond tracker, then applies role perks and
   * XP. A protection cancel returns before any perk or XP is given. When auto replant fires, this
   * handler cancels the break itself, but the method does not return, so the seed, durability and
   * XP steps after it still run.
   */
  @SubscribeEvent
  public void onBlockBreak(net.minecraftforge.event.level.BlockEvent.BreakEvent e) {
    if (!(e.getPlayer() instanceof ServerPlayer sp)) return;
    if (sp.m_9236_().f_46443_) return;
    BlockState state = e.getState();
    if (state == null) return;
    BlockPos pos = e.getPos();

    PlotData data = PlotData.get(sp.m_284548_());
    PlotData.Plot plot = data.findAt(sp.m_9236_().m_46472_(), pos);
    // Players who fail canInteractPlot are stopped with an action-bar message.
    if (plot != null && !canInteractPlot(sp, plot)) {
      e.setCanceled(true);
      org.example.roleplay.rolecraft.util.UIUtil.actionBar(sp, Component.m_237115_("rolecraft.plot.protect.build"));
      return;
    }
    // Ownership by another player blocks a break only outside plots, because the plot rules above
    // already decide inside them.
    if (org.example.roleplay.rolecraft.util.OwnedBlocks.isOwnedByOther(sp, pos) && plot == null) {
      e.setCanceled(true);
      org.example.roleplay.rolecraft.util.UIUtil.actionBar(sp, Component.m_237115_("rolecraft.plot.protect.not_yours"));
      return;
    }

    // Only blocks for which OwnedBlocks.isPlayerPlaced is false count toward suspicious diamond
    // breaks.
    if (!org.example.roleplay.rolecraft.util.OwnedBlocks.isPlayerPlaced(sp, pos)) {
      trackSuspiciousDiamondMining(sp, state, pos);
    }

    RoleType role = getRole(sp);
    int lvl = getRoleLevel(sp);

    if (role == RoleType.FARMER) {
      Block b = state.m_60734_();
      if (b instanceof CropBlock crop) {
        PlantTrackData plantData = PlantTrackData.get(sp.m_284548_());
        boolean trackedCrop = isTrackedFarmerCrop(sp, pos);
        boolean mature = crop.m_52307_(state);
        if (mature) {
          // Only crops recorded in PlantTrackData give harvest XP; mature untracked crops still
          // get the chance-based perks below.
          int xp = trackedCrop ? getFarmerHarvestXp() : 0;
          if (xp > 0) {
            awardRoleXp(sp, RoleType.FARMER, xp);
          }

          double extraChance = RoleLevelPerks.farmerExtraHarvestChance(lvl);
          if (extraChance > 0.0 && sp.m_217043_().m_188500_() < extraChance) {
            // Drops are recomputed with a null block entity. Only the first non-empty stack is
            // duplicated, and always as a single item: a stack of 3 yields a bonus of 1.
            List<ItemStack> drops = Block.m_49869_(state, sp.m_284548_(), pos, null);
            for (ItemStack s : drops) {
              if (s.m_41619_()) continue;
              ItemStack bonus = s.m_41777_();
              bonus.m_41764_(Math.max(1, Math.min(s.m_41613_(), 1)));
              Block.m_49840_(sp.m_9236_(), pos, bonus);
              break;
            }
          }

          double oreChance = RoleLevelPerks.farmerOreDropChance(lvl);
          if (oreChance > 0.0 && sp.m_217043_().m_188500_() < oreChance) {
            ItemStack ore = randomCropOre(sp);
            if (!ore.m_41619_()) {
              Block.m_49840_(sp.m_9236_(), pos, ore);
            }
          }

          // Auto replant cancels the break, spawns freshly computed drops and sets crop.m_49966_()
          // back with flag 3. It then records the position as the player's crop again, so the
          // replanted crop still gives XP when it is harvested.
          if (RoleLevelPerks.farmerAutoReplant(lvl)) {
            e.setCanceled(true);
            List<ItemStack> drops = Block.m_49869_(state, sp.m_284548_(), pos, null);
            for (ItemStack s : drops) {
              if (!s.m_41619_()) {
                Block.m_49840_(sp.m_9236_(), pos, s.m_41777_());
              }
            }
            BlockState repl = crop.m_49966_();
            sp.m_9236_().m_7731_(pos, repl, 3);
            plantData.put(pos, sp.m_20148_(), PlantTrackData.PlantKind.CROP);
          } else {
            // Without replant the entry is removed, so a crop planted there later needs its own
            // placement event to count.
            plantData.remove(pos);
          }
        } else {
          // Breaking an unripe tracked crop also removes its entry.
          if (trackedCrop) {
            plantData.remove(pos);
          }
        }
      }

      double seedChance = RoleLevelPerks.farmerRandomSeedChance(lvl);
      // The seed chance applies to any block isSeedSourceBlock accepts, whether or not the crop
      // branch ran.
      if (seedChance > 0.0 && isSeedSourceBlock(state) && sp.m_217043_().m_188500_() < seedChance) {
        ItemStack seed = randomSeedDrop(sp);
        if (!seed.m_41619_()) {
          Block.m_49840_(sp.m_9236_(), pos, seed);
        }
      }

      applyDurabilityRefund(sp.m_21205_(), sp, RoleLevelPerks.farmerToolDurabilityChance(lvl));
    } else if (role == RoleType.LUMBERJACK) {
      // For lumberjacks, wood means the f_13106_ or f_13035_ tags, without the f_13090_ tag that
      // break speed also counts.
      boolean isWood = state.m_204336_(BlockTags.f_13106_) || state.m_204336_(BlockTags.f_13035_);
      Block b = state.m_60734_();
      if (isWood) {
        double goldenAppleChance = RoleLevelPerks.lumberjackGoldenAppleChance(lvl);
        if (goldenAppleChance > 0.0 && sp.m_217043_().m_188500_() < goldenAppleChance) {
          Block.m_49840_(sp.m_9236_(), pos, new ItemStack(Items.f_42436_));
        }

        double doubleDropChance = RoleLevelPerks.lumberjackDoubleDropChance(lvl);
        if (doubleDropChance > 0.0 && sp.m_217043_().m_188500_() < doubleDropChance) {
          List<ItemStack> drops = Block.m_49869_(state, sp.m_284548_(), pos, null);
          for (ItemStack s : drops) {
            if (!s.m_41619_()) {
              Block.m_49840_(sp.m_9236_(), pos, s.m_41777_());
            }
          }
        }

        double saplingChance = RoleLevelPerks.lumberjackSaplingChance(lvl);
        if (saplingChance > 0.0 && sp.m_217043_().m_188500_() < saplingChance) {
          // The sapling attempt is queued as a server task so it runs after the break has
          // finished. It plants only if the position is then m_60795_ and the block below carries
          // f_144274_. The sapling follows the broken block, with f_50746_ for any block not
          // listed, and the new sapling is tracked as the player's.
          sp.f_8924_.m_6937_(new net.minecraft.server.TickTask(sp.f_8924_.m_129921_(), () -> { // once the log is gone
          if (sp.m_9236_().m_8055_(pos).m_60795_() && sp.m_9236_().m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_144274_)) {
            Block sapling = Blocks.f_50746_;
            if (b == Blocks.f_50000_) sapling = Blocks.f_50747_;
            else if (b == Blocks.f_50001_) sapling = Blocks.f_50748_;
            else if (b == Blocks.f_50002_) sapling = Blocks.f_50749_;
            else if (b == Blocks.f_50003_) sapling = Blocks.f_50750_;
            else if (b == Blocks.f_50004_) sapling = Blocks.f_50751_;
            else if (b == Blocks.f_271170_) sapling = Blocks.f_271334_;
            else if (b == Blocks.f_220832_) sapling = Blocks.f_220831_;
            sp.m_9236_().m_7731_(pos, sapling.m_49966_(), 3);
            PlantTrackData.get(sp.m_284548_())
                .put(pos, sp.m_20148_(), PlantTrackData.PlantKind.SAPLING);
          }
          }));
        }

        // The durability refund applies only inside the wood branch.
        applyDurabilityRefund(sp.m_21205_(), sp, RoleLevelPerks.lumberjackAxeDurabilityChance(lvl));
      }
    }

    // XP is handled after the perk branches. Lumberjack XP goes through the half-unit buffer,
    // while miner XP is awarded as whole points directly.
    if (role == RoleType.LUMBERJACK) {
      boolean isWood = state.m_204336_(BlockTags.f_13106_) || state.m_204336_(BlockTags.f_13035_);
      if (isWood && !org.example.roleplay.rolecraft.util.OwnedBlocks.isPlayerPlaced(sp, pos)) {
        awardLumberjackBlockXp(sp, state);
      }
    } else if (role == RoleType.MINER) {
      int xp = 0;
      // Blocks reported as player-placed give miners no XP, but the drop perks below still apply.
      if (!org.example.roleplay.rolecraft.util.OwnedBlocks.isPlayerPlaced(sp, pos)) {
        xp = getMinerXpForBlock(state);
      }
      if (xp > 0) {
        awardRoleXp(sp, RoleType.MINER, xp);
      }

      if (isOre(state)) {
        double chance = RoleLevelPerks.minerDoubleDropChance(lvl);
        if (chance > 0.0 && sp.m_217043_().m_188500_() < chance) {
          List<ItemStack> drops = Block.m_49869_(state, sp.m_284548_(), e.getPos(), null);
          for (ItemStack s : drops) {
            if (!s.m_41619_()) Block.m_49840_(sp.m_9236_(), e.getPos(), s.m_41777_());
          }
        }
      } else if (state.m_204336_(BlockTags.f_144282_)) {
        // The bonus resource drops need level 25 and only f_50069_, or level 35 and only
        // f_152550_. The durability refund covers every f_144282_ block that is not an ore.
        if (lvl >= 25 && state.m_60734_() == Blocks.f_50069_) {
          double chance = RoleLevelPerks.minerStoneDropChance(lvl);
          if (chance > 0.0 && sp.m_217043_().m_188500_() < chance) {
            ItemStack s = randomStoneResource(sp);
            if (!s.m_41619_()) Block.m_49840_(sp.m_9236_(), e.getPos(), s);
          }
        } else if (lvl >= 35 && state.m_60734_() == Blocks.f_152550_) {
          double chance = RoleLevelPerks.minerDeepslateDropChance(lvl);
          if (chance > 0.0 && sp.m_217043_().m_188500_() < chance) {
            ItemStack s = randomDeepslateResource(sp);
            if (!s.m_41619_()) Block.m_49840_(sp.m_9236_(), e.getPos(), s);
          }
        }
        applyDurabilityRefund(sp.m_21205_(), sp, RoleLevelPerks.minerToolDurabilityChance(lvl));
      }
    }

  }

  /**
   * Can force a tracked crop to grow. It scans every PlantTrackData entry for one at this position
   * with kind CROP and stops at the first such entry. If its owner is online and a farmer, a draw
   * below farmerGrowthBonus sets the result to ALLOW. Offline owners, other roles and failed draws
   * leave the result unchanged.
   */
  @SubscribeEvent
  public void onCropGrowPre(net.minecraftforge.event.level.BlockEvent.CropGrowEvent.Pre e) {
    if (!(e.getLevel() instanceof ServerLevel level)) return;
    BlockPos pos = e.getPos();

    PlantTrackData d = PlantTrackData.get(level);
    for (PlantTrackData.Entry entry : d.all()) {
      if (!entry.pos.equals(pos)) continue;
      if (entry.kind != PlantTrackData.PlantKind.CROP) continue;
      ServerPlayer sp = level.m_7654_().m_6846_().m_11259_(entry.owner);
      if (sp != null && getRole(sp) == RoleType.FARMER) {
        int lvl = getRoleLevel(sp);
        double boost = RoleLevelPerks.farmerGrowthBonus(lvl);
        if (boost > 0.0 && sp.m_217043_().m_188500_() < boost) {
          e.setResult(Event.Result.ALLOW);
        }
      }
      break;
    }
  }

  /**
   * When a tracked sapling grows, its owner gets 3 XP if online; awardRoleXp gives nothing unless
   * that owner's role is LUMBERJACK. The entry is removed whether or not the owner is online.
   */
  @SubscribeEvent
  public void onSaplingGrow(net.minecraftforge.event.level.SaplingGrowTreeEvent e) {
    if (!(e.getLevel() instanceof ServerLevel level)) return;
    BlockPos pos = e.getPos();
    PlantTrackData d = PlantTrackData.get(level);
    UUID ownerId = null;
    PlantTrackData.Entry entry = d.getEntry(pos);
    if (entry != null && entry.kind == PlantTrackData.PlantKind.SAPLING) {
      ownerId = entry.owner;
    }
    if (ownerId != null) {
      ServerPlayer sp = level.m_7654_().m_6846_().m_11259_(ownerId);
      if (sp != null) {
        awardRoleXp(sp, RoleType.LUMBERJACK, 3);
      }
      d.remove(pos);
    }
  }

  /**
   * Reduces miner damage by damage type id, taken from m_19385_, or an empty string if that call
   * throws. Example: 10 fall damage with a 0.3 reduction becomes 7. The fall and lava checks
   * compare against different ids.
   */
  @SubscribeEvent
  public void onHurt(net.minecraftforge.event.entity.living.LivingHurtEvent e) {
    if (!(e.getEntity() instanceof ServerPlayer sp)) return;
    if (sp.m_9236_().f_46443_) return;
    RoleType role = getRole(sp);
    int lvl = getRoleLevel(sp);
    net.minecraft.world.damagesource.DamageSource src = e.getSource();
    String id;
    try { id = src.m_19385_(); } catch (Throwable t) { id = ""; }
    if (role == RoleType.MINER) {
      double fallReduction = RoleLevelPerks.minerFallReduction(lvl);
      if (fallReduction > 0.0 && "fall".equals(id)) {
        e.setAmount((float) (e.getAmount() * (1.0 - fallReduction)));
      }
      double lavaReduction = RoleLevelPerks.minerLavaReduction(lvl);
      if (lavaReduction > 0.0 && "lava".equals(id)) {
        e.setAmount((float) (e.getAmount() * (1.0 - lavaReduction)));
      }
    }
  }

  /**
   * Blocks use of protected plots, hoe use by non-farmers, and seed or crop planting by
   * non-farmers, each with an action-bar message.
   */
  @SubscribeEvent
  public void onRightClickBlock(PlayerInteractEvent.RightClickBlock e) {
    if (!(e.getEntity() instanceof ServerPlayer sp)) return;
    if (sp.m_9236_().f_46443_) return;
    PlotData data = PlotData.get(sp.m_284548_());
    PlotData.Plot plot = data.findAt(sp.m_9236_().m_46472_(), e.getPos());
    if (plot != null && !canInteractPlot(sp, plot)) {
      e.setCanceled(true);
      e.setCancellationResult(net.minecraft.world.InteractionResult.FAIL);
      org.example.roleplay.rolecraft.util.UIUtil.actionBar(sp, Component.m_237115_("rolecraft.plot.protect.use"));
      return;
    }
    RoleType role = getRole(sp);
    ItemStack held = e.getItemStack();
    Item item = held.m_41720_();

    // An Items.f_42424_ stack with m_41788_ true, named exactly "Plot Create", "City Create" or
    // "City Edit", is exempt from the hoe ban.
    boolean specialHoe = (held.m_41720_() == Items.f_42424_) && held.m_41788_() && (
        ("Plot Create".equals(held.m_41786_().getString())) ||
        ("City Create".equals(held.m_41786_().getString())) ||
        ("City Edit".equals(held.m_41786_().getString()))
    );

    if ((item instanceof net.minecraft.world.item.HoeItem) && role != RoleType.FARMER && !specialHoe) {
      e.setCanceled(true);
      e.setCancellationResult(net.minecraft.world.InteractionResult.FAIL);
      org.example.roleplay.rolecraft.util.UIUtil.actionBar(sp, Component.m_237115_("rolecraft.farmer.cannot_use_hoe").m_130940_(ChatFormatting.RED));
      return;
    }

    if (role != RoleType.FARMER) {
      // The planting check catches both seed-tagged items and block items whose block is a
      // CropBlock.
      boolean isSeed = Tags.Items.SEEDS != null && held.m_204117_(Tags.Items.SEEDS);
      boolean isCropBlockItem = (item instanceof net.minecraft.world.item.BlockItem bi) && (bi.m_40614_() instanceof CropBlock);
      // Non-farmers lose one item when the click would have planted it and only get the message
      // otherwise; the interaction is cancelled in both cases.
      if (isSeed || isCropBlockItem) {
        if (isPlantingAttempt(e)) {
          consumeFailedPlanting(sp, held);
          org.example.roleplay.rolecraft.util.UIUtil.actionBar(sp, Component.m_237115_("rolecraft.farmer.cannot_farm").m_130940_(ChatFormatting.RED));
        } else {
          org.example.roleplay.rolecraft.util.UIUtil.actionBar(sp, Component.m_237115_("rolecraft.farmer.cannot_farm").m_130940_(ChatFormatting.RED));
        }
        e.setCanceled(true);
        e.setCancellationResult(net.minecraft.world.InteractionResult.FAIL);
      }
    }
  }

  /**
   * Counts a click as planting only when a block item is used on the UP face, the position above
   * is m_247087_, and the item block's m_49966_ state passes m_60710_ there.
   */
  private boolean isPlantingAttempt(PlayerInteractEvent.RightClickBlock e) {
    ItemStack held = e.getItemStack();
    if (held.m_41619_()) return false;
    if (held.m_41720_() instanceof net.minecraft.world.item.BlockItem blockItem) {
      if (e.getFace() != net.minecraft.core.Direction.UP) return false;
      BlockPos placePos = e.getPos().m_121945_(e.getFace());
      BlockState placeState = e.getLevel().m_8055_(placePos);
      if (!placeState.m_247087_()) return false;
      return blockItem.m_40614_().m_49966_().m_60710_(e.getLevel(), placePos);
    }
    return false;
  }

  /**
   * Removes one item unless the f_35937_ ability flag is set, then marks the inventory and
   * container as changed so the client sees the new count.
   */
  private void consumeFailedPlanting(ServerPlayer sp, ItemStack held) {
    if (sp.m_150110_().f_35937_) return;
    held.m_41774_(1);
    sp.m_150109_().m_6596_();
    sp.f_36096_.m_38946_();
  }

  /**
   * Farmers whose level grants farmerNoTrample cannot trample farmland; other roles are not
   * affected.
   */
  @SubscribeEvent
  public void onFarmlandTrample(net.minecraftforge.event.level.BlockEvent.FarmlandTrampleEvent e) {
    if (!(e.getEntity() instanceof ServerPlayer sp)) return;
    if (sp.m_9236_().f_46443_) return;
    if (getRole(sp) != RoleType.FARMER) return;
    int lvl = getRoleLevel(sp);
    if (RoleLevelPerks.farmerNoTrample(lvl)) {
      e.setCanceled(true);
    }
  }

  /**
   * Feeding an animal an item accepted by m_6898_ is reserved for farmers, and others are
   * cancelled with a message. Farmers get 5 XP when m_5957_ is true at the time of the click.
   */
  @SubscribeEvent
  public void onBreed(PlayerInteractEvent.EntityInteract e) {
    if (!(e.getEntity() instanceof ServerPlayer sp)) return;
    if (sp.m_9236_().f_46443_) return;
    if (!(e.getTarget() instanceof net.minecraft.world.entity.animal.Animal animal)) return;
    ItemStack held = e.getItemStack();
    if (held.m_41619_()) return;
    if (animal.m_6898_(held)) {
      if (getRole(sp) != RoleType.FARMER) {
        e.setCanceled(true);
        org.example.roleplay.rolecraft.util.UIUtil.actionBar(sp, Component.m_237115_("rolecraft.farmer.cannot_breed").m_130940_(ChatFormatting.RED));
        return;
      }
      if (animal.m_5957_()) {
        awardRoleXp(sp, RoleType.FARMER, 5);
      }
    }
  }

  /**
   * Records placed blocks by class, CropBlock as a crop and SaplingBlock as a sapling, reading the
   * state from getPlacedBlock.
   */
  @SubscribeEvent
  public void onPlantPlaced(net.minecraftforge.event.level.BlockEvent.EntityPlaceEvent e) {
    if (!(e.getEntity() instanceof ServerPlayer sp)) return;
    if (sp.m_9236_().f_46443_) return;
    BlockState placed = e.getPlacedBlock();
    if (placed == null) return;
    Block b = placed.m_60734_();

    if (b instanceof CropBlock) {
      PlantTrackData.get(sp.m_284548_())
          .put(e.getPos(), sp.m_20148_(), PlantTrackData.PlantKind.CROP);
    } else if (b instanceof net.minecraft.world.level.block.SaplingBlock) {
      PlantTrackData.get(sp.m_284548_())
          .put(e.getPos(), sp.m_20148_(), PlantTrackData.PlantKind.SAPLING);
    }
  }

  /**
   * Adds delta XP only when the player's current role equals mustBe, then recomputes the level
   * with levelForXp(newXp, 50). On a level change it stores the new level, plays a sound, shows a
   * title and a chat line, and lists the perks unlocked. A SyncRolePacket is sent after every
   * successful award, which keeps the client role cache up to date. A delta of 0 or less returns
   * before anything changes.
   */
  private static void awardRoleXp(ServerPlayer sp, RoleType mustBe, int delta) {
    if (delta <= 0) return;
    PlayerRoleProvider.get(sp).ifPresent(d -> {
      if (d.getRole() != mustBe) return;
      int oldLevel = d.getRoleLevel();
      // With a positive delta, only int overflow can push the sum below 0, and the clamp turns
      // that into 0.
      int newXp = Math.max(0, d.getRoleXp() + delta);
      d.setRoleXp(newXp);
      int newLevel = org.example.roleplay.rolecraft.util.LevelingUtil.levelForXp(newXp, 50);
      if (newLevel != oldLevel) {
        d.setRoleLevel(newLevel);
        sp.m_5496_(SoundEvents.f_12275_, 1.0f, 1.0f);
        RoleLevelPerks.showLevelUpTitle(sp, oldLevel, newLevel);
        sp.m_213846_(Component.m_237110_("rolecraft.levelup.role", newLevel));
        RoleLevelPerks.sendUnlockedPerks(sp, d.getRole(), oldLevel, newLevel);
      }
      ModNetwork.CHANNEL.sendTo(
          new org.example.roleplay.rolecraft.network.SyncRolePacket(d.getRole(), d.getJob(), d.getRoleXp(), d.getRoleLevel()),
          sp.f_8906_.f_9742_,
          net.minecraftforge.network.NetworkDirection.PLAY_TO_CLIENT
      );
    });
  }

  // XP is counted in half units; an odd leftover carries over to the next block.
  private static void awardLumberjackBlockXp(ServerPlayer sp, BlockState state) {
    int halfUnits = getLumberjackHalfXpUnitsForBlock(state);
    if (halfUnits <= 0) {
      return;
    }

    int buffered = LUMBERJACK_HALF_XP_REMAINDER.getOrDefault(sp.m_20148_(), 0);
    // Example: a buffer of 1 plus 5 half units gives 6, so 3 XP and nothing stored; a buffer of 0
    // plus 5 gives 2 XP and stores 1.
    int totalHalfUnits = buffered + halfUnits;
    int fullXp = totalHalfUnits / 2;
    int remainder = totalHalfUnits % 2;

    if (remainder == 0) {
      LUMBERJACK_HALF_XP_REMAINDER.remove(sp.m_20148_());
    } else {
      LUMBERJACK_HALF_XP_REMAINDER.put(sp.m_20148_(), remainder);
    }

    if (fullXp > 0) {
      awardRoleXp(sp, RoleType.LUMBERJACK, fullXp);
    }
  }

  private static void awardMinerBlockXp(ServerPlayer sp, BlockState state) {
    int halfUnits = getMinerHalfXpUnitsForBlock(state);
    if (halfUnits <= 0) {
      return;
    }

    int buffered = MINER_HALF_XP_REMAINDER.getOrDefault(sp.m_20148_(), 0);
    int totalHalfUnits = buffered + halfUnits;
    int fullXp = totalHalfUnits / 2;
    int remainder = totalHalfUnits % 2;

    if (remainder == 0) {
      MINER_HALF_XP_REMAINDER.remove(sp.m_20148_());
    } else {
      MINER_HALF_XP_REMAINDER.put(sp.m_20148_(), remainder);
    }

    if (fullXp > 0) {
      awardRoleXp(sp, RoleType.MINER, fullXp);
    }
  }

  private static boolean isObsidian(BlockState state) {
    return state.m_60734_() == Blocks.f_50080_;
  }

  /**
   * A block is an ore if it is in the minecraft:ores, forge:ores or c:ores block tag, or if it is
   * one of the listed blocks. The tag keys are built again on every call.
   */
  private static boolean isOre(BlockState state) {
    TagKey<Block> minecraftOres = TagKey.m_203882_(net.minecraft.core.registries.Registries.f_256747_, ResourceLocation.m_135820_("minecraft:ores"));
    TagKey<Block> forgeOres = TagKey.m_203882_(net.minecraft.core.registries.Registries.f_256747_, ResourceLocation.m_135820_("forge:ores"));
    TagKey<Block> commonOres = TagKey.m_203882_(net.minecraft.core.registries.Registries.f_256747_, ResourceLocation.m_135820_("c:ores"));
    if (state.m_204336_(minecraftOres) || state.m_204336_(forgeOres) || state.m_204336_(commonOres)) return true;
    Block b = state.m_60734_();
    return b == Blocks.f_49997_
        || b == Blocks.f_152469_
        || b == Blocks.f_152505_
        || b == Blocks.f_152506_
        || b == Blocks.f_49996_
        || b == Blocks.f_152468_
        || b == Blocks.f_49995_
        || b == Blocks.f_152467_
        || b == Blocks.f_50059_
        || b == Blocks.f_152472_
        || b == Blocks.f_50173_
        || b == Blocks.f_152473_
        || b == Blocks.f_50089_
        || b == Blocks.f_152474_
        || b == Blocks.f_50264_
        || b == Blocks.f_152479_
        || b == Blocks.f_49998_
        || b == Blocks.f_50331_
        || b == Blocks.f_50722_;
  }

  /**
   * Picks one of the six pooled items with equal chance and returns a single item; the three pools
   * below work the same way.
   */
  private static ItemStack randomStoneResource(ServerPlayer sp) {
    Item[] pool = new Item[]{
        Items.f_42413_,
        Items.f_151051_,
        Items.f_151050_,
        Items.f_151053_,
        Items.f_42451_,
        Items.f_42534_
    };
    Item item = pool[sp.m_217043_().m_188503_(pool.length)];
    return new ItemStack(item, 1);
  }

  private static ItemStack randomDeepslateResource(ServerPlayer sp) {
    Item[] pool = new Item[]{
        Items.f_42413_,
        Items.f_151051_,
        Items.f_151050_,
        Items.f_42451_,
        Items.f_42534_,
        Items.f_42587_
    };
    Item item = pool[sp.m_217043_().m_188503_(pool.length)];
    return new ItemStack(item, 1);
  }

  private static ItemStack randomCropOre(ServerPlayer sp) {
    Item[] pool = new Item[]{
        Items.f_151050_,
        Items.f_151053_,
        Items.f_42415_
    };
    Item item = pool[sp.m_217043_().m_188503_(pool.length)];
    return new ItemStack(item, 1);
  }

  private static ItemStack randomSeedDrop(ServerPlayer sp) {
    Item[] pool = new Item[]{
        Items.f_42404_,
        Items.f_42733_,
        Items.f_42578_,
        Items.f_42577_
    };
    Item item = pool[sp.m_217043_().m_188503_(pool.length)];
    return new ItemStack(item, 1);
  }

  /**
   * The four blocks that can give a farmer a random seed.
   */
  private static boolean isSeedSourceBlock(BlockState state) {
    Block block = state.m_60734_();
    return block == Blocks.f_50493_
        || block == Blocks.f_50440_
        || block == Blocks.f_50546_
        || block == Blocks.f_50599_;
  }

  /**
   * Counts breaks of f_50089_ or f_152474_ in a sliding time window per player. Once the count
   * reaches the configured threshold and the cooldown has passed, it messages players passing
   * m_20310_(2) or listed as moderators, and logs a warning. Example: with a window of 60 and a
   * threshold of 8, the eighth break within 60 seconds alerts, then further breaks stay silent
   * until the cooldown ends.
   */
  private static void trackSuspiciousDiamondMining(ServerPlayer sp, BlockState state, BlockPos pos) {
    if (state.m_60734_() != Blocks.f_50089_ && state.m_60734_() != Blocks.f_152474_) {
      return;
    }

    PermissionConfig cfg = PermissionConfig.get();
    int windowSeconds = cfg.getSuspiciousDiamondWindowSeconds();
    int threshold = cfg.getSuspiciousDiamondThreshold();
    int cooldownSeconds = cfg.getSuspiciousDiamondAlertCooldownSeconds();
    long now = System.currentTimeMillis();
    // The 1000L literal makes the multiplication long, so large windows do not overflow int.
    long windowStart = now - (windowSeconds * 1000L);

    ArrayDeque<Long> breaks = SUSPICIOUS_DIAMOND_BREAKS.computeIfAbsent(sp.m_20148_(), ignored -> new ArrayDeque<>());
    breaks.addLast(now);
    // Timestamps exactly at windowStart are kept in the window.
    while (!breaks.isEmpty() && breaks.peekFirst() < windowStart) {
      breaks.removeFirst();
    }

    // A threshold of 0 or 1 alerts on the very first diamond-type break.
    if (breaks.size() < threshold) {
      return;
    }

    long cooldownUntil = SUSPICIOUS_DIAMOND_ALERT_COOLDOWN.getOrDefault(sp.m_20148_(), 0L);
    if (cooldownUntil > now) {
      return;
    }
    // The cooldown starts when the alert fires, so a count that stays over the threshold does not
    // alert again until it ends.
    SUSPICIOUS_DIAMOND_ALERT_COOLDOWN.put(sp.m_20148_(), now + (cooldownSeconds * 1000L));

    Component alert = Component.m_237110_(
      "rolecraft.anticheat.suspicious_diamonds",
      sp.m_36316_().getName(),
      breaks.size(),
      windowSeconds,
      pos.m_123341_(), pos.m_123342_(), pos.m_123343_()
    ).m_130940_(ChatFormatting.RED);

    for (ServerPlayer online : sp.f_8924_.m_6846_().m_11314_()) {
      if (online.m_20310_(2) || cfg.isModerator(online.m_20148_())) {
        online.m_213846_(alert);
      }
    }

    Rolecraft.LOGGER.warn(
      "[AntiCheat] Suspicious diamond mining: player={} count={} window={}s dim={} pos={},{},{}",
      sp.m_36316_().getName(),
      breaks.size(),
      windowSeconds,
      sp.m_9236_().m_46472_().m_135782_(),
      pos.m_123341_(), pos.m_123342_(), pos.m_123343_()
    );
  }

  /**
   * When m_41763_ holds and the m_41773_ value is above 0, lowers that value by one with
   * probability chance. Example: with a chance of 0.1 and a value of 5, the value becomes 4 about
   * one time in ten. A null or empty stack, a null player or a chance of 0 or less does nothing.
   */
  private static void applyDurabilityRefund(ItemStack held, ServerPlayer sp, double chance) {
    if (held == null || held.m_41619_() || sp == null || chance <= 0.0) return;
    if (!held.m_41763_() || held.m_41773_() <= 0) return;
    if (sp.m_217043_().m_188500_() >= chance) return;
    held.m_41721_(Math.max(0, held.m_41773_() - 1));
  }

  /**
   * Grants access, in order, when there is no plot, when the player passes m_20310_(2), or when
   * the player is mayor or clerk of the city found at the plot's minX/minZ corner at the player's
   * height. After that, a plot marked free denies everyone else, and any other plot admits its
   * owner and members.
   */
  private static boolean canInteractPlot(ServerPlayer sp, PlotData.Plot plot) {
    if (plot == null) return true;
    if (sp.m_20310_(2)) return true;
    CityData.City city = CityData.get(sp.m_284548_())
        .findAt(sp.m_9236_().m_46472_(), new BlockPos(plot.minX, sp.m_20183_().m_123342_(), plot.minZ));
    if (city != null && (java.util.Objects.equals(city.mayor, sp.m_20148_()) || city.clerks.contains(sp.m_20148_()))) {
      return true;
    }
    if (plot.free) return false;
    if (sp.m_20148_().equals(plot.owner)) return true;
    if (plot.members.contains(sp.m_20148_())) return true;
    return false;
  }

}
