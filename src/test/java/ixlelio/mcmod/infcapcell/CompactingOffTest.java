/*
 * Checks that compacting = false in the server config stops linked forms from being listed. The
 * test loads the mod from a directory where it has first written that setting. 81 nuggets then
 * stay plain nuggets, with no ingot or block entries.
 */
package ixlelio.mcmod.infcapcell;

import static org.junit.jupiter.api.Assertions.assertEquals;

import appeng.api.stacks.AEItemKey;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixlelio.mcmod.infcapcell.example.ExampleHost;

class CompactingOffTest {
    @Test
    void serverConfigTurnsCompactingOff(@TempDir Path dir) throws IOException {
        // The file must be in place before load(), because the container reads its config from
        // this directory.
        Files.writeString(dir.resolve("infcapcell-server.toml"), "compacting = false\n");
        ExampleHost.load(dir);
        var host = new ExampleHost(dir.resolve("world"), ExampleHost.vanillaRecipes());
        host.apply("insert", "minecraft:iron_nugget", 81);
        assertEquals(Map.of(AEItemKey.of(Items.IRON_NUGGET), 81L), host.stacks());
    }
}
