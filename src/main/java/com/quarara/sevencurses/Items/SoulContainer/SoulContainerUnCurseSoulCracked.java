/*
 * Second stage of the uncursing item. After a 60-tick drink, a cursed player who is not yet
 * heartless gets curse level -1 and the heartless flag, then has attributes reapplied through
 * SevenCurses. The player also unlocks the repair recipe and gets a broken container in place of
 * this one. Heartless players are refused first, and uncursed players get a message and a 60-tick
 * cooldown. A level of -1 is below the >= 1 threshold that both container items check, so their
 * rejection branch applies afterwards.
 */
package com.quarara.sevencurses.Items.SoulContainer;

import com.quarara.sevencurses.SavedData.PlayerHeartlessDataStorage;
import com.quarara.sevencurses.SevenCurses;

import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class SoulContainerUnCurseSoulCracked extends Item {


    public SoulContainerUnCurseSoulCracked(Properties properties) {
        super(properties);
    }


    @Override
    public @NotNull InteractionResult use(@NotNull Level pLevel, @NotNull Player pPlayer, @NotNull InteractionHand pHand) {
        pPlayer.startUsingItem(pHand);

        return InteractionResult.CONSUME;
    }

    @Override
    public @NotNull ItemStack finishUsingItem(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull LivingEntity pLivingEntity) {
        // Unlike the uncracked item this accepts any Player; the ServerLevel cast below still
        // relies on the isClientSide check.
        if (!pLevel.isClientSide && pLivingEntity instanceof Player pPlayer){
            int curseLevel = SevenCurses.getCurseLevel(pPlayer);
            PlayerHeartlessDataStorage heartlessData = PlayerHeartlessDataStorage.get(Objects.requireNonNull(pPlayer.getServer()));
            // The heartless check runs first, so using the item again while heartless returns the
            // stack with nothing consumed and no cooldown added.
            if (heartlessData.getPlayerHeartless(pPlayer)) {
                pPlayer.displayClientMessage(Component.literal(ChatFormatting.DARK_AQUA.toString() + ChatFormatting.BOLD +
                        "You must recover your currently lost heart before using this again."), false);
                return pStack;
            }
            // A level of 0 or below, including the -1 this method writes, goes to the rejection
            // branch.
            if (curseLevel >= 1) {
                pStack.consume(1, pLivingEntity);
                pPlayer.displayClientMessage(Component.literal(ChatFormatting.DARK_AQUA.toString() + ChatFormatting.BOLD +
                        "An eerie silence follows your consumption of the soul..."), false);
                pPlayer.displayClientMessage(Component.literal(ChatFormatting.AQUA +
                        "Suddenly, you felt much safer " + ChatFormatting.DARK_AQUA + "but also like something was missing."), false);
                // Level -1 is below the >= 1 threshold both container items test for.
                SevenCurses.setCurseLevel(pPlayer, -1);
                // Sets the flag that the check above reads; setPlayerHeartless returns early if it
                // is already set.
                heartlessData.setPlayerHeartless(pPlayer);
                // Runs only after both the curse level and the heartless flag have been written.
                SevenCurses.givePlayerAttributes(pPlayer);
                ((ServerLevel) pLevel).sendParticles(ParticleTypes.SOUL,
                        pPlayer.getX(), pPlayer.getY()+1, pPlayer.getZ(), 25, 0.2, 0.2, 0.2, 0.1);
                pLevel.playSound(null, pPlayer.getX(), pPlayer.getY(), pPlayer.getZ(),
                        SoundEvents.GLASS_BREAK, SoundSource.PLAYERS);
                // Only the cracked item gets a cooldown here, since the broken container returned
                // below replaces it in hand.
                pPlayer.getCooldowns().addCooldown(SevenCurses.SOUL_CONTAINER_UNCURSE_SOUL_CRACKED.get().getDefaultInstance(), 60);
                // The recipe is unlocked by its id string as part of the successful use.
                SevenCurses.givePlayerRecipe(pPlayer, "sevencurses:soul_container_repair");
                // The broken container becomes the item in the using hand.
                return SevenCurses.SOUL_CONTAINER_BROKEN.get().getDefaultInstance();
            } else {
                pPlayer.displayClientMessage(Component.literal(ChatFormatting.AQUA.toString() + ChatFormatting.BOLD + "Your soul is not cursed."), false);
                pPlayer.displayClientMessage(Component.literal(ChatFormatting.BLUE +
                        "This item can only be used by cursed players."), false);
                // Spaces out repeated attempts by players who are not cursed.
                pPlayer.getCooldowns().addCooldown(pStack, 60);
                return pStack;
            }
        }
        // On the client the stack comes back unchanged.
        return pStack;
    }

    @Override
    public int getUseDuration(@NotNull ItemStack pStack, @NotNull LivingEntity pLivingEntity) {
        return 60;
    }

    @Override
    public @NotNull ItemUseAnimation getUseAnimation(@NotNull ItemStack pStack) {
        return ItemUseAnimation.DRINK;
    }
}
