// Plain stand-in for Forge (not Forge): the least that lets AlleLor run.
package net.minecraftforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import org.apache.commons.lang3.tuple.Pair;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

/**
 * Loads its own file through load, where Forge leaves reading and correcting config files to its
 * config tracker.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> comments;
    private CommentedFileConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> comments) {
        this.values = values;
        this.comments = comments;
    }

    public boolean isLoaded() {
        return config != null;
    }

    // Reads the file (made when missing), puts a missing, mistyped or out-of-range value back to its default, and saves it
    public void load(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        CommentedFileConfig loaded = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        loaded.load();
        for (ConfigValue<?> value : values) {
            if (!value.validator.test(loaded.get(value.path))) {
                loaded.set(value.path, value.defaultValue);
            }
        }
        comments.forEach(loaded::setComment);
        loaded.save();
        config = loaded;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private final List<String> group = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            path(name);
            group.add(name);
            return this;
        }

        public Builder pop() {
            group.remove(group.size() - 1);
            return this;
        }

        /**
         * Forge adds the allowed range to the setting's comment, but this stub adds nothing.
         */
        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), defaultValue, value -> value instanceof Integer i && i >= min && i <= max));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path(name), defaultValue, value -> value instanceof List<?> list && list.stream().allMatch(elementValidator)));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue, value -> value instanceof Boolean));
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(new ConfigValue<>(path(name), defaultValue, value -> defaultValue.getClass().isInstance(value)));
        }

        public <T extends Enum<T>> EnumValue<T> defineEnum(String name, T defaultValue) {
            return add(new EnumValue<>(path(name), defaultValue));
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T result = consumer.apply(this);
            ForgeConfigSpec spec = new ForgeConfigSpec(values, comments);
            values.forEach(value -> value.spec = spec);
            return Pair.of(result, spec);
        }

        // The path of a setting in the current group, which takes the pending comment
        private List<String> path(String name) {
            List<String> path = new ArrayList<>(group);
            path.add(name);
            if (comment != null) {
                comments.put(path, comment);
                comment = null;
            }
            return path;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        final List<String> path;
        final Object defaultValue; // as the file holds it
        final Predicate<Object> validator;
        ForgeConfigSpec spec;

        ConfigValue(List<String> path, Object defaultValue, Predicate<Object> validator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
        }

        /**
         * Reads the file's map on every call with no cache, and throws NullPointerException before
         * load, where Forge throws IllegalStateException.
         */
        public T get() {
            return spec.config.get(path);
        }

        // Saves the file too
        public void set(T value) {
            spec.config.set(path, value);
            spec.config.save();
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, Predicate<Object> validator) {
            super(path, defaultValue, validator);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue, Predicate<Object> validator) {
            super(path, defaultValue, validator);
        }
    }

    // The file holds the constant's name
    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        private final Class<T> type;

        EnumValue(List<String> path, T defaultValue) {
            // Needs the exact constant name, where Forge's default also accepts the name in any
            // letter case.
            super(path, defaultValue.name(), value -> value instanceof String name
                    && List.of(defaultValue.getDeclaringClass().getEnumConstants()).stream().anyMatch(constant -> constant.name().equals(name)));
            this.type = defaultValue.getDeclaringClass();
        }

        @Override
        public T get() {
            return Enum.valueOf(type, spec.config.get(path));
        }
    }
}
