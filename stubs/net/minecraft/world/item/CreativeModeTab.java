// Stand-in for Minecraft's CreativeModeTab: only its type is used here.
package net.minecraft.world.item;

public class CreativeModeTab {}
