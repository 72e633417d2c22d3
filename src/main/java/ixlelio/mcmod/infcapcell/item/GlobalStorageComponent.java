/*
 * A marker component with a single constant. Its unit codecs write nothing, and decoding always
 * yields that constant, so only the component's presence on a stack carries meaning. The tooltip
 * shows the entry count of the shared GlobalStorage.STORAGE, so every marked stack shows the same
 * number.
 */
package ixlelio.mcmod.infcapcell.item;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipProvider;

import org.jetbrains.annotations.NotNull;

public enum GlobalStorageComponent implements TooltipProvider {
    A;
    public static final Codec<GlobalStorageComponent> CODEC = Codec.unit(A);
    public static final StreamCodec<ByteBuf, GlobalStorageComponent> NETWORK = StreamCodec.unit(A);
    public static final DataComponentType<GlobalStorageComponent> TYPE = DataComponentType.<GlobalStorageComponent>builder().persistent(CODEC).networkSynchronized(NETWORK).build();

    @Override
    public void addToTooltip(Item.@NotNull TooltipContext context, @NotNull Consumer<Component> tooltipAdder, @NotNull TooltipFlag tooltipFlag) {
        tooltipAdder.accept(InfiniteCapacityStorage.sizeTooltip(GlobalStorage.STORAGE.size()));
    }

}
