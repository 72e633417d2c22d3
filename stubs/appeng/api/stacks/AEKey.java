// Stand-in for AE2's AEKey: a kind of resource that a storage counts, saved as its kind and registry id.
package appeng.api.stacks;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.Fluid;

public abstract class AEKey {
    private static final Codec<Pair<String, String>> FIELDS = Codec.pair(Codec.STRING.fieldOf("kind").codec(), Codec.STRING.fieldOf("id").codec());
    /**
     * This codec saves only a kind and a registry id, so an item key's components are lost when
     * saved and loaded. Any key that is not an item is written as a fluid. AE2's codec keeps
     * components and supports other key types.
     */
    public static final Codec<AEKey> CODEC = new Codec<>() {
        public <T> DataResult<Pair<AEKey, T>> decode(DynamicOps<T> ops, T input) {
            return FIELDS.decode(ops, input).flatMap(fields -> {
                ResourceLocation id = ResourceLocation.parse(fields.getFirst().getSecond());
                Item item = fields.getFirst().getFirst().equals("item") ? BuiltInRegistries.ITEM.get(id) : null;
                Fluid fluid = fields.getFirst().getFirst().equals("fluid") ? BuiltInRegistries.FLUID.get(id) : null;
                AEKey key = item != null ? AEItemKey.of(item) : fluid != null ? AEFluidKey.of(fluid) : null;
                return key != null ? DataResult.success(Pair.of(key, fields.getSecond())) : DataResult.error(() -> "Unknown key " + fields.getFirst());
            });
        }
        public <T> DataResult<T> encode(AEKey input, DynamicOps<T> ops, T prefix) {
            return FIELDS.encode(Pair.of(input instanceof AEItemKey ? "item" : "fluid", input.getId().toString()), ops, prefix);
        }
    };

    /** The item or fluid. */
    public abstract Object getPrimaryKey();
    /** The same key without its components. */
    public abstract AEKey dropSecondary();
    public abstract ResourceLocation getId();
}
