/*
 * Registers the /excavation command tree when Forge fires its command registration event, so
 * operators can change the mod's config values at runtime. The tree has three branches: max_count
 * takes an integer, while Saturation_deduction and tool_protection each have enable, disable and
 * threshold children. Each executor writes straight into the config object and reports back. A
 * threshold can only be changed while its feature is enabled.
 */
package cn.allelor;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribing on the Forge bus makes the static handler run each time the server builds its
 * command dispatcher.
 */
@Mod.EventBusSubscriber(modid = "allelor", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ExcavationCommand {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // The whole tree built below requires permission level 2 (game masters), so sources below
        // that level can run none of its subcommands.
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // 创建主命令
        LiteralArgumentBuilder<CommandSourceStack> excavation = Commands.literal("excavation")
                .requires(source -> source.hasPermission(Commands.LEVEL_GAMEMASTERS)); // 根据权限等级设置

        // 添加 max_count 子命令
        excavation.then(Commands.literal("max_count")
                .then(Commands.argument("value", IntegerArgumentType.integer(1))
                        .executes(context -> {
                            // integer(1) makes Brigadier reject 0 and negatives before this
                            // executor runs, so the stored value is at least 1.
                            int newValue = IntegerArgumentType.getInteger(context, "value");
                            AlleLor.okmconfig.max_count.set(newValue);
                            
                            // The value is stored before this check, so these two values are saved
                            // like any other; only the reply changes to a fixed literal text.
                            if (newValue == 114514 || newValue == 1919180) {
                                context.getSource().sendSuccess(() ->
                                    Component.literal("这是一个非常sus的数字，我不能碰它"), true);
                                return 1;
                            }
                            
                            // The true flag also broadcasts the reply to other operators and logs
                            // it.
                            context.getSource().sendSuccess(() ->
                                Component.translatable("message.allelor.command.success", "max_count", newValue), true);
                            // Returning 1 tells Brigadier the command succeeded once.
                            return 1;
                        })));

        // 添加 Saturationdeduction 子命令组
        excavation.then(Commands.literal("Saturation_deduction")
                .then(Commands.literal("enable")
                        .executes(context -> {
                            // Only flips the flag; the threshold keeps whatever value it had
                            // stored.
                            AlleLor.okmconfig.Saturationdeduction.set(true);
                            context.getSource().sendSuccess(() ->
                                    Component.translatable("message.allelor.command.success", "Saturationdeduction", "enabled"), true);
                            return 1;
                        }))
                .then(Commands.literal("disable")
                        .executes(context -> {
                            AlleLor.okmconfig.Saturationdeduction.set(false);
                            context.getSource().sendSuccess(() ->
                                    Component.translatable("message.allelor.command.success", "Saturationdeduction", "disabled"), true);
                            return 1;
                        }))
                .then(Commands.literal("threshold")
                        .then(Commands.argument("value", DoubleArgumentType.doubleArg(0.0))
                                .executes(context -> {
                                    // 检查饱和度扣除功能是否已启用
                                    if (AlleLor.okmconfig.Saturationdeduction.get()) {
                                        // Reached only when the feature flag is on at run time;
                                        // doubleArg(0.0) has already rejected negative values,
                                        // with no upper bound.
                                        double newValue = DoubleArgumentType.getDouble(context, "value");
                                        AlleLor.okmconfig.SaturationdeductionThreshold.set(newValue);
                                        context.getSource().sendSuccess(() ->
                                                Component.translatable("message.allelor.command.success", "Saturation_deduction_Threshold", newValue), true);
                                    } else {
                                        Component failureMessage = Component.translatable("message.allelor.command.failure", "Saturation_deduction_Threshold");
                                        context.getSource().sendFailure(failureMessage);
                                        // Returning 0 marks the command as failed to Brigadier,
                                        // matching the failure message sent.
                                        return 0;
                                    }
                                    return 1;
                                }))));

        // 添加 tool_protection 子命令组
        excavation.then(Commands.literal("tool_protection")
                .then(Commands.literal("enable")
                        .executes(context -> {
                            AlleLor.okmconfig.toolProtectionMode.set(true);
                            context.getSource().sendSuccess(() ->
                                    Component.translatable("message.allelor.command.success", "tool_protection", "enabled"), true);
                            return 1;
                        }))
                .then(Commands.literal("disable")
                        .executes(context -> {
                            // Disabling also blocks later threshold changes until the feature is
                            // enabled again, because the threshold executor checks this flag.
                            AlleLor.okmconfig.toolProtectionMode.set(false);
                            context.getSource().sendSuccess(() ->
                                    Component.translatable("message.allelor.command.success", "tool_protection", "disabled"), true);
                            return 1;
                        }))
                .then(Commands.literal("threshold")
                        .then(Commands.argument("value", DoubleArgumentType.doubleArg(0.0))
                                .executes(context -> {
                                    // 检查工具保护模式是否已启用
                                    if (AlleLor.okmconfig.toolProtectionMode.get()) {
                                        double newValue = DoubleArgumentType.getDouble(context, "value");
                                        // The excavation code reads values up to 1 as a fraction
                                        // of max durability and larger ones as remaining points,
                                        // so 0.2 on a 250-durability tool stops mining below 50
                                        // remaining.
                                        AlleLor.okmconfig.toolDurabilityThreshold.set(newValue);
                                        context.getSource().sendSuccess(() ->
                                                Component.translatable("message.allelor.command.success", "tool_durability_threshold", newValue), true);
                                    } else {
                                        // 如果未启用工具保护模式，返回失败消息
                                        Component failureMessage = Component.translatable("message.allelor.command.failure", "tool_protection_disabled");
                                        context.getSource().sendFailure(failureMessage);
                                        return 0;
                                    }
                                    return 1;
                                }))));

        // 注册主命令
        dispatcher.register(excavation);
    }
}
