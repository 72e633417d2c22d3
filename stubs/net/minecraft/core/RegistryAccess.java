// Stand-in for Minecraft's RegistryAccess: the running world's registries.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {}
