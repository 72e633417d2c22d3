// Stand-in for Minecraft's Screen: nothing renders here.
package net.minecraft.client.gui.screens;

public class Screen {}
