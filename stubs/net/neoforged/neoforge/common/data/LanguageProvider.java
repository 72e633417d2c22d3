// Stand-in for NeoForge's LanguageProvider: writes assets/<modid>/lang/<locale>.json.
package net.neoforged.neoforge.common.data;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Item;

public abstract class LanguageProvider implements DataProvider {
    private final Map<String, String> data = new LinkedHashMap<>();
    private final PackOutput output;
    private final String modid;
    private final String locale;

    public LanguageProvider(PackOutput output, String modid, String locale) {
        this.output = output;
        this.modid = modid;
        this.locale = locale;
    }
    protected abstract void addTranslations();
    /**
     * A repeated key overwrites the earlier value, whereas NeoForge throws on a duplicate key.
     */
    public void add(String key, String value) { data.put(key, value); }
    public void add(Item item, String name) { add(item.getDescriptionId(), name); }
    public void run() throws IOException {
        addTranslations();
        DataProvider.saveStable(data, output.getOutputFolder().resolve("assets/" + modid + "/lang/" + locale + ".json"));
    }
}
