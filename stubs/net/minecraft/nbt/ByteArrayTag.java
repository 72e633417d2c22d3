// Stand-in for Minecraft's ByteArrayTag.
package net.minecraft.nbt;

public record ByteArrayTag(byte[] data) implements Tag {}
