// Stand-in for AE2's KeyCounter: amounts by key, which the host reads as a map.
package appeng.api.stacks;

import it.unimi.dsi.fastutil.objects.Object2LongLinkedOpenHashMap;

public class KeyCounter extends Object2LongLinkedOpenHashMap<AEKey> {
    public void add(AEKey key, long amount) { addTo(key, amount); }
}
