// Stand-in for NeoForge's ModConfig: only what this project calls.
package net.neoforged.fml.config;

public final class ModConfig {
    public enum Type { STARTUP, SERVER }
}
