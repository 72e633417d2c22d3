/*
 * Builds resource locations in the mod's namespace from a path and defines the cell, global and
 * size identifiers with it.
 */
package ixlelio.mcmod.infcapcell.registries;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.ApiStatus;

import ixlelio.mcmod.infcapcell.InfiniteCapacityCell;

@ApiStatus.NonExtendable
public interface ICCIDs {
    static ResourceLocation of(String path) {
        return ResourceLocation.fromNamespaceAndPath(InfiniteCapacityCell.ID, path);
    }

    ResourceLocation CELL = of("cell"), GLOBAL = of("global"), SIZE = of("size");
}
