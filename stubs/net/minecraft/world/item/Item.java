// Stand-in for Minecraft's Item: an item with its default components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Item {
    final Map<DataComponentType<?>, Object> components;

    public Item(Properties properties) { components = properties.components; }
    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        // A slash in the path stays here; Minecraft turns it into a dot.
        return "item." + id.namespace() + "." + id.path();
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new HashMap<>();

        /** Stack size and fire resistance play no part here. */
        public Properties stacksTo(int maxStackSize) { return this; }
        public Properties fireResistant() { return this; }
        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }
    }
}
