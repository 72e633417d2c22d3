/*
 * Holds the single cell item, built once when the class initialises. It stacks to one and resists
 * fire. Its default component follows the startup config: a global storage component when global
 * is on, otherwise an empty compressed storage.
 */
package ixlelio.mcmod.infcapcell.registries;

import net.minecraft.world.item.Item;

import ixlelio.mcmod.infcapcell.ICCConfigs;
import ixlelio.mcmod.infcapcell.item.CompressedStorageComponent;
import ixlelio.mcmod.infcapcell.item.GlobalStorageComponent;

public final class ICCItems {
    private ICCItems() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static final Item CELL;

    static {
        var settings = new Item.Properties().stacksTo(1).fireResistant();
        if (ICCConfigs.STARTUP.global.isTrue()) {
            settings.component(GlobalStorageComponent.TYPE,GlobalStorageComponent.A);
        } else {
            settings.component(CompressedStorageComponent.TYPE, CompressedStorageComponent.EMPTY);
        }
        CELL = new Item(settings);
    }
}
