// Stand-in for Forge's ForgeConfigSpec: the values of a config with their defaults, ranges and comments, read from
// and written to the loaded file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> comments;
    private CommentedFileConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> comments) {
        this.values = values;
        this.comments = comments;
        values.forEach(value -> value.spec = this);
    }

    public void save() {
        config.save();
    }

    /** Takes the loaded file: a missing or mistyped value gets its default, one out of range the nearest bound. */
    public boolean correct(CommentedFileConfig data) {
        config = data;
        boolean changed = false;
        // Visits only the spec's own values, so keys in the file that the spec lacks stay, whereas
        // Forge removes them.
        for (ConfigValue<?> value : values) {
            Object old = data.get(value.path);
            Object fixed = value.correct(old);
            if (!Objects.equals(old, fixed)) {
                data.set(value.path, fixed);
                changed = true;
            }
        }
        comments.forEach(data::setComment);
        // Says only whether anything changed, where Forge's correct returns the count of corrected
        // values.
        return changed;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private final List<String> section = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        /**
         * Ignores the key, whereas Forge keeps it as the entry's translation key for config
         * screens.
         */
        public Builder translation(String key) {
            return this;
        }

        public Builder push(String name) {
            section.add(name);
            comments.put(List.copyOf(section), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(new ConfigValue<>(defaultValue), name);
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(defaultValue), name);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(defaultValue, min, max), name);
        }

        private <V extends ConfigValue<?>> V add(V value, String name) {
            value.path = new ArrayList<>(section);
            value.path.add(name);
            comments.put(value.path, comment);
            comment = null;
            values.add(value);
            return value;
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T holder = consumer.apply(this);
            return Pair.of(holder, new ForgeConfigSpec(values, comments));
        }
    }

    public static class ConfigValue<T> {
        private final T defaultValue;
        ForgeConfigSpec spec;
        List<String> path;

        ConfigValue(T defaultValue) {
            this.defaultValue = defaultValue;
        }

        public T get() {
            // Before correct has run, config is null and this throws a NullPointerException, where
            // Forge throws an IllegalStateException for an unloaded config.
            return spec.config.get(path);
        }

        public void set(T value) {
            spec.config.set(path, value);
        }

        Object correct(Object value) {
            boolean fits = value != null && (defaultValue instanceof List
                    ? value instanceof List : value.getClass() == defaultValue.getClass());
            return fits ? value : defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) {
            super(defaultValue);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(int defaultValue, int min, int max) {
            super(defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Object correct(Object value) {
            return Math.max(min, Math.min(max, (Integer) super.correct(value)));
        }
    }
}
