// Stand-in for NeoForge's ItemModelProvider: writes assets/<modid>/models/item/<path>.json.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ItemModelProvider implements DataProvider {
    private final Map<String, JsonObject> models = new LinkedHashMap<>();
    private final PackOutput output;
    private final String modid;

    /**
     * Ignores the helper, so textures are not checked to exist as NeoForge does.
     */
    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
    }
    protected abstract void registerModels();
    /**
     * Returns nothing, not NeoForge's model builder.
     */
    public void basicItem(Item item) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
        JsonObject textures = new JsonObject();
        textures.addProperty("layer0", id.namespace() + ":item/" + id.path());
        JsonObject model = new JsonObject();
        model.addProperty("parent", "minecraft:item/generated");
        model.add("textures", textures);
        models.put(id.path(), model);
    }
    public void run() throws IOException {
        registerModels();
        for (var model : models.entrySet()) {
            DataProvider.saveStable(model.getValue(), output.getOutputFolder().resolve("assets/" + modid + "/models/item/" + model.getKey() + ".json"));
        }
    }
}
