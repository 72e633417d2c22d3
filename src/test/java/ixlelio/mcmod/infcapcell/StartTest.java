/*
 * Checks what a plain start produces: default config values, the registered cell item and
 * component types, the cell handler, the creative-tab entry, the client config screen, generated
 * language and model files, and the terminal sort keys. The mod is loaded once into a config
 * folder that has no config files, so every value is a default.
 */
package ixlelio.mcmod.infcapcell;

import static org.junit.jupiter.api.Assertions.*;

import appeng.api.stacks.AEFluidKey;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.AEKey;
import appeng.api.storage.StorageCells;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixlelio.mcmod.infcapcell.example.ExampleHost;
import ixlelio.mcmod.infcapcell.item.CompressedStorageComponent;
import ixlelio.mcmod.infcapcell.item.DataSizeComponent;
import ixlelio.mcmod.infcapcell.item.GlobalStorageComponent;
import ixlelio.mcmod.infcapcell.item.InfiniteCapacityStorage;
import ixlelio.mcmod.infcapcell.mixins.ae2.MMKeySorters;
import ixlelio.mcmod.infcapcell.registries.ICCIDs;
import ixlelio.mcmod.infcapcell.registries.ICCItems;

class StartTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void load() { ExampleHost.load(dir.resolve("config")); }

    @Test
    void startRegistersTheCellAndHandsItToAe2() {
        assertFalse(ICCConfigs.STARTUP.global.get());
        assertTrue(ICCConfigs.SERVER.compacting.get());
        // The cell item and the per-cell component type share the id ICCIDs.CELL in their separate
        // registries.
        assertSame(ICCItems.CELL, BuiltInRegistries.ITEM.get(ICCIDs.CELL));
        assertSame(CompressedStorageComponent.TYPE, BuiltInRegistries.DATA_COMPONENT_TYPE.get(ICCIDs.CELL));
        assertSame(GlobalStorageComponent.TYPE, BuiltInRegistries.DATA_COMPONENT_TYPE.get(ICCIDs.GLOBAL));
        assertSame(DataSizeComponent.TYPE, BuiltInRegistries.DATA_COMPONENT_TYPE.get(ICCIDs.SIZE));
        // Without global mode, the handler gives a per-cell InfiniteCapacityStorage, even with a
        // null save provider.
        assertInstanceOf(InfiniteCapacityStorage.class, StorageCells.getCellInventory(new ItemStack(ICCItems.CELL), null));
        assertEquals(List.of(ICCItems.CELL), ExampleHost.AE2_MAIN_TAB);
    }

    @Test
    void clientRegistersNeoForgesConfigScreen() {
        // The client part must have registered a config-screen factory on the container created by
        // load(); orElseThrow fails the test if it did not.
        var factory = ExampleHost.container.getExtensionPoint(IConfigScreenFactory.class).orElseThrow();
        assertInstanceOf(ConfigurationScreen.class, factory.createScreen(ExampleHost.container, null));
    }

    @Test
    void dataGenerationWritesBothLanguagesAndTheModel() throws IOException {
        Path out = dir.resolve("generated/assets/infcapcell");
        // Generation writes under dir/generated; the language and model files are read from its
        // assets/infcapcell subfolder.
        ExampleHost.generateData(dir.resolve("generated"));
        for (String locale : List.of("en_us", "zh_cn")) {
            JsonObject lang = JsonParser.parseString(Files.readString(out.resolve("lang/" + locale + ".json"))).getAsJsonObject();
            // Each language's mod description must contain the digits of Long.MAX_VALUE. Each
            // language file must also contain all the config and item keys listed next.
            assertTrue(lang.get("fml.menu.mods.info.description.infcapcell").getAsString().contains(Long.MAX_VALUE + ""), locale);
            for (String key : List.of("item.infcapcell.cell", "config.infcapcell.global", "config.infcapcell.global.tooltip", "config.infcapcell.compacting", "config.infcapcell.compacting.tooltip")) {
                assertTrue(lang.has(key), locale + " " + key);
            }
        }
        JsonObject model = JsonParser.parseString(Files.readString(out.resolve("models/item/cell.json"))).getAsJsonObject();
        // The item model's only texture layer must point at infcapcell:item/cell.
        assertEquals("infcapcell:item/cell", model.getAsJsonObject("textures").get("layer0").getAsString());
    }

    @Test
    void terminalSortsByRawRegistryIdAndOtherKindsLast() {
        // Items and fluids sort by their raw numeric registry ids.
        assertEquals(BuiltInRegistries.ITEM.getId(Items.IRON_INGOT), MMKeySorters.applyAsInt(AEItemKey.of(Items.IRON_INGOT)));
        assertEquals(BuiltInRegistries.FLUID.getId(Fluids.WATER), MMKeySorters.applyAsInt(AEFluidKey.of(Fluids.WATER)));
        AEKey other = new AEKey() {
            @Override
            public Object getPrimaryKey() { return "energy"; }
            @Override
            public AEKey dropSecondary() { return this; }
            @Override
            public ResourceLocation getId() { return ResourceLocation.parse("energy"); }
        };
        // A key that is neither an item nor a fluid gets Integer.MAX_VALUE, which puts it after
        // every registry id.
        assertEquals(Integer.MAX_VALUE, MMKeySorters.applyAsInt(other));
    }
}
