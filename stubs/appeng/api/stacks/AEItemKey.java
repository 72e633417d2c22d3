// Stand-in for AE2's AEItemKey: an item with the stack's components, equal by both.
package appeng.api.stacks;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class AEItemKey extends AEKey {
    private final Item item;
    private final Map<DataComponentType<?>, Optional<?>> components;

    private AEItemKey(Item item, Map<DataComponentType<?>, Optional<?>> components) {
        this.item = item;
        this.components = components;
    }
    public static AEItemKey of(Item item) { return new AEItemKey(item, Map.of()); }
    /**
     * An empty stack yields a key here, whereas AE2's AEItemKey.of(ItemStack) returns null for it.
     */
    public static AEItemKey of(ItemStack stack) { return new AEItemKey(stack.getItem(), Map.copyOf(stack.getComponentsPatch())); }
    public Item getItem() { return item; }
    public boolean hasComponents() { return !components.isEmpty(); }

    public Object getPrimaryKey() { return item; }
    public AEKey dropSecondary() { return of(item); }
    public ResourceLocation getId() { return BuiltInRegistries.ITEM.getKey(item); }
    public boolean equals(Object other) { return other instanceof AEItemKey key && item == key.item && components.equals(key.components); }
    public int hashCode() { return Objects.hash(item, components); }
}
