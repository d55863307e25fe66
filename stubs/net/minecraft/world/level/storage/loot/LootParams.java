// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.world.level.storage.loot;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootParams {
    public static class Builder {
        private final Map<LootContextParams, Object> parameters = new EnumMap<>(LootContextParams.class);

        /**
         * The level is dropped.
         */
        public Builder(ServerLevel level) {
        }

        public Builder withParameter(LootContextParams parameter, Object value) {
            parameters.put(parameter, value);
            return this;
        }

        public Builder withOptionalParameter(LootContextParams parameter, Object value) {
            return withParameter(parameter, value);
        }

        @SuppressWarnings("unchecked")
        public <T> T getParameter(LootContextParams parameter) {
            // A parameter that was never given yields null here, where Minecraft throws.
            return (T) parameters.get(parameter);
        }
    }
}
