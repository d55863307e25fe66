/*
 * Connects a client key press to server-side area mining and planting. At class load it builds a
 * network channel for ExcavatePacket and a common config. The constructor registers that config
 * and this instance on the Forge bus. On the client, KeyInputHandler sends one packet when the key
 * goes down and one when it goes up. On the server, keyPressed either mines at once at the
 * player's position or puts the player in playerSet, so that the player's next block break runs
 * the configured excavation mode at that block. Releasing the key clears the player's entry, and
 * OKM_Chain_farming's pressed flag follows the key so that right-clicking with a seed plants a
 * field.
 */
package cn.allelor;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.ForgeConfig;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.commons.lang3.tuple.Pair;

@Mod("allelor")
public class AlleLor {
    /**
     * Carries ExcavatePacket in both directions; the decoder, encoder and network-thread handler
     * all come from ExcavatePacket.
     */
    public static final SimpleChannel NETWORK_CHANNEL;
    public static final OKMConfig okmconfig;
    static final ForgeConfigSpec configSpec;
    // 使用 Set 来存储玩家
    private static final Set<ServerPlayer> playerSet = new HashSet<>();
    private static final String VERSION = "1";
    private static final String CHANNEL_NAME = "allelor_network";
    /**
     * Assigned only in CommonProxy.onCommonSetup, and only when configSpec is already loaded; the
     * static isSeed reads it without a null check.
     */
    static List<String> seedList;
    private static int nextNetworkId = 0;

    static {
        // The channel is built with protocol version 1 and marked optional.
        NETWORK_CHANNEL = ChannelBuilder.named(
                        ResourceLocation.tryBuild("allelor", CHANNEL_NAME)
                ).networkProtocolVersion(1)
                .optional()
                .simpleChannel()
                .messageBuilder(ExcavatePacket.class)
                .decoder(ExcavatePacket::decode)
                .encoder(ExcavatePacket::encode)
                .consumerNetworkThread(ExcavatePacket::handle)
                .add();
        // 初始化 ForgeConfigSpec
        Pair<OKMConfig, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder()
                .configure(OKMConfig::new);
        // configure runs the OKMConfig constructor against the builder, which defines the entries;
        // the right half is the finished spec that the constructor registers as the COMMON config.
        configSpec = specPair.getRight();
        okmconfig = specPair.getLeft();
    }

    // 构造方法
    public AlleLor() {
        // 获取 FMLJavaModLoadingContext 和 ModLoadingContext
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModLoadingContext.get().registerConfig(
                ModConfig.Type.COMMON, configSpec
        );
        modEventBus.register(ForgeConfig.class);
        // 注册方块破坏事件处理器（服务端与客户端共用）
        MinecraftForge.EVENT_BUS.register(this);
        System.out.println(Item.BY_BLOCK);
    }

    // 生成下一个网络ID
    public static int getNextNetworkId() {
        // Post-increment returns the current value before raising it, so the first call gives 0
        // and the next gives 1; nothing synchronises the counter.
        return nextNetworkId++;
    }

    // 当玩家按下按键时调用的方法
    public static void keyPressed(ServerPlayer player, boolean isPressed, boolean hasItem, boolean hasSeed) {
        // 检索玩家当前位置的方块
        BlockPos playerPos = player.blockPosition();
        BlockState blockState = player.level().getBlockState(playerPos);
        ItemStack mainHandItem = player.getMainHandItem();
        if (isPressed) {
            // Excavation starts immediately only when onBlockStartBreak on the main-hand stack
            // returns true; otherwise the player is armed for their next real block break.
            if (mainHandItem.onBlockStartBreak(playerPos, player)) {
                // Modes 1 to 4 each pick a different excavation routine; any other configured
                // value does nothing.
                switch (OKMConfig.excavationMode.get()) {
                    case 1:
                        // The cast holds because a ServerPlayer's level is the server level.
                        OKMUtils.chainMine(((ServerLevel) player.level()), player, playerPos, blockState);
                        break;
                    case 2:
                        DirectionalExcavationUtils.excavateInDirection(player.level(), player, blockState);
                        break;
                    case 3:
                        OKMUtils_Number_chains.excavateSphere(player.level(), player, playerPos, blockState);
                        break;
                    case 4:
                        PlayerBreakEventUtils.excavateSphere(player.level(), player, playerPos, blockState);
                    default:
                }
            } else {
                // Without an item in either hand (hasItem false), a press neither excavates nor
                // arms the player.
                if (hasItem) {
                    playerSet.add(player);
                }
            }
        } else {
            // On release the player is disarmed, so a break after letting go of the key does not
            // chain.
            playerSet.remove(player);
        }
        // setPressed is called on every packet, pressed or released, and receives no player.
        OKM_Chain_farming.setPressed(isPressed);
    }

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        // The check comes before the cast, so the cast to ServerPlayer only happens server-side.
        if (!event.getLevel().isClientSide()) {
            ServerPlayer player = (ServerPlayer) event.getPlayer();
            if (playerSet.contains(player)) {
                // Removing the player before excavating makes the trigger fire once per press. It
                // also stops recursion: PlayerBreakEventUtils posts its own BreakEvent for each
                // block it breaks, and those events reach this handler with the player already
                // removed.
                playerSet.remove(player);
                switch (OKMConfig.excavationMode.get()) {
                    case 1:
                        OKMUtils.chainMine(((ServerLevel) player.level()), player, event.getPos(), event.getState());
                        break;
                    case 2:
                        DirectionalExcavationUtils.excavateInDirection(event.getPlayer().level(), player, event.getState());
                        break;
                    case 3:
                        OKMUtils_Number_chains.excavateSphere((Level) event.getLevel(), player, event.getPos(), event.getState());
                        break;
                    case 4:
                        PlayerBreakEventUtils.excavateSphere(event.getPlayer().level(), player, event.getPos(), event.getState());
                }
            }
        }
    }

    static boolean isSeed(ItemStack itemStack) {
        if (itemStack == null || itemStack.isEmpty()) {
            return false;
        }
        // 获取物品的注册名称
        ResourceLocation itemRegName = ForgeRegistries.ITEMS.getKey(itemStack.getItem());
        // The item's registry key is compared as text, for example "minecraft:wheat_seeds",
        // against the entries copied from the seedItems config.
        return itemRegName != null && seedList.contains(itemRegName.toString());
    }

    /**
     * Registered on the mod bus, so the seed list is read once at common setup; config edits made
     * after setup do not reach seedList.
     */
    @Mod.EventBusSubscriber(modid = "allelor", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class CommonProxy {
        // 事件处理器
        @SubscribeEvent
        public static void onCommonSetup(final FMLCommonSetupEvent event) {
            // 配置已加载时
            if (configSpec.isLoaded()) {
                // 从配置中读取 seedList
                seedList = (List<String>) OKMConfig.seedItems.get();
            }
        }
    }


    @Mod.EventBusSubscriber(modid = "allelor", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEventHandler {
        // 定义按键绑定
        public static final KeyMapping KEY_01 = new KeyMapping(
                "key.allelor.key1_unique_name",  // 语言文件中的翻译键
                InputConstants.Type.KEYSYM,  // 使用 InputConstants.Type.KEYSYM
                InputConstants.KEY_GRAVE, // 默认的按键值
                "key.categories.gameplay"   // 类别（显示在按键设置中的分类）
        );

        // 注册按键绑定事件
        @SubscribeEvent
        public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
            // 将按键绑定注册到事件中
            event.register(KEY_01);
        }
    }

    @Mod.EventBusSubscriber(modid = "allelor", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class KeyInputHandler {
        /**
         * Holds the last key state seen, so that packets are sent only on state changes and not on
         * every input event.
         */
        private static boolean isKeyPressed = false;

        /**
         * Runs for every key event, not only the bound key, so the bound key's state is polled
         * with isDown each time.
         */
        @SubscribeEvent // 订阅按键输入事件
        public static void onKeyInput(InputEvent.Key event) {
            // 获取 Minecraft 实例
            Minecraft minecraft = Minecraft.getInstance();
            if (minecraft != null && minecraft.player != null) {
                LocalPlayer player = minecraft.player;

                // 获取玩家的主手和副手物品
                ItemStack mainHandItem = player.getMainHandItem();
                ItemStack offHandItem = player.getOffhandItem();

                // 检查物品
                boolean hasSeed = isSeed(mainHandItem);
                // hasItem is sent as the negation of this, so an item in the off hand alone is
                // enough to arm excavation.
                boolean is_empty_handed = mainHandItem.isEmpty() && offHandItem.isEmpty();

                // 检测按键状态
                if (ClientEventHandler.KEY_01.isDown()) {
                    // Edge detection: exactly one start packet per press, however many key events
                    // arrive while the key is held.
                    if (!isKeyPressed) {
                        isKeyPressed = true;
                        sendPacket(true, !is_empty_handed, hasSeed, player);
                    }
                } else {
                    // The release packet carries all-false flags, which keyPressed treats as a
                    // release.
                    if (isKeyPressed) {
                        isKeyPressed = false;
                        // 发送一个默认的命令，表示按键释放
                        sendDefaultPacket(player);
                    }
                }
            }
        }

        // 发送包含参数的自定义网络包
        private static void sendPacket(boolean start, boolean hasItem, boolean hasSeed, LocalPlayer player) {
            // 发送网络消息到服务器
            NETWORK_CHANNEL.send(new ExcavatePacket(start, hasItem, hasSeed), player.connection.getConnection());
        }

        // 发送默认的空闲网络包
        private static void sendDefaultPacket(LocalPlayer player) {
            // 发送默认命令，通常表示空闲状态
            NETWORK_CHANNEL.send(new ExcavatePacket(false, false, false), player.connection.getConnection());
        }

        private static boolean isSeed(ItemStack itemStack) {
            if (itemStack == null || itemStack.isEmpty()) {
                return false;
            }

            // 获取物品的注册名称
            ResourceLocation itemRegName = ForgeRegistries.ITEMS.getKey(itemStack.getItem());
            // Unlike the outer isSeed, this reads seedItems from the config on every call instead
            // of the list cached at setup.
            return itemRegName != null && OKMConfig.seedItems.get().contains(itemRegName.toString()); // 检查配置中的种子
        }
    }

    @Mod.EventBusSubscriber(modid = "allelor", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class CommonEvents {
        @SubscribeEvent
        public static void onLoadComplete(FMLLoadCompleteEvent event) {
        }
    }

    @Mod.EventBusSubscriber(modid = "allelor", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ServerEvents {
        @SubscribeEvent
        public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
            // 仅处理未被取消的事件
            if (!event.isCanceled()) {
                Player player = event.getEntity();
                ItemStack mainHandItem = player.getMainHandItem();
                // 检查物品
                boolean hasSeed = isSeed(mainHandItem);
                // Both the held seed and the shared pressed flag from OKM_Chain_farming must be
                // true; the event is cancelled so that the clicked block's normal use does not
                // happen as well.
                if (hasSeed && OKM_Chain_farming.isPressed) {
                    OKM_Chain_farming.plantField(player, player.level(), event.getPos(), player.getMainHandItem());
                    // 取消事件，防止操作方块
                    event.setCanceled(true);
                }
            }
        }
    }
}
