// Stand-in for Minecraft's NbtAccounter: bounds how many bytes one NBT read may take.
package net.minecraft.nbt;

import java.io.IOException;

public final class NbtAccounter {
    private final long quota;
    private long usage;

    private NbtAccounter(long quota) { this.quota = quota; }
    public static NbtAccounter defaultQuota() { return new NbtAccounter(2 * 1024 * 1024); }
    public static NbtAccounter unlimitedHeap() { return new NbtAccounter(Long.MAX_VALUE); }

    /**
     * Only bytes are counted here, while Minecraft also limits how deep tags may nest.
     */
    void accountBytes(long bytes) throws IOException {
        usage += bytes;
        if (usage > quota) throw new IOException("NBT tag too big: " + usage + " bytes, at most " + quota + " allowed");
    }
}
