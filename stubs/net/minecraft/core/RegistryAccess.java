// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

// The game's registries: a lookup hands out the holder of each key of its registry
public class RegistryAccess {
    /**
     * Never throws, unlike the game, which throws for an unknown registry.
     */
    public Lookup lookupOrThrow(ResourceKey registry) {
        return new Lookup(registry.location());
    }

    public record Lookup(String registry) {
        /**
         * Finds every key of this registry; the game's throws if the key is absent.
         */
        public Holder getOrThrow(ResourceKey key) {
            if (!key.registry().equals(registry)) {
                throw new IllegalStateException("Missing " + key.location() + " in " + registry);
            }
            return new Holder(key);
        }
    }
}
