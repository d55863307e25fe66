// Plain stand-in for Forge (not Forge): the least that lets AlleLor run.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
