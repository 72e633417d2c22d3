/*
 * Shared base for the locale providers: it fixes the namespace to the mod id and adds a helper
 * that turns one config value into a title entry and a tooltip entry.
 */
package ixlelio.mcmod.infcapcell.datagen;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.data.LanguageProvider;

import ixlelio.mcmod.infcapcell.InfiniteCapacityCell;

abstract class LangGen extends LanguageProvider {
    public LangGen(PackOutput output, String locale) { super(output, InfiniteCapacityCell.ID, locale); }
    protected void add(ModConfigSpec.ConfigValue<?> configValue, String title, String tooltip) {
        // The key is the one set by builder.translation when the value was defined.
        String key = configValue.getSpec().getTranslationKey();
        // A value defined without a translation key is skipped silently instead of writing entries
        // under a null key.
        if (key == null) return;
        add(key, title);
        add(key + ".tooltip", tooltip);
    }
}
