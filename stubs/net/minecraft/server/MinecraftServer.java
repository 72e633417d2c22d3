// Stand-in for Minecraft's MinecraftServer: the host's running world, its recipes and registries.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer {
    private final Path worldDir;
    private final RecipeManager recipeManager;
    /**
     * This holds no registries, unlike a running server's.
     */
    private final RegistryAccess registryAccess = new RegistryAccess() {};

    public MinecraftServer(Path worldDir, RecipeManager recipeManager) {
        this.worldDir = worldDir;
        this.recipeManager = recipeManager;
    }
    public RecipeManager getRecipeManager() { return recipeManager; }
    public RegistryAccess registryAccess() { return registryAccess; }
    public Path getWorldPath(LevelResource resource) { return worldDir.resolve(resource.id()).normalize(); }
}
