// Stand-in for Minecraft's ResourceManager: no resource packs are loaded here.
package net.minecraft.server.packs.resources;

public interface ResourceManager {}
