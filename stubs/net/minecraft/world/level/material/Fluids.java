// Stand-in for Minecraft's Fluids: only what this project calls.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Fluids {
    public static final Fluid WATER = new Fluid();

    static {
        BuiltInRegistries.FLUID.register(ResourceLocation.parse("water"), WATER);
    }
}
