// Stand-in for NeoForge's ModContainer: a mod's configs, read from its config folder, and its extension points.
package net.neoforged.fml;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Path configDir;
    private final Map<Class<?>, Object> extensionPoints = new HashMap<>();

    public ModContainer(String modId, Path configDir) {
        this.modId = modId;
        this.configDir = configDir;
    }
    /** Reads {@code <configDir>/<modid>-<type>.toml}, lines of {@code key = value}, when it exists. */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        Path file = configDir.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
        // NeoForge would create a missing file filled with defaults; here the defaults are just
        // kept.
        if (!Files.exists(file)) return;
        Properties values = new Properties();
        try (Reader reader = Files.newBufferedReader(file)) {
            // Java properties, not TOML: a quoted value such as "true" parses as false.
            values.load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        spec.load(values);
    }
    public <T> void registerExtensionPoint(Class<T> type, T extension) { extensionPoints.put(type, extension); }
    public <T> Optional<T> getExtensionPoint(Class<T> type) { return Optional.ofNullable(type.cast(extensionPoints.get(type))); }
}
