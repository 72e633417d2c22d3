/*
 * Gives an integer sort key for AE keys: the numeric registry id for an item or fluid primary key,
 * and Integer.MAX_VALUE for any other key, so those sort after them in ascending order.
 */
package ixlelio.mcmod.infcapcell.mixins.ae2;

import appeng.api.stacks.AEKey;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.Fluid;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.NonExtendable
@ApiStatus.Internal
public interface MMKeySorters {
    static int applyAsInt(AEKey aeKey) {
        if (aeKey.getPrimaryKey() instanceof Item item) {
            return BuiltInRegistries.ITEM.getId(item);
        } else if (aeKey.getPrimaryKey() instanceof Fluid fluid) {
            return BuiltInRegistries.FLUID.getId(fluid);
        } else {
            return Integer.MAX_VALUE;
        }
    }
}
