// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent: the items accepted go to the host's tab.
package net.neoforged.neoforge.event;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final Consumer<Item> tab;

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey, Consumer<Item> tab) {
        this.tabKey = tabKey;
        this.tab = tab;
    }
    public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }
    /**
     * Passes duplicates on, whereas NeoForge rejects an item already in the tab.
     */
    public void accept(Item item) { tab.accept(item); }
}
