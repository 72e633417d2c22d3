// Stand-in for Minecraft's StreamCodec: plain, since nothing here syncs to a client.
package net.minecraft.network.codec;

import java.util.function.Function;

public interface StreamCodec<B, V> {
    static <B, V> StreamCodec<B, V> unit(V value) { return new StreamCodec<>() {}; }
    default <O> StreamCodec<B, O> map(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) { return new StreamCodec<>() {}; }
}
