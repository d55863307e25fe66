/*
 * Declares a mod's Forge configuration spec: one "general" section holding a range, seed allow and
 * block lists, tool-protection switches, an excavation mode, a chain count, a block detection mode
 * and saturation settings. The constructor fills the public static fields from a builder, so they
 * stay null until it runs, and a second construction overwrites them.
 */
package cn.allelor;

import java.util.Collections;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class OKMConfig  {

    /**
     * Bounded below by 1 with default 3; the upper bound is effectively unlimited.
     */
    public static ForgeConfigSpec.IntValue max_range;

    /**
     * The validator only checks that each element is a String, so malformed registry names still
     * pass.
     */
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> seedItems;
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> blacklistedSeedItems;

    public static ForgeConfigSpec.BooleanValue toolProtectionMode;

    public static ForgeConfigSpec.BooleanValue Saturationdeduction;
    public static ForgeConfigSpec.ConfigValue<Double> SaturationdeductionThreshold;

    /**
     * Plain define with no range check, so negative values are accepted; its description says
     * values below 1 are read as percentages and values above 1 as fixed numbers.
     */
    public static ForgeConfigSpec.ConfigValue<Double> toolDurabilityThreshold;
    /**
     * Limited to 1 through 4, defaulting to 3.
     */
    public static ForgeConfigSpec.IntValue excavationMode;

    public static ForgeConfigSpec.IntValue max_count;

    public static ForgeConfigSpec.EnumValue<BlockDetectionMode> block_detection_mode;




    /**
     * Every entry is defined between push("general") and pop(), so all keys sit under that
     * section; removing the pop would leave later sections nested inside it.
     */
    OKMConfig (ForgeConfigSpec.Builder builder) {
        // 常规设置
        // general
        builder.comment("General Settings||常规设置").push("general");
        // max_range
        max_range = builder
                .comment("Maximum excavation range||最大挖掘范围")
                .defineInRange("max_range", 3, 1, Integer.MAX_VALUE);
        // 定义默认种子列表
        List<String> defaultSeedList = List.of(
                "minecraft:wheat_seeds",
                "minecraft:beetroot_seeds",
                "minecraft:melon_seeds",
                "minecraft:pumpkin_seeds"
        );

// 配置种子列表
        seedItems = builder
                .comment("List of seed items that can be planted||可以种植的种子列表")
                .defineList("seed_items", defaultSeedList, itemRegName -> itemRegName instanceof String);

// 配置黑名单种子列表
        blacklistedSeedItems = builder
                .comment("List of blacklisted seed items that will not be planted||不会被种植的黑名单种子列表")
                .defineList("blacklisted_seed_items", Collections.emptyList(), itemRegName -> itemRegName instanceof String);


        // 定义 tool_protection_mode 配置项
        toolProtectionMode = builder
                .comment("Enable or disable tool protection mode||启用或禁用工具保护模式")
                .define("tool_protection_mode", true);

        // 定义 tool_durability_threshold 配置项
        toolDurabilityThreshold = builder
                .comment("Tool durability threshold (percentage or fixed number)||工具耐久度阈值（小于1百分比||大于1 固定数值)")
                .define("tool_durability_threshold", 5d);
        // 定义 excavationMode 配置项
        excavationMode = builder
                .comment("Excavation mode (4: Circular, 3: Linear, 1:range,2: default)||挖掘模式（4：圆形，3：线性，1：范围，2：常规）//由于进行大改动目前只有3没有bug,而且你只能调max_count")
                .defineInRange("excavation_mode", 3, 1, 4);

        // Defaults to 64 and must be at least 1.
        max_count = builder
                .comment("连锁方块数")
                .defineInRange("max_count", 64, 1, Integer.MAX_VALUE);

        // Stored by enum constant name, defaulting to DIRECTIONS_6.
        block_detection_mode = builder
                .comment("Block Detection Mode")
                .defineEnum("block_detection_mode", BlockDetectionMode.DIRECTIONS_6);

        Saturationdeduction = builder
                .comment("Enable or disable saturation deduction|启用或禁用饱和度扣除")
                .define("Saturation_deduction", true);

        // Unlike the IntValue entries, this double default has no bounds validation.
        SaturationdeductionThreshold = builder
                .comment("Hunger threshold ||饥饿度阈值")
                .define("Saturation_deduction_Threshold", 5d);

        // 结束常规设置的配置
        builder.pop();
    }
}
