// Stand-in for Minecraft's Ingredient: a plain list of items, which is a simple ingredient.
package net.minecraft.world.item.crafting;

import java.util.Arrays;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class Ingredient {
    private final Item[] items;

    private Ingredient(Item[] items) { this.items = items; }
    public static Ingredient of(Item... items) { return new Ingredient(items); }
    /**
     * Fixed; Minecraft's can be false.
     */
    public boolean isSimple() { return true; }
    public ItemStack[] getItems() { return Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new); }
}
