// Stand-in for Minecraft's SimplePreparableReloadListener: nothing reloads here.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

/**
 * Lacks the reload that runs these.
 */
public abstract class SimplePreparableReloadListener<T> {
    protected abstract T prepare(ResourceManager resourceManager, ProfilerFiller profiler);
    protected abstract void apply(T object, ResourceManager resourceManager, ProfilerFiller profiler);
}
