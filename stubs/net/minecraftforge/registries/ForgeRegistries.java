// Plain stand-in for Forge (not Forge): the least that lets AlleLor run.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class ForgeRegistries {
    public static final Registry<Block> BLOCKS = new Registry<>(Blocks.class);
    public static final Registry<Item> ITEMS = new Registry<>(Items.class);

    // Each public constant of the game's content class, as minecraft:<its name in lower case>
    public static class Registry<T> {
        private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();

        @SuppressWarnings("unchecked")
        private Registry(Class<?> content) {
            try {
                for (var field : content.getFields()) {
                    byId.put(ResourceLocation.tryBuild("minecraft", field.getName().toLowerCase(Locale.ROOT)), (T) field.get(null));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        public ResourceLocation getKey(T value) {
            return byId.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
        }

        public T getValue(ResourceLocation id) {
            // An unknown id gives null here, where Forge's block registry gives air instead.
            return byId.get(id);
        }
    }
}
