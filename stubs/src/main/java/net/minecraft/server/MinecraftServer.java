// Stand-in for Minecraft's MinecraftServer (see README): one overworld, its players, recipes, loot tables and commands.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final RecipeManager recipeManager = new RecipeManager();
    private final ReloadableServerRegistries.Holder reloadableRegistries = new ReloadableServerRegistries.Holder();
    private final ServerLevel overworld;
    private final Commands commands;

    public MinecraftServer() {
        this(new CompoundTag());
    }

    // Starts a server on the saved data of an earlier run; its commands are registered as it starts
    public MinecraftServer(CompoundTag savedData) {
        this.overworld = new ServerLevel(this, Level.OVERWORLD, savedData);
        this.commands = new Commands();
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return dimension.equals(Level.OVERWORLD) ? overworld : null;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public ReloadableServerRegistries.Holder reloadableRegistries() {
        return reloadableRegistries;
    }

    public Commands getCommands() {
        return commands;
    }

    // Host side: a player joins the game
    public ServerPlayer addPlayer(String name) {
        ServerPlayer player = new ServerPlayer(overworld, name);
        overworld.players().add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    // Host side: a player respawns as a new entity that replaces the old one
    public ServerPlayer respawn(ServerPlayer player) {
        ServerPlayer respawned = new ServerPlayer(overworld, player.getName().getString());
        overworld.players().set(overworld.players().indexOf(player), respawned);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned));
        return respawned;
    }
}
