// Stand-in for NeoForge's ModConfigSpec: boolean values with their translation keys.
package net.neoforged.neoforge.common;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec {
    private final Map<String, BooleanValue> values = new LinkedHashMap<>();

    /** Sets each value that the file names; the others keep their defaults. */
    public void load(Properties file) {
        values.forEach((path, value) -> {
            String raw = file.getProperty(path);
            // Any text but true, in any case, gives false, whereas NeoForge corrects an invalid
            // value back to its default.
            if (raw != null) value.value = Boolean.parseBoolean(raw.trim());
        });
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private String translationKey;

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) { return Pair.of(consumer.apply(this), spec); }
        public Builder translation(String translationKey) {
            this.translationKey = translationKey;
            return this;
        }
        /** Configs are read once at start here, so a restart is always needed. */
        public Builder gameRestart() { return this; }
        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue value = new BooleanValue(new ValueSpec(translationKey), defaultValue);
            translationKey = null;
            spec.values.put(path, value);
            return value;
        }
    }

    public static class ValueSpec {
        private final String translationKey;

        ValueSpec(String translationKey) { this.translationKey = translationKey; }
        public String getTranslationKey() { return translationKey; }
    }

    public static class ConfigValue<T> {
        private final ValueSpec spec;
        T value;

        ConfigValue(ValueSpec spec, T value) {
            this.spec = spec;
            this.value = value;
        }
        /**
         * Gives the default before any load, unlike NeoForge, which throws until the config is
         * loaded.
         */
        public T get() { return value; }
        public ValueSpec getSpec() { return spec; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ValueSpec spec, boolean value) { super(spec, value); }
        public boolean isTrue() { return get(); }
        public boolean isFalse() { return !get(); }
    }
}
