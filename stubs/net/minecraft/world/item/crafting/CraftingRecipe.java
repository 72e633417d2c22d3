// Stand-in for Minecraft's crafting recipes: one class serves shaped and shapeless ones.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;

public record CraftingRecipe(List<Ingredient> getIngredients, ItemStack result) {
    public ItemStack getResultItem(HolderLookup.Provider registries) { return result; }
}
