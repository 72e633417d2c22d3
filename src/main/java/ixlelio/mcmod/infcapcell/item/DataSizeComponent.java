/*
 * An item component that carries a byte count. It is synchronized to clients as a variable-length
 * long but is not persisted, since only a network codec is registered. Its tooltip shows the count
 * in gray.
 */
package ixlelio.mcmod.infcapcell.item;

import io.netty.buffer.ByteBuf;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipProvider;

import org.jetbrains.annotations.NotNull;

public record DataSizeComponent(long bytes) implements TooltipProvider {
    /**
     * VAR_LONG writes small counts in fewer bytes than a fixed eight-byte long.
     */
    public static final StreamCodec<ByteBuf, DataSizeComponent> NETWORK = ByteBufCodecs.VAR_LONG.map(DataSizeComponent::new, DataSizeComponent::bytes);
    public static final DataComponentType<DataSizeComponent> TYPE = DataComponentType.<DataSizeComponent>builder().networkSynchronized(NETWORK).build();

    @Override
    public void addToTooltip(Item.@NotNull TooltipContext context, @NotNull Consumer<Component> tooltipAdder, @NotNull TooltipFlag tooltipFlag) {
        tooltipAdder.accept(Component.translatableWithFallback("TODO", "encode => bytes == %s", bytes()).withStyle(ChatFormatting.GRAY));
    }

}
