// Stand-in for Minecraft's CommandSourceStack (see README): who runs a command; its feedback is kept and printed.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;
    private final List<String> feedback = new ArrayList<>();

    // Host side: a player, or the console when player is null
    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        feedback.add(message.get().getString());
        System.out.println(message.get().getString());
    }

    public void sendFailure(Component message) {
        feedback.add(message.getString());
        System.out.println(message.getString());
    }

    // Host side: the feedback sent to this source, in order
    public List<String> getFeedback() {
        return feedback;
    }
}
