// Stand-in for NeoForge's AddReloadListenerEvent: nothing reloads here, so a listener is not kept.
package net.neoforged.neoforge.event;

import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.neoforged.bus.api.Event;

public class AddReloadListenerEvent extends Event {
    public void addListener(SimplePreparableReloadListener<Void> listener) {}
}
