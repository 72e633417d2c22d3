// Stand-in for Minecraft's Component: with no language loaded, a translation shows its fallback.
package net.minecraft.network.chat;

import net.minecraft.resources.ResourceLocation;

public interface Component {
    String getString();

    static MutableComponent literal(String text) { return new MutableComponent(text, null); }
    static MutableComponent translatableWithFallback(String key, String fallback, Object... args) { return new MutableComponent(fallback, args); }
    static Component translationArg(ResourceLocation id) { return literal(id.toString()); }
}
