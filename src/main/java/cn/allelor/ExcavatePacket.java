/*
 * Carries three client flags to the server and hands them to the key-press logic there. encode and
 * decode must keep the same field order (pressed, hasItem, hasSeed), because the buffer holds
 * three untagged booleans.
 */
package cn.allelor;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class ExcavatePacket {
    private final boolean pressed;
    private final boolean hasItem;
    private final boolean hasSeed;

    public ExcavatePacket(boolean pressed, boolean hasItem, boolean hasSeed) {
        this.pressed = pressed;
        this.hasItem = hasItem;
        this.hasSeed = hasSeed;
    }

    // 静态解码方法，用于网络接收时构建数据包
    public static ExcavatePacket decode(FriendlyByteBuf buf) {
        boolean pressed = buf.readBoolean();    // 读取按键状态
        boolean hasItem = buf.readBoolean(); // 读取手持物品状态
        boolean hasSeed = buf.readBoolean(); // 读取种子状态
        return new ExcavatePacket(pressed, hasItem, hasSeed);
    }

    // 静态处理方法，用于在服务器端执行操作
    public static void handle(ExcavatePacket packet, CustomPayloadEvent.Context context) {
        // Forge runs the queued work later on the main server thread, so the game logic does not
        // touch the world from the network thread.
        context.enqueueWork(() -> {
            if (context.isServerSide()) {
                ServerPlayer player = context.getSender(); // 获取发送玩家
                // A packet with no sender player is dropped but is still marked handled.
                if (player != null) {
                    AlleLor.keyPressed(player, packet.isPressed(), packet.hasItem(), packet.hasSeed()); // 调用逻辑处理
                }
            }
            context.setPacketHandled(true); // 标记数据包已处理
        });
    }

    // 编码方法：将实例数据写入缓冲区
    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(pressed);    // 写入按键状态
        buf.writeBoolean(hasItem); // 写入手持物品状态
        buf.writeBoolean(hasSeed); // 写入种子状态
    }

    // Getter 方法
    public boolean isPressed() {
        return pressed;
    }

    public boolean hasItem() {
        return hasItem;
    }

    public boolean hasSeed() {
        return hasSeed;
    }
}
