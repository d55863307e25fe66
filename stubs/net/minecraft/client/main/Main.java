// Plain stand-in for Minecraft (not the game): a text console that plays the game's part for AlleLor.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Unlike the game's Main, which launches the client, this sets up one level, one player and a
 * command dispatcher, and plays them from text lines.
 */
public class Main {
    public final ServerLevel level = new ServerLevel();
    public final ServerPlayer player = new ServerPlayer(level);
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();

    // Loads the mod, starts the server and logs the player in
    public Main(Path gameDir) throws Exception {
        new Minecraft(new LocalPlayer(player));
        ModLoader.load(Dist.CLIENT, gameDir);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public static void main(String[] args) throws Exception {
        Main main = new Main(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            main.run(line);
        }
    }

    // One action a line; prints what it added to the world, or its error
    public void run(String line) {
        String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
        int before = level.entities.size();
        try {
            if (words[0].startsWith("/")) {
                command(String.join(" ", words).substring(1));
            } else {
                switch (words[0]) {
                    case "" -> {
                    }
                    case "fill" -> fill(pos(words, 1), pos(words, 4), lookup(ForgeRegistries.BLOCKS, words[7]).defaultBlockState());
                    case "hold" -> player.getInventory().setItem(0, new ItemStack(lookup(ForgeRegistries.ITEMS, words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 1));
                    case "tp" -> {
                        player.setPos(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                        if (words.length > 5) {
                            player.setRot(Float.parseFloat(words[4]), Float.parseFloat(words[5]));
                        }
                    }
                    case "press", "release" -> {
                        KeyMapping.set(Integer.parseInt(words[1]), words[0].equals("press"));
                        MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
                    }
                    case "break" -> breakBlock(pos(words, 1));
                    case "use" -> MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, pos(words, 1)));
                    case "status" -> status();
                    default -> throw new IllegalArgumentException("unknown action " + words[0]);
                }
            }
        } catch (Exception e) {
            System.out.println("error: " + e);
        }
        for (Entity entity : level.entities.subList(before, level.entities.size())) {
            String what = entity instanceof ItemEntity item ? "drop " + item.getItem().getCount() + " " + item.getItem().getItem() : "xp " + ((ExperienceOrb) entity).getValue();
            System.out.println(what + " at " + entity.getX() + " " + entity.getY() + " " + entity.getZ());
        }
    }

    // The server runs it as the player; its error reaches the player's chat
    private void command(String command) {
        CommandSourceStack source = new CommandSourceStack(player);
        try {
            commands.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }

    private void fill(BlockPos from, BlockPos to, BlockState state) {
        for (int x = Math.min(from.getX(), to.getX()); x <= Math.max(from.getX(), to.getX()); x++) {
            for (int y = Math.min(from.getY(), to.getY()); y <= Math.max(from.getY(), to.getY()); y++) {
                for (int z = Math.min(from.getZ(), to.getZ()); z <= Math.max(from.getZ(), to.getZ()); z++) {
                    level.setBlock(new BlockPos(x, y, z), state, Block.UPDATE_ALL);
                }
            }
        }
    }

    // As the game breaks a block for the player: the event, the tool's wear, then the block and its drops
    private void breakBlock(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player))) {
            return;
        }
        ItemStack tool = player.getMainHandItem();
        boolean harvest = ForgeHooks.isCorrectToolForDrops(state, player);
        // Every break that is not cancelled costs the held tool one point, whatever the block. The
        // game charges pickaxes nothing for blocks with zero destroy speed.
        tool.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
        if (level.getBlockState(pos) == state) {
            level.removeBlock(pos, false);
            if (harvest) {
                double x = pos.getX() + 0.5, y = pos.getY() + 0.5, z = pos.getZ() + 0.5;
                // Drops appear at the exact block centre, whereas the game's popResource scatters
                // them by a random offset.
                Block.getDrops(state, level, pos, null, player, tool).forEach(drop -> level.addFreshEntity(new ItemEntity(level, x, y, z, drop)));
                int xp = state.getExpDrop(level, level.random, pos, EnchantmentHelper.getItemEnchantmentLevel(new Holder(Enchantments.FORTUNE), tool),
                        EnchantmentHelper.getItemEnchantmentLevel(new Holder(Enchantments.SILK_TOUCH), tool));
                if (xp > 0) {
                    // All experience goes into one orb, whereas the game splits an award into
                    // several orbs of set sizes.
                    level.addFreshEntity(new ExperienceOrb(level, x, y, z, xp));
                }
            }
        }
    }

    private void status() {
        ItemStack held = player.getMainHandItem();
        System.out.println("held: " + (held.isEmpty() ? "nothing" : held.getCount() + " " + held.getItem()
                + (held.isDamageableItem() ? " damage " + held.getDamageValue() + "/" + held.getMaxDamage() : "")));
        System.out.println("food: " + player.getFoodData().getFoodLevel() + " saturation: " + player.getFoodData().getSaturationLevel());
        Map<String, Long> blocks = level.blocks.values().stream()
                .collect(Collectors.groupingBy(state -> state.getBlock().toString(), TreeMap::new, Collectors.counting()));
        blocks.forEach((block, count) -> System.out.println(block + ": " + count));
    }

    private static BlockPos pos(String[] words, int first) {
        return new BlockPos(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]), Integer.parseInt(words[first + 2]));
    }

    private static <T> T lookup(ForgeRegistries.Registry<T> registry, String id) {
        T value = registry.getValue(ResourceLocation.tryParse(id));
        if (value == null) {
            throw new IllegalArgumentException("unknown id " + id);
        }
        return value;
    }
}
