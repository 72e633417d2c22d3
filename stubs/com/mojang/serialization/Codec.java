// Stand-in for DataFixerUpper's Codec: only what this project calls.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Long> LONG = new Codec<>() {
        public <T> DataResult<Pair<Long, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getNumberValue(input).map(number -> Pair.of(number.longValue(), ops.empty()));
        }
        public <T> DataResult<T> encode(Long input, DynamicOps<T> ops, T prefix) { return DataResult.success(ops.createLong(input)); }
    };
    Codec<String> STRING = new Codec<>() {
        public <T> DataResult<Pair<String, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input).map(string -> Pair.of(string, ops.empty()));
        }
        public <T> DataResult<T> encode(String input, DynamicOps<T> ops, T prefix) { return DataResult.success(ops.createString(input)); }
    };

    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);
    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) { return encode(input, ops, ops.empty()); }

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
                return self.decode(ops, input).map(pair -> Pair.of(to.apply(pair.getFirst()), pair.getSecond()));
            }
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) { return self.encode(from.apply(input), ops, prefix); }
        };
    }

    /** A failing element is left out, and the others come back as a partial result. */
    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<Pair<List<A>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(elements -> {
                    List<A> list = new ArrayList<>();
                    List<String> errors = new ArrayList<>();
                    elements.forEach(element -> {
                        var result = self.decode(ops, element);
                        if (result.hasResultOrPartial()) list.add(result.getPartialOrThrow().getFirst());
                        result.error().ifPresent(error -> errors.add(error.message()));
                    });
                    var pair = Pair.of(list, ops.empty());
                    return errors.isEmpty() ? DataResult.success(pair) : DataResult.error(() -> String.join("; ", errors), pair);
                });
            }
            public <T> DataResult<T> encode(List<A> input, DynamicOps<T> ops, T prefix) {
                List<T> elements = new ArrayList<>();
                for (A element : input) {
                    var result = self.encodeStart(ops, element);
                    // Here the first failing element ends encoding with no partial list, and the
                    // prefix is ignored; DataFixerUpper keeps going and merges the list into the
                    // prefix.
                    if (result.isError()) return DataResult.error(result.error().orElseThrow().messageSupplier());
                    elements.add(result.getPartialOrThrow());
                }
                return DataResult.success(ops.createList(elements.stream()));
            }
        };
    }

    /** Both codecs read from and write into the same map. */
    static <F, S> Codec<Pair<F, S>> pair(Codec<F> first, Codec<S> second) {
        return new Codec<>() {
            public <T> DataResult<Pair<Pair<F, S>, T>> decode(DynamicOps<T> ops, T input) {
                // DataFixerUpper decodes the second codec from the first one's leftover and
                // returns the second's leftover; here both read the whole input, which comes back
                // whole.
                return first.decode(ops, input).flatMap(f -> second.decode(ops, input).map(s -> Pair.of(Pair.of(f.getFirst(), s.getFirst()), input)));
            }
            public <T> DataResult<T> encode(Pair<F, S> input, DynamicOps<T> ops, T prefix) {
                return first.encode(input.getFirst(), ops, prefix).flatMap(map -> second.encode(input.getSecond(), ops, map));
            }
        };
    }

    static <A> Codec<A> unit(A value) {
        return new Codec<>() {
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) { return DataResult.success(Pair.of(value, input)); }
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) { return DataResult.success(prefix); }
        };
    }
}
