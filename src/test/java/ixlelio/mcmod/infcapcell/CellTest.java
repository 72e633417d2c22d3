/*
 * Tests the per-cell storage through ExampleHost: contents kept in the cell's component, codec
 * failure on a bad blob, compacting between recipe forms, and the tooltip. The mod is loaded once
 * per class with a temporary config directory, so default config values apply. Each test starts
 * its own host on a fresh temporary world.
 */
package ixlelio.mcmod.infcapcell;

import static org.junit.jupiter.api.Assertions.*;

import appeng.api.config.Actionable;
import appeng.api.stacks.AEFluidKey;
import appeng.api.stacks.AEItemKey;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.ByteArrayTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixlelio.mcmod.infcapcell.example.ExampleHost;
import ixlelio.mcmod.infcapcell.item.CompressedStorageComponent;
import ixlelio.mcmod.infcapcell.item.DataSizeComponent;

class CellTest {
    static final AEItemKey NUGGET = AEItemKey.of(Items.IRON_NUGGET), INGOT = AEItemKey.of(Items.IRON_INGOT), BLOCK = AEItemKey.of(Items.IRON_BLOCK);

    /**
     * Runs once before all tests; each host constructed afterwards relies on the items and
     * components it registers.
     */
    @BeforeAll
    static void load(@TempDir Path config) { ExampleHost.load(config); }

    @Test
    void perStackCellKeepsItemsAndFluidsInItsComponent(@TempDir Path world) throws IOException {
        var host = new ExampleHost(world, List.of());
        var water = AEFluidKey.of(Fluids.WATER);
        // A simulated insert reports the full 1000 while storing nothing, as the empty stacks on
        // the next line confirm.
        assertEquals(1000, host.storage.insert(water, 1000, Actionable.SIMULATE, null));
        assertTrue(host.stacks().isEmpty());
        host.apply("insert", "minecraft:water", 1000);
        host.apply("insert", "minecraft:oak_log", 5);
        // The simulated extract caps at the 5 logs stored. The real extract then moves the same 5,
        // which leaves none for the one after.
        assertEquals(5, host.storage.extract(AEItemKey.of(Items.OAK_LOG), 9, Actionable.SIMULATE, null));
        assertEquals(5, host.apply("extract", "minecraft:oak_log", 9));
        assertEquals(0, host.apply("extract", "minecraft:oak_log", 1));
        // Once the logs are gone, their key is no longer in the component's map, so only the water
        // remains.
        assertEquals(Map.of(water, 1000L), host.cell.get(CompressedStorageComponent.TYPE).storage());
        // persist() saved the drive, whose component decodes back to the same contents.
        assertEquals(Map.of(water, 1000L), new ExampleHost(world, List.of()).stacks());
    }

    @Test
    void corruptBlobDecodesToAnError() {
        // A few bytes that do not form a whole blob must give an error with no partial result;
        // this is the case where ExampleHost's getPartialOrThrow throws.
        var result = CompressedStorageComponent.CODEC.decode(NbtOps.INSTANCE, new ByteArrayTag(new byte[] { 31, -117, 8, 0 }));
        assertTrue(result.isError());
        assertFalse(result.hasResultOrPartial());
    }

    @Test
    void compactingMovesWholeBatchesOfReversibleFormsOnly(@TempDir Path world) throws IOException {
        var recipes = new ArrayList<>(ExampleHost.vanillaRecipes());
        // An extra log recipe from three planks and a nugget uses mixed ingredients, so logs and
        // planks get no reverse pair even with the planks recipe present.
        recipes.add(ExampleHost.recipe(Items.OAK_LOG, 1, List.of(Items.OAK_PLANKS, Items.OAK_PLANKS, Items.OAK_PLANKS, Items.IRON_NUGGET)));
        var host = new ExampleHost(world, recipes);
        host.apply("insert", "minecraft:iron_nugget", 18);
        // Every linked form is listed at its full equivalent. 18 nuggets show as 2 ingots, and at
        // 81 nuggets the total also reaches 9 ingots and 1 block.
        assertEquals(Map.of(NUGGET, 18L, INGOT, 2L), host.stacks());
        host.apply("insert", "minecraft:iron_nugget", 63);
        assertEquals(Map.of(NUGGET, 81L, INGOT, 9L, BLOCK, 1L), host.stacks());
        host.apply("extract", "minecraft:iron_ingot", 1);
        // Taking 1 ingot removes 9 nuggets' worth: 81 - 9 = 72 nuggets, or 8 ingots. The block
        // disappears because 8 ingots is less than the 9 that one block needs.
        assertEquals(Map.of(NUGGET, 72L, INGOT, 8L), host.stacks());
        // Empties the iron chain, so the final map shows only what is inserted next.
        host.apply("extract", "minecraft:iron_nugget", 72);
        // A one-way recipe, one with mixed ingredients and a key with components link nothing.
        host.apply("insert", "minecraft:oak_log", 1);
        host.apply("insert", "minecraft:oak_planks", 4);
        var marked = new ItemStack(Items.IRON_NUGGET);
        // A nugget key that carries a component is not linked to ingots, so its 9 stay as 9
        // nuggets.
        marked.set(DataSizeComponent.TYPE, new DataSizeComponent(0));
        host.storage.insert(AEItemKey.of(marked), 9, Actionable.MODULATE, null);
        assertEquals(Map.of(AEItemKey.of(Items.OAK_LOG), 1L, AEItemKey.of(Items.OAK_PLANKS), 4L, AEItemKey.of(marked), 9L), host.stacks());
    }

    @Test
    void tooltipShowsKindsAndBlobSizeUnderTheName(@TempDir Path world) throws IOException {
        var host = new ExampleHost(world, List.of());
        host.apply("insert", "minecraft:water", 1000);
        var blob = (ByteArrayTag) CompressedStorageComponent.CODEC.encodeStart(NbtOps.INSTANCE, host.cell.get(CompressedStorageComponent.TYPE)).getPartialOrThrow();
        // The name appears as its untranslated key. The lines after it give the number of kinds
        // stored (1, the water) and the byte length of the encoded blob.
        assertEquals(List.of("item.infcapcell.cell", "map.size() == 1", "encode => bytes == " + blob.data().length), host.tooltip().stream().map(Component::getString).toList());
    }
}
