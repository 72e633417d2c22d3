// Stand-in for NeoForge's ItemTooltipEvent: the tooltip starts with the item's name (its translation key, as no language is loaded).
package net.neoforged.neoforge.event.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.bus.api.Event;

public class ItemTooltipEvent extends Event {
    private final ItemStack itemStack;
    private final Item.TooltipContext context;
    private final TooltipFlag flags;
    private final List<Component> toolTip = new ArrayList<>();

    public ItemTooltipEvent(ItemStack itemStack, Item.TooltipContext context, TooltipFlag flags) {
        this.itemStack = itemStack;
        this.context = context;
        this.flags = flags;
        // Only the name line is added, so lines from the stack's components are absent, unlike
        // Minecraft.
        toolTip.add(Component.literal(itemStack.getItem().getDescriptionId()));
    }
    public ItemStack getItemStack() { return itemStack; }
    public Item.TooltipContext getContext() { return context; }
    public TooltipFlag getFlags() { return flags; }
    public List<Component> getToolTip() { return toolTip; }
}
