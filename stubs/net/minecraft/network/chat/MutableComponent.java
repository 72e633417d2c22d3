// Stand-in for Minecraft's MutableComponent: text, or a format with its arguments.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }
    /** Nothing renders here, so the style is not kept. */
    public MutableComponent withStyle(ChatFormatting style) { return this; }
    public String getString() {
        if (args == null) return text;
        return String.format(text, Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray());
    }
}
