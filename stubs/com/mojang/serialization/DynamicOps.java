// Stand-in for DataFixerUpper's DynamicOps: only the operations this project's codecs use.
package com.mojang.serialization;

import java.nio.ByteBuffer;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();
    T createLong(long value);
    DataResult<Number> getNumberValue(T input);
    T createString(String value);
    DataResult<String> getStringValue(T input);
    T createList(Stream<T> input);
    DataResult<Stream<T>> getStream(T input);
    T createByteList(ByteBuffer input);
    DataResult<ByteBuffer> getByteBuffer(T input);
    /** Adds the field to a copy of the map; an empty value counts as an empty map. */
    DataResult<T> mergeToMap(T map, String key, T value);
    DataResult<T> get(T input, String key);
}
