/*
 * An item with no behaviour of its own beyond the properties it is given.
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

public class SoulContainerMonsterFull extends Item {


    public SoulContainerMonsterFull(Properties properties) {
        super(properties);
    }


    @Override
    public @NotNull InteractionResult use(@NotNull Level pLevel, @NotNull Player pPlayer, @NotNull InteractionHand pHand) {
        // The hold always starts with no heartless check. The check waits until the hold is
        // finished.
        pPlayer.startUsingItem(pHand);

        return InteractionResult.CONSUME;
    }

    @Override
    public @NotNull ItemStack finishUsingItem(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull LivingEntity pLivingEntity) {
        // On the client, or when a non-player finishes using the item, the stack comes back
        // unchanged.
        if (!pLevel.isClientSide && pLivingEntity instanceof Player pPlayer){
            // requireNonNull throws if the player has no server, which should not happen on this
            // server-only branch.
            PlayerHeartlessDataStorage heartlessData = PlayerHeartlessDataStorage.get(Objects.requireNonNull(pPlayer.getServer()));
            if (heartlessData.getPlayerHeartless(pPlayer)) {
                // Takes one item off the stack that is returned below, so a stack of 3 becomes 2.
                pStack.consume(1, pLivingEntity);
                pPlayer.displayClientMessage(Component.literal(ChatFormatting.DARK_RED.toString() + ChatFormatting.BOLD +
                        "The souls within the container fill the void in your chest."), false);
                pPlayer.displayClientMessage(Component.literal(ChatFormatting.RED +
                        "You feel whole once more."), false);
                heartlessData.removePlayerHeartless(pPlayer);
                SevenCurses.givePlayerAttributes(pPlayer);
                ((ServerLevel) pLevel).sendParticles(ParticleTypes.SOUL,
                        pPlayer.getX(), pPlayer.getY()+1, pPlayer.getZ(), 25, 0.2, 0.2, 0.2, 0.1);
                pLevel.playSound(null, pPlayer.getX(), pPlayer.getY(), pPlayer.getZ(),
                        SoundEvents.GLASS_BREAK, SoundSource.PLAYERS);
                return pStack;
            } else {
                pPlayer.displayClientMessage(Component.literal(ChatFormatting.DARK_RED.toString() + ChatFormatting.BOLD + "Your heart is not missing."), false);
                pPlayer.displayClientMessage(Component.literal(ChatFormatting.RED +
                        "This item can only be used by players who have lost a heart."), false);
                // 60 ticks, the same length as one use, during which the item can't be started
                // again.
                pPlayer.getCooldowns().addCooldown(pStack, 60);
                return pStack;
            }
        }
        return pStack;
    }

    @Override
    public int getUseDuration(@NotNull ItemStack pStack, @NotNull LivingEntity pLivingEntity) {
        // 60 ticks is three seconds at the game's 20 ticks per second.
        return 60;
    }

    @Override
    public @NotNull ItemUseAnimation getUseAnimation(@NotNull ItemStack pStack) {
        return ItemUseAnimation.DRINK;
    }
}
