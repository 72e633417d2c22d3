// Stand-in for Minecraft's RecipeManager: the crafting recipes that the host gives it.
package net.minecraft.world.item.crafting;

import java.util.List;

public class RecipeManager {
    private final List<RecipeHolder<CraftingRecipe>> crafting;

    public RecipeManager(List<RecipeHolder<CraftingRecipe>> crafting) { this.crafting = crafting; }
    @SuppressWarnings("unchecked")
    public <T> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        return type == RecipeType.CRAFTING ? (List<RecipeHolder<T>>) (List<?>) crafting : List.of();
    }
}
