/*
 * Moves a player from curse level 1 to curse level 2 through a two-step signing, which runs
 * server-side when the scroll's timed use completes. use only starts the hold, and finishUsingItem
 * then branches on the level stored in SevenCurses. At level -1 the scroll does nothing. At level
 * 0 it is traded back for a Cursed Scroll, and at level 2 it is destroyed. Any other level goes
 * through the signings: the first marks the stack with damage value 1, and the second consumes the
 * scroll, stores level 2, grants attributes and deals damage.
 */
package com.quarara.sevencurses.Items;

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
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * Scroll whose completed use can store curse level 2 for the player.
 */
public class ScrollOfDamnation extends Item {
    public ScrollOfDamnation(Properties properties) {
        super(properties);
    }

    @Override
    public @NotNull InteractionResult use(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        // The hold starts here, and the outcome is decided in finishUsingItem after getUseDuration
        // ticks.
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    @Override
    public @NotNull ItemStack finishUsingItem(@NotNull ItemStack stack, @NotNull Level level, @NotNull LivingEntity entity) {
        // Client-side calls skip everything and keep the stack, since only the server updates
        // curse state.
        if (!level.isClientSide) {
            if (entity instanceof Player player) {
                // Levels -1, 0 and 2 return early; level 1, and any other value, continues to the
                // signing steps.
                int playerCurseLevel = SevenCurses.getCurseLevel(player);

                // Curse level -1: the scroll has no effect
                if (playerCurseLevel == -1) {
                    player.displayClientMessage(Component.literal(ChatFormatting.DARK_AQUA.toString()
                            + ChatFormatting.BOLD + "Nothing but eerie silence follows your signing of the scroll...")
                            , false);
                    level.playSound(null, player.getX(), player.getY(), player.getZ(),
                            SoundEvents.VILLAGER_WORK_CARTOGRAPHER, SoundSource.PLAYERS);
                    // The stack comes back unchanged with a 60 tick cooldown, so the player keeps
                    // the scroll but must wait 3 seconds.
                    player.getCooldowns().addCooldown(stack, 60);
                    return stack;
                }

                // Curse level 0: refuse and hand back a Cursed Scroll
                if (playerCurseLevel == 0) {
                    // The scroll is consumed and a Cursed Scroll is returned in its place. The
                    // ServerLevel cast for particles holds because this code runs only when
                    // isClientSide is false.
                    stack.consume(1, entity);

                    player.displayClientMessage(Component.literal(ChatFormatting.DARK_PURPLE.toString()
                                    + ChatFormatting.BOLD + "...HA!")
                            , false);
                    player.displayClientMessage(Component.literal(ChatFormatting.LIGHT_PURPLE
                            + "As if I would speak to a plebeian such as you."), false);
                    player.displayClientMessage(Component.literal(ChatFormatting.LIGHT_PURPLE
                            + "Prove yourself first. Speak with HIM... then come back to me."), false);

                    ((ServerLevel) level).sendParticles(ParticleTypes.FLAME, player.getX(), player.getY() + 1,
                            player.getZ(), 10, 0.2, 0.2, 0.2, 0.1);
                    level.playSound(null, player.getX(), player.getY(), player.getZ(),
                            SoundEvents.FIRECHARGE_USE, SoundSource.PLAYERS);

                    // Only a 3 tick cooldown is put on the returned Cursed Scroll, so it can be
                    // used again almost at once.
                    player.getCooldowns().addCooldown(SevenCurses.CURSED_SCROLL.get().getDefaultInstance(), 3);
                    return SevenCurses.CURSED_SCROLL.get().getDefaultInstance();
                }

                // Curse level 2: the scroll is used up for nothing
                if (playerCurseLevel == 2) {
                    stack.consume(1, entity);

                    player.displayClientMessage(Component.literal(ChatFormatting.DARK_PURPLE.toString()
                                    + ChatFormatting.BOLD + "Tired of my curses already?")
                            , false);
                    player.displayClientMessage(Component.literal(ChatFormatting.LIGHT_PURPLE
                            + "I am unsure if you want more out of me or simply want an escape..."), false);
                    player.displayClientMessage(Component.literal(ChatFormatting.LIGHT_PURPLE
                            + "...but you aren't getting EITHER!"), false);
                    player.displayClientMessage(Component.literal(ChatFormatting.LIGHT_PURPLE
                            + "This song and dance shall last an eternity!"), false);

                    ((ServerLevel) level).sendParticles(ParticleTypes.SOUL, player.getX(), player.getY() + 1,
                            player.getZ(), 10, 0.2, 0.2, 0.2, 0.1);
                    level.playSound(null, player.getX(), player.getY(), player.getZ(),
                            SoundEvents.FIRECHARGE_USE, SoundSource.PLAYERS);
                    // Returning air leaves nothing in hand, so the scroll is lost.
                    return Items.AIR.getDefaultInstance();
                }
            }

            // Second signing: seal the pact
            if (stack.getDamageValue() == 1) {
                // Consumed before the player check, so a non-player user also loses the scroll.
                stack.consume(1, entity);

                if (entity instanceof Player player) {
                    // The new level is stored before the attributes are granted.
                    SevenCurses.setCurseLevel(player, 2);
                    SevenCurses.givePlayerAttributes(player);

                    player.displayClientMessage(Component.literal(ChatFormatting.DARK_PURPLE.toString()
                                    + ChatFormatting.BOLD + "...finally. A challenger.")
                            , false);
                    player.displayClientMessage(Component.literal(ChatFormatting.LIGHT_PURPLE
                            + "I sure hope you have what it takes, stranger."), false);
                    player.displayClientMessage(Component.literal(ChatFormatting.LIGHT_PURPLE
                            + "Because unlike HIM... I will hold NOTHING back!"), false);
                    player.displayClientMessage(Component.literal(ChatFormatting.LIGHT_PURPLE
                            + "Good luck. You will definitely need it."), false);

                    // The ServerLevel for hurtServer is fetched from the server by dimension, and
                    // requireNonNull throws if the server or that level is null. The 4 points of
                    // magic damage equal 2 hearts.
                    player.hurtServer(Objects.requireNonNull(Objects.requireNonNull(
                                            level.getServer()).getLevel(player.level().dimension())),
                                    player.damageSources().magic(), 4);

                    ((ServerLevel) level).sendParticles(ParticleTypes.SOUL, player.getX(), player.getY() + 1,
                            player.getZ(), 10, 0.2, 0.2, 0.2, 0.1);
                    level.playSound(null, player.getX(), player.getY(), player.getZ(),
                            SoundEvents.VILLAGER_WORK_CARTOGRAPHER, SoundSource.PLAYERS);
                }
                // This step hands back no replacement item, unlike the Cursed Scroll's second
                // signing.
                return Items.AIR.getDefaultInstance();
            }

            // First signing: mark the scroll and warn the player
            stack.setDamageValue(1);
            // The first signing has already set the damage marker by this point, so a non-player
            // user advances the scroll silently.
            if (entity instanceof Player player) {
                player.displayClientMessage(Component.literal(ChatFormatting.DARK_PURPLE.toString()
                                + ChatFormatting.BOLD + "...stepping up to my challenge, are you..?")
                        , false);
                player.displayClientMessage(Component.literal(ChatFormatting.LIGHT_PURPLE
                        + "I am required to warn you... my curses are no simple troubles."), false);
                player.displayClientMessage(Component.literal(ChatFormatting.LIGHT_PURPLE.toString()
                        + ChatFormatting.UNDERLINE + "...but will you heed the warning?"), false);

                ((ServerLevel) level).sendParticles(ParticleTypes.SOUL, player.getX(), player.getY() + 1,
                        player.getZ(), 10, 0.2, 0.2, 0.2, 0.1);
                level.playSound(null, player.getX(), player.getY(), player.getZ(),
                        SoundEvents.FIRECHARGE_USE, SoundSource.PLAYERS);
            }
        }

        // Reached on the client or right after the first signing, so in both cases the marked or
        // untouched stack stays in hand.
        return stack;
    }

    @Override
    public int getUseDuration(@NotNull ItemStack stack, @NotNull LivingEntity entity) {
        // The scroll must be held for 60 ticks, 3 seconds at the normal 20 ticks per second,
        // before the signing resolves.
        return 60;
    }

    @Override
    public @NotNull ItemUseAnimation getUseAnimation(@NotNull ItemStack stack) {
        // Shows the drinking pose while held.
        return ItemUseAnimation.DRINK;
    }
}
