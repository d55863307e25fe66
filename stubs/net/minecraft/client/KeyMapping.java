// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.client;

import java.util.LinkedHashSet;
import java.util.Set;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    // The mappings registered through RegisterKeyMappingsEvent
    public static final Set<KeyMapping> ALL = new LinkedHashSet<>();
    private final int key;
    private boolean isDown;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.key = key;
    }

    // A key went down or up: every mapping bound to it follows
    public static void set(int key, boolean down) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key == key) {
                mapping.isDown = down;
            }
        }
    }

    public boolean isDown() {
        return isDown;
    }
}
