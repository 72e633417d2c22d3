/*
 * Wraps another codec so its value is stored as one compressed NBT byte array in whatever format
 * the outer DynamicOps uses. Encoding runs the wrapped codec into an NBT tag, puts it under "a" in
 * a compound, compresses the compound and emits it as a byte list. Decoding reverses those steps.
 * When the outer ops are RegistryOps, the registry context is carried over to the inner NBT ops so
 * that registry-dependent values still resolve. A partial result from the wrapped codec passes
 * through as an error that still carries the partial value.
 */
package ixlelio.mcmod.infcapcell.item;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.RegistryOps;

import org.apache.commons.io.output.ByteArrayOutputStream;

import ixlelio.mcmod.infcapcell.InfiniteCapacityCell;

public record CompressedTagCodec<A>(Codec<A> wrapped) implements Codec<A> {
    @Override
    public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
        DynamicOps<Tag> nbtOps;
        // withParent keeps the registry lookups while switching the underlying format to NBT.
        if (ops instanceof RegistryOps<T> registryOps) {
            nbtOps = registryOps.withParent(NbtOps.INSTANCE);
        } else {
            nbtOps = NbtOps.INSTANCE;
        }
        DataResult<ByteBuffer> byteBufferResult = ops.getByteBuffer(input);
        // With no bytes at all, nothing can be decoded, so only the error message is forwarded.
        if (!byteBufferResult.hasResultOrPartial()) return DataResult.error(byteBufferResult.error().orElseThrow().messageSupplier());
        ByteBuffer byteBuffer = byteBufferResult.getPartialOrThrow();
        var bytes = new byte[byteBuffer.remaining()];
        byteBuffer.get(bytes);
        CompoundTag nbt;
        try (var in = new ByteArrayInputStream(bytes)) {
            // defaultQuota caps how much NBT may be read. Oversized or corrupt data throws, and
            // the catch below turns that into an error result.
            nbt = NbtIo.readCompressed(in, NbtAccounter.defaultQuota());
        } catch (Exception e) {
            InfiniteCapacityCell.LOGGER.catching(e);
            return DataResult.error(e::getLocalizedMessage);
        }
        DataResult<Pair<A, Tag>> result = wrapped().decode(nbtOps, nbt.get("a"));
        if (!result.hasResultOrPartial()) return DataResult.error(result.error().orElseThrow().messageSupplier());
        A obj = result.getPartialOrThrow().getFirst();
        // The original input is returned as the pair's second element.
        if (result.isSuccess()) return DataResult.success(Pair.of(obj, input));
        //noinspection ConstantValue
        return DataResult.error(result.error().orElseThrow().messageSupplier(), Pair.of(obj, input));
    }

    @Override
    public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
        DynamicOps<Tag> nbtOps;
        if (ops instanceof RegistryOps<T> registryOps) {
            nbtOps = registryOps.withParent(NbtOps.INSTANCE);
        } else {
            nbtOps = NbtOps.INSTANCE;
        }
        DataResult<Tag> result = wrapped().encodeStart(nbtOps, input);
        if (!result.hasResultOrPartial()) return DataResult.error(result.error().orElseThrow().messageSupplier());
        CompoundTag nbt = new CompoundTag();
        nbt.put("a", result.getPartialOrThrow());
        byte[] bytes;
        // flush runs before toByteArray so that everything written by writeCompressed is in the
        // copied array.
        try (var out = new ByteArrayOutputStream()) {
            NbtIo.writeCompressed(nbt, out);
            out.flush();
            bytes = out.toByteArray();
        } catch (Exception e) {
            InfiniteCapacityCell.LOGGER.catching(e);
            return DataResult.error(e::getLocalizedMessage);
        }
        T created = ops.createByteList(ByteBuffer.wrap(bytes));
        if (result.isSuccess()) return DataResult.success(created);
        // This mirrors decode: a partial encode still yields the byte list, attached to the error.
        return DataResult.error(result.error().orElseThrow().messageSupplier(), created);
    }

    @Override
    public String toString() {
        return "CompressedTagCodec(" + wrapped() + ")";
    }

}
