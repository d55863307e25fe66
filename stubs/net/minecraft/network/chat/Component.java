// Plain stand-in for Minecraft (not the game): the least that lets AlleLor run.
package net.minecraft.network.chat;

import java.util.Map;

public class Component {
    // The loaded mod's lang file (en_us), set by the loader
    public static Map<String, String> language = Map.of();
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    // An unknown key shows as itself, as in the game
    public static Component translatable(String key, Object... args) {
        return new Component(String.format(language.getOrDefault(key, key), args));
    }

    public String getString() {
        return text;
    }
}
