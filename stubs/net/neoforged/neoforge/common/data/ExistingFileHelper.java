// Stand-in for NeoForge's ExistingFileHelper: nothing here checks for existing files.
package net.neoforged.neoforge.common.data;

public class ExistingFileHelper {}
