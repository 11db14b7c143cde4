// Stand-in for NeoForge's ModConfigSpec: values defined by path, read from the loaded file or defaulted.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private Config config;

    public boolean isLoaded() {
        return config != null;
    }

    @Override
    public void acceptConfig(Config config) {
        this.config = config;
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private final List<String> path = new ArrayList<>();

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.removeLast();
            return this;
        }

        /**
         * The comment lines are dropped here, while NeoForge's builder attaches them to the next
         * value so they are written into the config file.
         */
        public Builder comment(String... comment) {
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return new BooleanValue(spec, path(name), defaultValue);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return new IntValue(spec, path(name), defaultValue, min, max);
        }

        private List<String> path(String name) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            return full;
        }

        public ModConfigSpec build() {
            return spec;
        }
    }

    public static class ConfigValue<T> {
        private final ModConfigSpec spec;
        private final List<String> path;
        private final T defaultValue;
        private final Function<Object, T> read;

        ConfigValue(ModConfigSpec spec, List<String> path, T defaultValue, Function<Object, T> read) {
            this.spec = spec;
            this.path = path;
            this.defaultValue = defaultValue;
            this.read = read;
        }

        /** The loaded value; one that is missing or invalid reads as the default, as NeoForge corrects it. */
        public T get() {
            if (!spec.isLoaded()) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }
            T value = read.apply(spec.config.get(path));
            return value != null ? value : defaultValue;
        }

        public T getDefault() {
            return defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ModConfigSpec spec, List<String> path, boolean defaultValue) {
            super(spec, path, defaultValue, raw -> raw instanceof Boolean value ? value : null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(ModConfigSpec spec, List<String> path, int defaultValue, int min, int max) {
            super(spec, path, defaultValue, raw -> raw instanceof Number value && value.longValue() >= min
                    && value.longValue() <= max ? value.intValue() : null);
        }
    }
}
