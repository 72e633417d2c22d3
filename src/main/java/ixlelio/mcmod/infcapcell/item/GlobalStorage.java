/*
 * Backs every cell of this kind with one static, shared key-to-amount map. That map is loaded from
 * and saved to "infcapcell.nbt" in a save directory through CompressedStorageComponent.RAW_CODEC.
 * Each instance is a StorageCell view bound to one item stack and an optional host. insert,
 * extract and getAvailableStacks all work on the shared map, and persist rewrites the whole file.
 * The static saveDir and registries must be set before persist can write. Before touching the map,
 * each access first moves any older per-stack CompressedStorageComponent on its stack into the
 * shared map.
 */
package ixlelio.mcmod.infcapcell.item;

import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.AEKey;
import appeng.api.stacks.KeyCounter;
import appeng.api.storage.cells.CellState;
import appeng.api.storage.cells.ISaveProvider;
import appeng.api.storage.cells.StorageCell;

import com.google.common.base.Suppliers;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2LongLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2LongMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectIterator;
import it.unimi.dsi.fastutil.objects.ObjectLinkedOpenHashSet;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import ixlelio.mcmod.infcapcell.InfiniteCapacityCell;

/**
 @see StorageCell
 */
public class GlobalStorage implements StorageCell {
    /**
     * Shared by all instances, so every cell sees and changes the same contents. The linked map
     * keeps insertion order in the saved file.
     */
    public static final Object2LongMap<AEKey> STORAGE = new Object2LongLinkedOpenHashMap<>();
    public static final Path FILE_NAME = Path.of("infcapcell.nbt");
    public static @Nullable Path saveDir;
    public static HolderLookup.@Nullable Provider registries;
    /**
     * The map is cleared first, so a missing file or a failed read leaves it empty rather than
     * holding stale entries.
     */
    public static void read(Path saveDir, HolderLookup.Provider registries) {
        STORAGE.clear();
        Path path = saveDir.resolve(FILE_NAME);
        if (!Files.exists(path)) return;
        try {
            // unlimitedHeap puts no size cap on this read, unlike the default quota used in
            // CompressedTagCodec.
            var root = NbtIo.readCompressed(path, NbtAccounter.unlimitedHeap());
            Tag nbt = root.get("a");
            DataResult<Pair<Object2LongMap<AEKey>, Tag>> result = CompressedStorageComponent.RAW_CODEC.decode(registries.createSerializationContext(NbtOps.INSTANCE), nbt);
            if (result.isError()) InfiniteCapacityCell.LOGGER.error(result.error().orElseThrow().message());
            // A partial decode is still merged, after its error has been logged.
            if (result.hasResultOrPartial()) {
                Object2LongMap<AEKey> storage = result.getPartialOrThrow().getFirst();
                STORAGE.putAll(storage);
            }
        } catch (IOException e) {
            InfiniteCapacityCell.LOGGER.catching(e);
        }
    }
    public static void write(Path saveDir, HolderLookup.Provider registries) {
        Path path = saveDir.resolve(FILE_NAME);
        // An empty map deletes the file instead of writing an empty list, so the next read finds
        // no file and starts empty.
        if (STORAGE.isEmpty()) {
            try {
                Files.deleteIfExists(path);
            } catch (IOException e) {
                InfiniteCapacityCell.LOGGER.catching(e);
            }
            return;
        }
        DataResult<Tag> result = CompressedStorageComponent.RAW_CODEC.encodeStart(registries.createSerializationContext(NbtOps.INSTANCE), STORAGE);
        if (result.isError()) InfiniteCapacityCell.LOGGER.error(result.error().orElseThrow().message());
        // As in read, a partial encode is still written after its error is logged.
        if (result.hasResultOrPartial()) {
            Tag nbt = result.getPartialOrThrow();
            CompoundTag root = new CompoundTag();
            root.put("a", nbt);
            try {
                NbtIo.writeCompressed(root, path);
            } catch (IOException e) {
                InfiniteCapacityCell.LOGGER.catching(e);
            }
        }
    }

    /**
     * A command handler that groups stored keys by their dropSecondary form, then by hashCode, and
     * reports groups where distinct keys share a hash. Returning 1 signals success to brigadier.
     */
    @ApiStatus.Internal
    public static int collectHash(CommandContext<CommandSourceStack> context) {
        Collection<Component> feedbacks = new ObjectArrayList<>();
        feedbacks.add(Component.translatableWithFallback("TODO", "GlobalStorage.STORAGE.size() = %s", STORAGE.size()));
        var hashMap = new Object2ObjectOpenHashMap<AEKey, Int2ObjectMap<Collection<AEKey>>>();
        for (AEKey key : STORAGE.keySet()) {
            AEKey item = key.dropSecondary();
            var hashes = hashMap.get(item);
            if (hashes == null) {
                hashes = new Int2ObjectOpenHashMap<>();
                hashMap.put(item, hashes);
            }
            int hash = key.hashCode();
            var keys = hashes.get(hash);
            if (keys == null) {
                keys = new ObjectLinkedOpenHashSet<>();
                hashes.put(hash, keys);
            }
            keys.add(key);
        }
        feedbacks.add(Component.translatableWithFallback("TODO", "hashMap.size() = %s", hashMap.size()));
        int conflict = 0;
        for (var keyEntry : hashMap.entrySet()) {
            boolean printed = false;
            for (var hashEntry : keyEntry.getValue().int2ObjectEntrySet()) {
                Collection<AEKey> set = hashEntry.getValue();
                if (set.size() > 1) {
                    if (!printed) {
                        feedbacks.add(Component.translatableWithFallback("TODO", "key = %s:", Component.translationArg(keyEntry.getKey().getId())));
                        printed = true;
                    }
                    feedbacks.add(Component.translatableWithFallback("TODO", "- hash = %s; set.size() = %s", hashEntry.getIntKey(), set.size()));
                    // A set of n keys with one hash counts as n - 1 collisions. For example, three
                    // keys sharing a hash add 2.
                    conflict += set.size() - 1;
                }
            }
        }
        feedbacks.add(Component.translatableWithFallback("TODO", "哈希冲突： %s", conflict));
        CommandSourceStack source = context.getSource();
        for (Component feedback : feedbacks) {
            // Passing false stops each line from being broadcast to other operators.
            source.sendSuccess(Suppliers.ofInstance(feedback), false);
        }
        return 1;
    }

    public final ItemStack stack;
    public final ISaveProvider host;

    /**
     * host may be null, and persist checks for this before calling it.
     */
    public GlobalStorage(ItemStack stack, @Nullable ISaveProvider host) {
        this.stack = stack;
        this.host = host;
    }

    @Override
    public long insert(AEKey what, long amount, Actionable mode, IActionSource source) {
        // There is no capacity limit, so a simulated insert accepts the full amount without
        // changing the map or running fixData.
        if (mode.isSimulate()) return amount;
        fixData();
        // Item keys go through updateLinked, and every other key type is added directly.
        if (what instanceof AEItemKey itemKey) {
            InfiniteCapacityStorage.updateLinked(STORAGE, itemKey, amount);
        } else {
            InfiniteCapacityStorage.add(STORAGE, what, amount);
        }
        return amount;
    }

    @Override
    public long extract(AEKey what, long amount, Actionable mode, IActionSource source) {
        fixData();
        long stored = STORAGE.getLong(what);
        // An absent key reads as 0, so nothing is extracted. For example, with 5 stored and 8
        // requested, this returns 5.
        long extracted = Math.min(amount, stored);
        // fixData has already run here, so a simulated extract also sees migrated stack contents.
        if (mode.isSimulate()) return extracted;
        if (what instanceof AEItemKey itemKey) {
            // The extracted amount is passed negated to take it out of the map.
            InfiniteCapacityStorage.updateLinked(STORAGE, itemKey, -extracted);
        } else {
            InfiniteCapacityStorage.add(STORAGE, what, -extracted);
        }
        return extracted;
    }

    @Override
    public void getAvailableStacks(KeyCounter out) {
        fixData();
        ObjectIterator<Object2LongMap.Entry<AEKey>> it = STORAGE.object2LongEntrySet().iterator();
        while (it.hasNext()) {
            Object2LongMap.Entry<AEKey> entry = it.next();
            long amount = entry.getLongValue();
            // Entries with zero or negative amounts are removed only here, through the iterator.
            // The map can therefore hold such entries between calls.
            if (amount <= 0) {
                it.remove();
                continue;
            }
            AEKey key = entry.getKey();
            out.add(key, amount);
        }
    }

    @Override
    public Component getDescription() {
        return Component.literal("任意AE2存储类型");
    }

    @Override
    public CellState getStatus() {
        // Reports NOT_EMPTY whatever the map holds.
        return CellState.NOT_EMPTY;
    }

    @Override
    public double getIdleDrain() {
        return 1;
    }

    @Override
    public void persist() {
        // The host saves its own state first. The shared file is then rewritten in full on every
        // persist.
        if (host != null) host.saveChanges();
        // Both statics are null outside the time when they are set, and then only the error is
        // logged.
        if (saveDir != null && registries != null) {
            write(saveDir, registries);
        } else {
            InfiniteCapacityCell.LOGGER.error("在服务器启动前或关闭后序列化！");
        }
    }

    /**
     Moves the contents of a legacy per-stack component into the global storage.
     */
    private void fixData() {
        var component = stack.get(CompressedStorageComponent.TYPE);
        if (component != null) {
            // The component is removed before merging, so a later call cannot add the same amounts
            // twice. All keys here use add, including item keys.
            stack.remove(CompressedStorageComponent.TYPE);
            for (Object2LongMap.Entry<AEKey> entry : component.storage().object2LongEntrySet()) {
                InfiniteCapacityStorage.add(STORAGE, entry.getKey(), entry.getLongValue());
            }
        }
    }
}
