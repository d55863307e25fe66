/*
 * Sends a fixed system chat message to a player on login, through a static handler that Forge
 * registers on the event bus for the allelor mod.
 */
package cn.allelor;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

//监听玩家登录事件

@Mod.EventBusSubscriber(modid = "allelor")
public class PlayerJoinEventListener {
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Casting fails with ClassCastException if the event entity is not a ServerPlayer.
        ServerPlayer player = (ServerPlayer) event.getEntity();
        // The literal is a translation key and is shown as written unless a language file maps it.
        player.sendSystemMessage(Component.translatable(
                "本连锁挖矿由示例作者制作(感谢示例用户提供的帮助) 交流群123456789 如有反馈问题请进群 示例工作室出品"));
    }
}
