// Stand-in for Minecraft's NbtOps: DynamicOps over the NBT values above.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.nio.ByteBuffer;
import java.util.stream.Stream;

public enum NbtOps implements DynamicOps<Tag> {
    INSTANCE;

    public Tag empty() { return EndTag.INSTANCE; }
    public Tag createLong(long value) { return new LongTag(value); }
    public DataResult<Number> getNumberValue(Tag input) {
        // Only a LongTag reads as a number here; Minecraft accepts any numeric tag.
        return input instanceof LongTag tag ? DataResult.success(tag.value()) : DataResult.error(() -> "Not a number: " + input);
    }
    public Tag createString(String value) { return new StringTag(value); }
    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag tag ? DataResult.success(tag.value()) : DataResult.error(() -> "Not a string: " + input);
    }
    public Tag createList(Stream<Tag> input) {
        // Always a ListTag here; Minecraft's NbtOps may build an array tag when all elements are
        // bytes, ints or longs.
        ListTag list = new ListTag();
        input.forEach(list::add);
        return list;
    }
    public DataResult<Stream<Tag>> getStream(Tag input) {
        return input instanceof ListTag list ? DataResult.success(list.stream()) : DataResult.error(() -> "Not a list: " + input);
    }
    public Tag createByteList(ByteBuffer input) {
        byte[] data = new byte[input.remaining()];
        input.duplicate().get(data);
        return new ByteArrayTag(data);
    }
    public DataResult<ByteBuffer> getByteBuffer(Tag input) {
        return input instanceof ByteArrayTag tag ? DataResult.success(ByteBuffer.wrap(tag.data())) : DataResult.error(() -> "Not a byte array: " + input);
    }
    public DataResult<Tag> mergeToMap(Tag map, String key, Tag value) {
        if (!(map instanceof CompoundTag) && map != EndTag.INSTANCE) return DataResult.error(() -> "Not a map: " + map);
        CompoundTag merged = new CompoundTag();
        if (map instanceof CompoundTag compound) merged.putAll(compound);
        merged.put(key, value);
        return DataResult.success(merged);
    }
    public DataResult<Tag> get(Tag input, String key) {
        Tag value = input instanceof CompoundTag compound ? compound.get(key) : null;
        return value != null ? DataResult.success(value) : DataResult.error(() -> "No key " + key + " in " + input);
    }
}
