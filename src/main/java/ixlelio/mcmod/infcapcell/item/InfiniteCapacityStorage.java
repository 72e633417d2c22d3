/*
 * Implements an AE2 storage cell that keeps its contents in a data component on the cell's item
 * stack, plus a static compacting table built from crafting recipes. calculateRecipes must run
 * with the recipe manager before compacting has any effect. It keeps only pairs of items that
 * craft into each other both ways, then chains them. Every real insert or extract copies the
 * stored map, applies the change with updateLinked or add, and writes a new component back. For
 * plain items, updateLinked also shifts the counts of their compacted forms. persist records the
 * encoded size and asks the host to save.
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

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.Table;
import com.mojang.serialization.DynamicOps;

import it.unimi.dsi.fastutil.ints.IntIntPair;
import it.unimi.dsi.fastutil.objects.Object2LongLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2LongMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ixlelio.mcmod.infcapcell.ICCConfigs;

public class InfiniteCapacityStorage implements StorageCell {
    /**
     * Rows are input items and columns are output items, and each value holds how many inputs make
     * how many outputs. It stays empty until calculateRecipes runs with compacting on, and a run
     * with compacting off leaves the previous table in place.
     */
    public static @NotNull Table<Item, Item, IntIntPair> recipes = ImmutableTable.of();
    public static void calculateRecipes(RecipeManager recipeManager, RegistryAccess registries) {
        if (ICCConfigs.SERVER.compacting.isFalse()) {
            return;
        }
        var table = HashBasedTable.<Item, Item, IntIntPair>create();
        // A recipe is kept only if all its ingredients compare equal, and the label lets one
        // mismatch skip the whole recipe. inputCount counts the matches, so nine identical
        // ingredients give 9.
        recipeFor:
        for (var holder : recipeManager.getAllRecipesFor(RecipeType.CRAFTING)) {
            var recipe = holder.value();
            Ingredient only = null;
            int inputCount = 1;
            for (var ingredient : recipe.getIngredients()) {
                if (only == null) {
                    only = ingredient;
                } else if (areEqual(only, ingredient)) {
                    inputCount++;
                } else {
                    continue recipeFor;
                }
            }
            if (only == null) {//空配方
                continue;
            }
            ItemStack result = recipe.getResultItem(registries);
            Item output = result.getItem();
            int count = result.getCount();
            // Every item the ingredient accepts gets its own row, and each row shares this
            // recipe's counts.
            for (@NotNull ItemStack inputStack : only.getItems()) {
                var input = inputStack.getItem();
                if (input.equals(output)) {
                    continue;
                }
                // An existing pair is replaced when it needs more inputs per output, compared by
                // cross-multiplying. For example, against a new (4,1), an existing (9,1) gives 9*1
                // > 1*4, so (4,1) wins. On equal ratios the smaller input count wins.
                var value = table.get(input, output);
                //保留已有的更优配方
                if (value != null && !(value.leftInt() * count > value.rightInt() * inputCount ||
                    value.leftInt() * count == value.rightInt() * inputCount &&
                        value.leftInt() > inputCount)) {
                    continue;
                }
                table.put(input, output, IntIntPair.of(inputCount, count));
            }
        }
        // Drops any input→output pair that has no output→input entry. When the forward pair uses
        // fewer of both items than the reverse, for example (2,1) against a reverse (2,9), it
        // takes the reverse's counts swapped, (9,2).
        var iterator = table.cellSet().iterator();
        while (iterator.hasNext()) {
            var cell = iterator.next();
            var input = cell.getRowKey();
            var output = cell.getColumnKey();
            var ratio = cell.getValue();
            var reverseRatio = table.get(output, input);
            if (reverseRatio == null) {
                iterator.remove();
                continue;
            }
            int inLeft = ratio.leftInt();
            int inRight = ratio.rightInt();
            int reverseLeft = reverseRatio.leftInt();
            int reverseRight = reverseRatio.rightInt();
            if (inLeft < reverseRight && inRight < reverseLeft) {
                table.put(input, output, IntIntPair.of(reverseRight, reverseLeft));
            }
        }
        //合并配方链，直到不再产生新的配对
        while (true) {
            // Each pass reads table and writes a copy, adding input→next for every
            // input→output→next chain with multiplied counts. For example, (9,1) and (9,1) give
            // (81,1). Existing pairs are never overwritten and chains back to the input are
            // skipped. The loop ends on the first pass that adds nothing.
            var newTable = HashBasedTable.create(table);
            for (Table.Cell<Item, Item, IntIntPair> cell : table.cellSet()) {
                var input = cell.getRowKey();
                var output = cell.getColumnKey();
                var ratio = cell.getValue();
                for (var entry : table.row(output).entrySet()) {
                    var outputItem = entry.getKey();
                    if (outputItem.equals(input) || newTable.contains(input, outputItem)) {
                        continue;
                    }
                    var nextRatio = entry.getValue();
                    newTable.put(input, outputItem, IntIntPair.of(ratio.leftInt() * nextRatio.leftInt(), ratio.rightInt() * nextRatio.rightInt()));
                }
            }
            if (table.equals(newTable)) {
                break;
            }
            table = newTable;
        }
        recipes = table;
    }
    /**
     * Two ingredients match only if both are simple, list the same items in the same order, and no
     * listed stack has a component patch. Anything else counts as different, which makes
     * calculateRecipes skip the recipe.
     */
    public static boolean areEqual(Ingredient first, Ingredient second) {
        if (!first.isSimple() || !second.isSimple()) {
            return false;
        }
        var items = first.getItems();
        var otherItems = second.getItems();
        if (items.length != otherItems.length) {
            return false;
        }
        for (int i = 0, len = items.length; i < len; i++) {
            var firstStack = items[i];
            if (!firstStack.isComponentsPatchEmpty()) {
                return false;
            }
            var secondStack = otherItems[i];
            if (!secondStack.isComponentsPatchEmpty()) {
                return false;
            }
            if (!firstStack.getItem().equals(secondStack.getItem())) {
                return false;
            }
        }
        return true;
    }
    /**
     * Applies inc to what, then moves each compacted output by whole batches. With (9,1), going
     * from 17 to 19 inputs gives 17/9=1 and then 19/9=2, so the output rises by 1. Outputs change
     * through add, not updateLinked, so only one level is touched; longer chains rely on the
     * chained pairs in the table.
     */
    public static void updateLinked(Object2LongMap<AEKey> storage, AEItemKey what, long inc) {
        var previousAmount = storage.getLong(what);
        var amount = previousAmount + inc;
        add(storage, what, inc);
        if (what.hasComponents() || ICCConfigs.SERVER.compacting.isFalse()) {
            return;
        }
        for (var recipe : recipes.row(what.getItem()).entrySet()) {
            var outputKey = AEItemKey.of(recipe.getKey());
            var ratio = recipe.getValue();
            var previousCount = previousAmount / ratio.leftInt() * ratio.rightInt();
            var newCount = amount / ratio.leftInt() * ratio.rightInt();
            add(storage, outputKey, newCount - previousCount);
        }
    }
    /**
     * Removes the entry when the new count equals the map's default return value, so zero counts
     * do not stay in a map whose default is unchanged.
     */
    public static <K> void add(Object2LongMap<K> map, K key, long inc) {
        map.put(key, map.getLong(key) + inc);
        if (map.getLong(key) == map.defaultReturnValue()) {
            map.removeLong(key);
        }
    }
    public static Component sizeTooltip(int size) {
        return Component.translatableWithFallback("TODO", "map.size() == %s", size).withStyle(ChatFormatting.GRAY);
    }
    /**
     * When this is null, persist still updates the size component but saves nothing through a
     * host.
     */
    public final @Nullable ISaveProvider host;
    private final ItemStack stack;
    public InfiniteCapacityStorage(@Nullable ISaveProvider host, ItemStack stack) {
        this.host = host;
        this.stack = stack;
    }
    @Override
    public CellState getStatus() {
        return CellState.NOT_EMPTY;
    }
    @Override
    public double getIdleDrain() {
        return 1;
    }
    @Override
    public void persist() {
        // The size shown in the tooltip is that of the blob the component is saved as.
        DynamicOps<Tag> ops = GlobalStorage.registries != null ? GlobalStorage.registries.createSerializationContext(NbtOps.INSTANCE) : NbtOps.INSTANCE;
        // If encoding or reading the byte buffer fails, the result is empty and the previous size
        // component stays.
        CompressedStorageComponent.CODEC.encodeStart(ops, stack.getOrDefault(CompressedStorageComponent.TYPE, CompressedStorageComponent.EMPTY)).flatMap(ops::getByteBuffer)
          .result().ifPresent(blob -> stack.set(DataSizeComponent.TYPE, new DataSizeComponent(blob.remaining())));
        if (host != null) {
            host.saveChanges();
        }
    }
    @Override
    public long insert(AEKey what, long amount, Actionable mode, IActionSource source) {
        // A simulated insert reports the whole amount as accepted without checking anything.
        if (mode.isSimulate()) {
            return amount;
        }
        var component = stack.getOrDefault(CompressedStorageComponent.TYPE, CompressedStorageComponent.EMPTY);
        // Works on a copy of the stored map and then sets a new component, so the component read
        // from the stack is not edited. The linked map keeps the existing key order.
        var map = new Object2LongLinkedOpenHashMap<>(component.storage());
        if (what instanceof AEItemKey itemKey) {
            updateLinked(map, itemKey, amount);
        } else {
            add(map, what, amount);
        }
        stack.set(CompressedStorageComponent.TYPE, new CompressedStorageComponent(map));
        return amount;
    }
    @Override
    public long extract(AEKey what, long amount, Actionable mode, IActionSource source) {
        var component = stack.getOrDefault(CompressedStorageComponent.TYPE, CompressedStorageComponent.EMPTY);
        long stored = component.storage().getLong(what);
        // Extraction is capped at the stored count, so asking for 64 of 10 yields 10. That amount
        // is then applied negated, so compacted forms drop too.
        long extracted = Math.min(amount, stored);
        if (mode.isSimulate()) {
            return extracted;
        }
        var map = new Object2LongLinkedOpenHashMap<>(component.storage());
        if (what instanceof AEItemKey itemKey) {
            updateLinked(map, itemKey, -extracted);
        } else {
            add(map, what, -extracted);
        }
        stack.set(CompressedStorageComponent.TYPE, new CompressedStorageComponent(map));
        return extracted;
    }
    @Override
    public void getAvailableStacks(KeyCounter out) {
        var component = stack.getOrDefault(CompressedStorageComponent.TYPE, CompressedStorageComponent.EMPTY);
        // Entries at zero or below are removed from the component's map while iterating and are
        // not reported to out.
        for (var iterator = component.storage().object2LongEntrySet().iterator(); iterator.hasNext(); ) {
            var entry = iterator.next();
            var amount = entry.getLongValue();
            if (amount <= 0) {
                iterator.remove();
                continue;
            }
            var key = entry.getKey();
            out.add(key, amount);
        }
    }
    @Override
    public @NotNull Component getDescription() {
        return Component.literal("任意AE2存储类型");
    }
}
