// Stand-in for AE2's AECreativeTabIds: only what this project calls.
package appeng.api.ids;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;

public final class AECreativeTabIds {
    public static final ResourceKey<CreativeModeTab> MAIN = new ResourceKey<>(Registries.CREATIVE_MODE_TAB.location(), ResourceLocation.fromNamespaceAndPath("ae2", "main"));
}
