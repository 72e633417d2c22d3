// Stand-in for Minecraft's CompoundTag: named NBT values, with put and get.
package net.minecraft.nbt;

import java.util.LinkedHashMap;

public class CompoundTag extends LinkedHashMap<String, Tag> implements Tag {}
