// Stand-in for Minecraft's Registry: values by id, with raw ids in registration order.
package net.minecraft.core;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final List<T> byRawId = new ArrayList<>();
    private final BiMap<ResourceLocation, T> byId = HashBiMap.create();

    public void register(ResourceLocation id, T value) {
        // A reused id is overwritten here; Minecraft refuses it.
        byId.put(id, value);
        byRawId.add(value);
    }
    public int getId(T value) { return byRawId.indexOf(value); }
    public ResourceLocation getKey(T value) { return byId.inverse().get(value); }
    public T get(ResourceLocation id) { return byId.get(id); }
}
