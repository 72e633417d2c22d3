// Stand-in for Minecraft's TooltipFlag: only what this project calls.
package net.minecraft.world.item;

/**
 * No advanced flag, unlike Minecraft.
 */
public enum TooltipFlag { NORMAL }
