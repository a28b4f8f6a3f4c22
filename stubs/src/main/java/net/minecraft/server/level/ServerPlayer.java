// Stand-in for Minecraft's ServerPlayer (see README): only what Seven Curses calls, and the host's side of a player.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.ServerRecipeBook;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerPlayer extends Player {
    private final ServerRecipeBook recipeBook = new ServerRecipeBook();
    private final List<Component> receivedMessages = new ArrayList<>();
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    @Override
    public void displayClientMessage(Component message, boolean overlay) {
        receivedMessages.add(message);
    }

    // Host side: the chat the player has received, in order
    public List<Component> getReceivedMessages() {
        return receivedMessages;
    }

    public int awardRecipes(Collection<RecipeHolder<?>> recipes) {
        int awarded = 0;
        for (RecipeHolder<?> recipe : recipes) {
            awarded += recipeBook.add(recipe.id()) ? 1 : 0;
        }
        return awarded;
    }

    public ServerRecipeBook getRecipeBook() {
        return recipeBook;
    }

    public boolean setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
        return true;
    }

    @Override
    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    @Override
    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    // Host side: one server tick of the player, then Forge's PlayerTickEvent.Post
    public void tick() {
        tickEffects();
        getCooldowns().tick();
        if (isOnFire()) {
            setRemainingFireTicks(getRemainingFireTicks() - 1);
        }
        if (isSleeping()) {
            sleepCounter++;
        }
        updateUsingItem();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent.Post(this));
    }

    // Host side: the player uses the item in that hand and holds it until the use is done, unless it is cooling down
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || getCooldowns().isOnCooldown(stack)) {
            return InteractionResult.PASS;
        }
        InteractionResult result = stack.getItem().use(level(), this, hand);
        while (isUsingItem()) {
            tick();
        }
        return result;
    }
}
