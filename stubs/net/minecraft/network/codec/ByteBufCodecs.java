// Stand-in for Minecraft's ByteBufCodecs: plain, since nothing here syncs to a client.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Long> VAR_LONG = new StreamCodec<>() {};
}
