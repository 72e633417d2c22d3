// Stand-in for DataFixerUpper's MapCodec: one named field of a map.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

public final class MapCodec<A> {
    private final String name;
    private final Codec<A> field;

    MapCodec(String name, Codec<A> field) {
        this.name = name;
        this.field = field;
    }
    public Codec<A> codec() {
        return new Codec<>() {
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return ops.get(input, name).flatMap(value -> field.decode(ops, value)).map(pair -> Pair.of(pair.getFirst(), input));
            }
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                return field.encodeStart(ops, input).flatMap(value -> ops.mergeToMap(prefix, name, value));
            }
        };
    }
}
