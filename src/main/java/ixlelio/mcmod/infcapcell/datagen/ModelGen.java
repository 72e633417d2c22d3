/*
 * Item model provider for data generation; registerModels emits a basic generated model for the
 * cell whose texture follows the item's registry name.
 */
package ixlelio.mcmod.infcapcell.datagen;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import ixlelio.mcmod.infcapcell.registries.ICCItems;

final class ModelGen extends ItemModelProvider {
    public ModelGen(PackOutput output, String modid, ExistingFileHelper existingFileHelper) { super(output, modid, existingFileHelper); }

    @Override
    protected void registerModels() {
        basicItem(ICCItems.CELL);
    }
}
