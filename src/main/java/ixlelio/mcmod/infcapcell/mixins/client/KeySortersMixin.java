package ixlelio.mcmod.infcapcell.mixins.client;

import appeng.api.stacks.AEKey;

import java.util.Comparator;
import java.util.function.Function;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import ixlelio.mcmod.infcapcell.mixins.ae2.MMKeySorters;

@Mixin(targets = "appeng.client.gui.me.common.KeySorters")
public abstract class KeySortersMixin {
    /**
     * The second comparing call builds the sort by mod; it sorts by raw registry id instead, then by
     * name as before.
     */
    @Redirect(method = "<clinit>", at = @At(value = "INVOKE", target = "Ljava/util/Comparator;comparing(Ljava/util/function/Function;Ljava/util/Comparator;)Ljava/util/Comparator;", ordinal = 1))
    private static Comparator<AEKey> infcapcell$sortByRegistryId(Function<AEKey, String> modId, Comparator<String> order) {
        // Both captured arguments are ignored. StartTest shows the sort key is the raw registry
        // id, with Integer.MAX_VALUE for keys that are neither items nor fluids.
        return Comparator.comparingInt(MMKeySorters::applyAsInt);
    }
}
