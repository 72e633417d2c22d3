// Stand-in for AE2's StorageCells: asks each cell handler in turn.
package appeng.api.storage;

import java.util.ArrayList;
import java.util.List;

import appeng.api.storage.cells.ICellHandler;
import appeng.api.storage.cells.ISaveProvider;
import appeng.api.storage.cells.StorageCell;

import net.minecraft.world.item.ItemStack;

public final class StorageCells {
    private static final List<ICellHandler> HANDLERS = new ArrayList<>();

    public static void addCellHandler(ICellHandler handler) { HANDLERS.add(handler); }
    public static StorageCell getCellInventory(ItemStack stack, ISaveProvider host) {
        for (ICellHandler handler : HANDLERS) {
            if (handler.isCell(stack)) {
                StorageCell cell = handler.getCellInventory(stack, host);
                if (cell != null) return cell;
            }
        }
        return null;
    }
}
