// Stand-in for Minecraft's RegistryOps: passes each operation to its parent ops and carries the registries.
package net.minecraft.resources;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.nio.ByteBuffer;
import java.util.stream.Stream;

import net.minecraft.core.HolderLookup;

public final class RegistryOps<T> implements DynamicOps<T> {
    private final DynamicOps<T> parent;
    private final HolderLookup.Provider registries;

    public RegistryOps(DynamicOps<T> parent, HolderLookup.Provider registries) {
        this.parent = parent;
        this.registries = registries;
    }
    public <U> RegistryOps<U> withParent(DynamicOps<U> ops) { return new RegistryOps<>(ops, registries); }

    public T empty() { return parent.empty(); }
    public T createLong(long value) { return parent.createLong(value); }
    public DataResult<Number> getNumberValue(T input) { return parent.getNumberValue(input); }
    public T createString(String value) { return parent.createString(value); }
    public DataResult<String> getStringValue(T input) { return parent.getStringValue(input); }
    public T createList(Stream<T> input) { return parent.createList(input); }
    public DataResult<Stream<T>> getStream(T input) { return parent.getStream(input); }
    public T createByteList(ByteBuffer input) { return parent.createByteList(input); }
    public DataResult<ByteBuffer> getByteBuffer(T input) { return parent.getByteBuffer(input); }
    public DataResult<T> mergeToMap(T map, String key, T value) { return parent.mergeToMap(map, key, value); }
    public DataResult<T> get(T input, String key) { return parent.get(input, key); }
}
