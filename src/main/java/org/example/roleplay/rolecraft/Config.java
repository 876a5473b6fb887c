package org.example.roleplay.rolecraft;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Common config (config/rolecraft-common.toml): blacksmith XP and the one-time level migration.
 */
public class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.IntValue XP_BLACKSMITH_ANVIL = BUILDER
            .comment("Base XP for a blacksmith anvil job (divided by 4)")
            .defineInRange("xpBlacksmithAnvil", 20, 0, 1000);

    public static final ForgeConfigSpec.IntValue XP_BLACKSMITH_ENCHANT = BUILDER
            .comment("Base XP for a blacksmith enchanting job (divided by 5)")
            .defineInRange("xpBlacksmithEnchant", 25, 0, 1000);

    public static final ForgeConfigSpec.DoubleValue LEVEL_MIGRATION_MULTIPLIER = BUILDER
            .comment("Share of the role level kept by the one-time level rebalance")
            .defineInRange("levelMigrationMultiplier", 0.8D, 0.0D, 1.0D);

    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
