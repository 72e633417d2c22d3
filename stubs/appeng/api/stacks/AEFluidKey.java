// Stand-in for AE2's AEFluidKey: a fluid, equal by fluid.
package appeng.api.stacks;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class AEFluidKey extends AEKey {
    private final Fluid fluid;

    private AEFluidKey(Fluid fluid) { this.fluid = fluid; }
    public static AEFluidKey of(Fluid fluid) { return new AEFluidKey(fluid); }

    public Object getPrimaryKey() { return fluid; }
    public AEKey dropSecondary() { return this; }
    public ResourceLocation getId() { return BuiltInRegistries.FLUID.getKey(fluid); }
    /**
     * Equality here is by fluid alone and dropSecondary returns the key itself; AE2's fluid keys
     * also carry data components.
     */
    public boolean equals(Object other) { return other instanceof AEFluidKey key && fluid == key.fluid; }
    public int hashCode() { return fluid.hashCode(); }
}
