// Plain stand-in for Forge (not Forge): the least that lets AlleLor run.
package net.minecraftforge.fml.config;

public class ModConfig {
    // Its file is config/<modid>-<type>.toml
    public enum Type {
        COMMON
    }
}
