// Stand-in for Minecraft's Items: the few vanilla items that the example and the tests use.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item IRON_NUGGET = register("iron_nugget"), IRON_INGOT = register("iron_ingot"),
      IRON_BLOCK = register("iron_block"), OAK_LOG = register("oak_log"), OAK_PLANKS = register("oak_planks");

    private static Item register(String name) {
        Item item = new Item(new Item.Properties());
        BuiltInRegistries.ITEM.register(ResourceLocation.parse(name), item);
        return item;
    }
}
