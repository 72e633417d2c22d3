/*
 * Keeps a map from AE keys to long amounts as an item data component. RAW_CODEC turns the map into
 * a list of key/amount pairs and back. CODEC wraps that in CompressedTagCodec, so the whole list
 * is saved as one compressed NBT byte blob. The tooltip reports how many distinct keys the map
 * holds.
 */
package ixlelio.mcmod.infcapcell.item;

import appeng.api.stacks.AEKey;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.Object2LongLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2LongMap;
import it.unimi.dsi.fastutil.objects.Object2LongMaps;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipProvider;

import org.jetbrains.annotations.NotNull;

public record CompressedStorageComponent(Object2LongMap<AEKey> storage) implements TooltipProvider {
    /**
     * Each list element pairs the key's encoding with an "amount" field. On decode, a key that
     * appears twice in the list keeps only the later amount, because put overwrites.
     */
    public static final Codec<Object2LongMap<AEKey>> RAW_CODEC = Codec.pair(AEKey.CODEC, Codec.LONG.fieldOf("amount").codec()).listOf().xmap(entries -> {
        // A linked map keeps the list order, so decoding and then re-encoding gives the entries
        // back in the same order.
        Object2LongMap<AEKey> storage = new Object2LongLinkedOpenHashMap<>();
        for (var entry : entries) {
            storage.put(entry.getFirst(), entry.getSecond().longValue());
        }
        return storage;
    }, storage -> {
        List<Pair<AEKey, Long>> list = new ObjectArrayList<>();
        for (Object2LongMap.Entry<AEKey> entry : storage.object2LongEntrySet()) {
            list.add(Pair.of(entry.getKey(), entry.getLongValue()));
        }
        return list;
    });
    public static final Codec<CompressedStorageComponent> CODEC = new CompressedTagCodec<>(RAW_CODEC).xmap(CompressedStorageComponent::new, CompressedStorageComponent::storage);
    /**
     * The type is only persistent and has no network codec, so the map is saved with the stack but
     * not synchronized on its own.
     */
    public static final DataComponentType<CompressedStorageComponent> TYPE = DataComponentType.<CompressedStorageComponent>builder().persistent(CODEC).build();
    /**
     * Backed by fastutil's immutable empty map, so callers must not mutate EMPTY's storage.
     */
    public static final CompressedStorageComponent EMPTY = new CompressedStorageComponent(Object2LongMaps.emptyMap());

    @Override
    public void addToTooltip(Item.@NotNull TooltipContext context, @NotNull Consumer<Component> tooltipAdder, @NotNull TooltipFlag tooltipFlag) {
        // Counts distinct keys, not the sum of the amounts.
        tooltipAdder.accept(InfiniteCapacityStorage.sizeTooltip(storage().size()));
    }

}
