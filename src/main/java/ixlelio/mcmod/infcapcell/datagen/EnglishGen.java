/*
 * English (en_us) language provider for data generation, covering the same keys as the Chinese
 * one. Its mod description leaves out the Chinese text's lines about a store shared per world and
 * its save file.
 */
package ixlelio.mcmod.infcapcell.datagen;

import net.minecraft.data.PackOutput;

import ixlelio.mcmod.infcapcell.ICCConfigs;
import ixlelio.mcmod.infcapcell.InfiniteCapacityCell;
import ixlelio.mcmod.infcapcell.registries.ICCItems;

final class EnglishGen extends LangGen {
    EnglishGen(PackOutput output) { super(output, "en_us"); }

    @Override
    protected void addTranslations() {
        // The text block drops its shared leading indentation, so each line starts at column zero
        // before formatted fills in 2147483647, 9223372036854775807 and 1.
        add("fml.menu.mods.info.description." + InfiniteCapacityCell.ID, """
          # Infinite Capacity Cell
          Add a cell which can store almost infinite items and fluids, making for those players who are tired of managing inventory (including the author himself).
          - No crafting recipe. It can only be got by cheating in survival mode.
          - It can store at most %d (2³¹-1) kinds of AE2 resources. It can store at most %d (2⁶³-1) units of each resource.
          - It functions like compacting drawer:
            - It automatically calculates compactable items through crafting recipes.
            - It doesn't support customization for now.
          - It costs energy %d AE/t.
          """.formatted(Integer.MAX_VALUE, Long.MAX_VALUE, 1));
        add(ICCItems.CELL, "Infinite Capacity Cell");
        // Title and tooltip land under the translation key set on the value in ICCConfigs.
        add(ICCConfigs.STARTUP.global, "Global", "Sharing space.");
        add(ICCConfigs.SERVER.compacting, "Compacting", "Compacting Drawer");
    }
}
