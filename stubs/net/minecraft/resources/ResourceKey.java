// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.resources;

// An entry's id, with the id of the registry it belongs to
public record ResourceKey(String registry, String location) {
}
