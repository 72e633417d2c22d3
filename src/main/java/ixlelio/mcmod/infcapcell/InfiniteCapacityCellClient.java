/*
 * Client-only entry point for the same mod id. It registers NeoForge's built-in
 * ConfigurationScreen as the mod's config screen, so the options registered by the common entry
 * point can be edited from the mods menu.
 */
package ixlelio.mcmod.infcapcell;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@OnlyIn(Dist.CLIENT)
@Mod(value = InfiniteCapacityCell.ID, dist = Dist.CLIENT)
public final class InfiniteCapacityCellClient {
    public InfiniteCapacityCellClient(IEventBus modEventBus, ModContainer mod) {
        // The cast picks the IConfigScreenFactory target type for the constructor reference.
        mod.registerExtensionPoint(IConfigScreenFactory.class, (IConfigScreenFactory) ConfigurationScreen::new);
    }
}
