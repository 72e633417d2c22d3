/*
 * Registers the mod's data providers: the English and Chinese language files and the cell's item
 * model, which is given the mod id and the event's existing-file helper. ExampleHost.generateData
 * posts the event that reaches gather.
 */
package ixlelio.mcmod.infcapcell.datagen;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.data.event.GatherDataEvent;

import ixlelio.mcmod.infcapcell.InfiniteCapacityCell;

public final class DataGenerators {
    private DataGenerators() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * Adds both language files and the cell's item model to the generator.
     */
    public static void gather(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        // The true flag includes each provider in the run for every data generation, with no
        // client or server split.
        generator.addProvider(true, new EnglishGen(output));
        generator.addProvider(true, new ChineseGen(output));
        generator.addProvider(true, new ModelGen(output, InfiniteCapacityCell.ID, event.getExistingFileHelper()));
    }
}
