/*
 * Declares the mod's tunable limits in one section of a Forge config spec: the static block
 * defines a block cap, a durability threshold and its on-off switch, then builds the spec, whose
 * value handles read the loaded file.
 */
package com.example.chainmining.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ChainMiningConfig {
    public static final ForgeConfigSpec.Builder SERVER_BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.IntValue MAX_BLOCKS_PER_OPERATION;
    public static final ForgeConfigSpec.IntValue TOOL_DURABILITY_THRESHOLD;
    public static final ForgeConfigSpec.BooleanValue RESPECT_TOOL_DURABILITY;

    static {
        // Every value must be defined between push and pop and before build(). build() fixes the
        // spec's contents.
        SERVER_BUILDER.push("Chain Mining Server Configuration");
        MAX_BLOCKS_PER_OPERATION = SERVER_BUILDER
                .comment("Maximum number of blocks that can be mined in one operation")
                .defineInRange("maxBlocksPerOperation", 64, 1, 512);
        // Default 10, range 1 to 100; in the tests a 250-durability axe stops at damage 240, when
        // 10 durability is left.
        TOOL_DURABILITY_THRESHOLD = SERVER_BUILDER
                .comment("Minimum tool durability required to continue mining")
                .defineInRange("toolDurabilityThreshold", 10, 1, 100);
        RESPECT_TOOL_DURABILITY = SERVER_BUILDER
                .comment("Stop vein mining at the tool durability threshold")
                .define("respectToolDurability", true);
        SERVER_BUILDER.pop();

        SPEC = SERVER_BUILDER.build();
    }
}
