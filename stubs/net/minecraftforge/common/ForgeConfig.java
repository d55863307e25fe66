// Plain stand-in for Forge (not Forge): the least that lets AlleLor run.
package net.minecraftforge.common;

// Forge's own settings: none of them is used here, so it listens to nothing
public class ForgeConfig {
}
