// Stand-in for Minecraft's CommandSourceStack: who runs a command, with its permission level and where its feedback goes.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    private final int permissionLevel;
    private final Consumer<Component> feedback;

    public CommandSourceStack(int permissionLevel, Consumer<Component> feedback) {
        this.permissionLevel = permissionLevel;
        this.feedback = feedback;
    }
    public boolean hasPermission(int level) { return permissionLevel >= level; }
    /**
     * allowLogging is ignored here, while Minecraft may also pass a logged message on to
     * operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) { feedback.accept(message.get()); }
}
