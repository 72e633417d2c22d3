// Stand-in for AE2's ICellHandler: gives the inventory of the cells it knows.
package appeng.api.storage.cells;

import net.minecraft.world.item.ItemStack;

public interface ICellHandler {
    boolean isCell(ItemStack is);
    StorageCell getCellInventory(ItemStack is, ISaveProvider host);
}
