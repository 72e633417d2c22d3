// Stand-in for Minecraft's ItemStack: the item's default components, overlaid by the stack's own changes.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.component.TooltipProvider;

public final class ItemStack {
    private final Item item;
    private final int count;
    /** An empty value marks a default component that the stack removed. */
    private final Map<DataComponentType<?>, Optional<?>> patch = new HashMap<>();

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }
    public Item getItem() { return item; }
    public int getCount() { return count; }
    /**
     * Returns the live map that the stack changes, unlike Minecraft, which returns a
     * DataComponentPatch.
     */
    public Map<DataComponentType<?>, Optional<?>> getComponentsPatch() { return patch; }
    public boolean isComponentsPatchEmpty() { return patch.isEmpty(); }

    public boolean has(DataComponentType<?> type) { return get(type) != null; }
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        Optional<?> changed = patch.get(type);
        return (T) (changed != null ? changed.orElse(null) : item.components.get(type));
    }
    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }
    /**
     * Keeps an entry even when the value equals the item's default, unlike Minecraft, which then
     * drops it; it also returns nothing.
     */
    public <T> void set(DataComponentType<? super T> type, T value) { patch.put(type, Optional.of(value)); }
    public void remove(DataComponentType<?> type) {
        if (item.components.containsKey(type)) patch.put(type, Optional.empty());
        else patch.remove(type);
    }
    public <T extends TooltipProvider> void addToTooltip(DataComponentType<T> type, Item.TooltipContext context, Consumer<Component> adder, TooltipFlag flag) {
        T value = get(type);
        if (value != null) value.addToTooltip(context, adder, flag);
    }
}
