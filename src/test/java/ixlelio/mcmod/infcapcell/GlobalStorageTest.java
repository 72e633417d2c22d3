/*
 * Tests the startup setting global = true, under which every cell uses one shared storage kept
 * with the world, and the permission-gated collectHash command. The setting is written to the
 * shared config directory before the single load(). Both tests then start hosts on subfolders of
 * that directory and stop them at the end.
 */
package ixlelio.mcmod.infcapcell;

import static org.junit.jupiter.api.Assertions.*;

import appeng.api.config.Actionable;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.KeyCounter;
import appeng.api.storage.StorageCells;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixlelio.mcmod.infcapcell.example.ExampleHost;
import ixlelio.mcmod.infcapcell.item.DataSizeComponent;
import ixlelio.mcmod.infcapcell.item.GlobalStorage;
import ixlelio.mcmod.infcapcell.registries.ICCItems;

class GlobalStorageTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void load() throws IOException {
        // A startup setting, so it must be written before load() constructs the mod.
        Files.writeString(dir.resolve("infcapcell-startup.toml"), "global = true\n");
        ExampleHost.load(dir);
    }

    @Test
    void everyCellSharesOneStorageKeptWithTheWorld() throws IOException {
        Path world = dir.resolve("world");
        var nuggetAndIngot = Map.of(AEItemKey.of(Items.IRON_NUGGET), 9L, AEItemKey.of(Items.IRON_INGOT), 1L);
        var host = new ExampleHost(world, ExampleHost.vanillaRecipes());
        assertInstanceOf(GlobalStorage.class, host.storage);
        host.apply("insert", "minecraft:iron_nugget", 9);
        var seenByAnotherCell = new KeyCounter();
        // A new cell stack with no save provider sees the nugget inserted through the host,
        // together with its ingot form, so both cells read the same storage.
        StorageCells.getCellInventory(new ItemStack(ICCItems.CELL), null).getAvailableStacks(seenByAnotherCell);
        assertEquals(nuggetAndIngot, seenByAnotherCell);
        host.stop();
        // Stopping the server clears the in-memory shared storage; what the next host sees must
        // therefore come from the world folder.
        assertTrue(GlobalStorage.STORAGE.isEmpty());
        host = new ExampleHost(world, ExampleHost.vanillaRecipes());
        assertEquals(nuggetAndIngot, host.stacks());
        host.apply("extract", "minecraft:iron_nugget", 9);
        // Once all nuggets are extracted, no infcapcell.nbt file exists in the world folder at
        // that point.
        assertFalse(Files.exists(world.resolve("infcapcell.nbt")));
        host.stop();
    }

    @Test
    void collectHashReportsToLevelTwoOnly() throws IOException, CommandSyntaxException {
        var host = new ExampleHost(dir.resolve("other world"), List.of());
        host.apply("insert", "minecraft:iron_nugget", 1);
        var marked = new ItemStack(Items.IRON_NUGGET);
        marked.set(DataSizeComponent.TYPE, new DataSizeComponent(0));
        host.storage.insert(AEItemKey.of(marked), 1, Actionable.MODULATE, null);
        List<String> feedback = new ArrayList<>();
        ExampleHost.command("infcapcell collectHash", 2, line -> feedback.add(line.getString()));
        // The shared storage holds two keys, the plain nugget and the one carrying a component,
        // and the report is expected to list exactly these three lines.
        assertEquals(List.of("GlobalStorage.STORAGE.size() = 2", "hashMap.size() = 1", "哈希冲突： 0"), feedback);
        // At level 0 the command's requirement fails, so the dispatcher throws before any feedback
        // could be sent.
        assertThrows(CommandSyntaxException.class, () -> ExampleHost.command("infcapcell collectHash", 0, line -> fail()));
        host.stop();
    }
}
