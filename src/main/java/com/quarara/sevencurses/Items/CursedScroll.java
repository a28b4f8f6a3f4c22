/*
 * Runs a two-step pact when a player holds this scroll through its full use time, and moves the
 * player onto curse level 1 through SevenCurses. Holding the item starts the use, and the game
 * later calls finishUsingItem, which does all the work on the server side only. The stack's damage
 * value records progress. The first completed use sets it to 1 and warns the player. The second
 * use stores the curse level, grants attributes and recipes, hurts the player and swaps the scroll
 * for a Scroll of Damnation. Players already at level -1, 1 or 2 get their own outcome before
 * either signing step is reached.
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
 * Scroll whose completed use can store curse level 1 for the player.
 */
public class CursedScroll extends Item {
    public CursedScroll(Properties properties) {
        super(properties);
    }

    @NotNull
    @Override
    public InteractionResult use(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    @Override
    public @NotNull ItemStack finishUsingItem(@NotNull ItemStack stack, @NotNull Level level, @NotNull LivingEntity entity) {
        // Only the server changes state, so on the client the scroll is returned untouched.
        if (!level.isClientSide) {
            if (entity instanceof Player player) {
                // Curse levels -1, 1 and 2 are each handled here and then return; any other level,
                // such as 0, falls through to the signing steps below.
                int playerCurseLevel = SevenCurses.getCurseLevel(player);

                // Curse level -1: the scroll has no effect
                if (playerCurseLevel == -1) {
                    player.displayClientMessage(Component.literal(ChatFormatting.DARK_AQUA.toString()
                            + ChatFormatting.BOLD + "Nothing but eerie silence follows your signing of the scroll...")
                            , false);
                    level.playSound(null, player.getX(), player.getY(), player.getZ(),
                            SoundEvents.VILLAGER_WORK_CARTOGRAPHER, SoundSource.PLAYERS);
                    // A 60 tick cooldown (3 seconds) blocks an instant retry, and the scroll is
                    // kept because the same stack is returned.
                    player.getCooldowns().addCooldown(stack, 60);
                    return stack;
                }

                // Curse level 1: swap the scroll for a Scroll of Damnation
                if (playerCurseLevel == 1) {
                    // The scroll is used up before its replacement is returned. The ServerLevel
                    // casts below hold because this code only runs when isClientSide is false.
                    stack.consume(1, entity);

                    player.displayClientMessage(Component.literal(ChatFormatting.DARK_RED.toString()
                            + ChatFormatting.BOLD + "Your soul is already mine...")
                            , false);
                    player.displayClientMessage(Component.literal(ChatFormatting.RED
                            + "...yet you seek a greater challenge still?"), false);
                    player.displayClientMessage(Component.literal(ChatFormatting.RED
                            + "Very well. Take this scroll, sign it in blood, and I shall give your "
                            + "soul to someone who can truly satiate your lust for difficulty."), false);

                    ((ServerLevel) level).sendParticles(ParticleTypes.SOUL, player.getX(), player.getY() + 1,
                            player.getZ(), 10, 0.2, 0.2, 0.2, 0.1);
                    level.playSound(null, player.getX(), player.getY(), player.getZ(),
                            SoundEvents.FIRECHARGE_USE, SoundSource.PLAYERS);

                    // The cooldown is put on the new Scroll of Damnation, so it cannot be used
                    // again at once.
                    player.getCooldowns().addCooldown(SevenCurses.SCROLL_OF_DAMNATION.get().getDefaultInstance(), 60);
                    return SevenCurses.SCROLL_OF_DAMNATION.get().getDefaultInstance();
                }

                // Curse level 2: the scroll is used up for nothing
                if (playerCurseLevel == 2) {
                    stack.consume(1, entity);

                    player.displayClientMessage(Component.literal(ChatFormatting.DARK_PURPLE.toString()
                            + ChatFormatting.BOLD + "HA! Really!?")
                            , false);
                    player.displayClientMessage(Component.literal(ChatFormatting.LIGHT_PURPLE
                            + "You attempt to crawl back to THEM after handing your soul to me?"), false);
                    player.displayClientMessage(Component.literal(ChatFormatting.LIGHT_PURPLE
                            + "YOU are stuck with ME until the end of time!"), false);
                    player.displayClientMessage(Component.literal(ChatFormatting.LIGHT_PURPLE
                            + "I should smite you down for even attempting to escape my grasp..."), false);

                    ((ServerLevel) level).sendParticles(ParticleTypes.FLAME, player.getX(), player.getY() + 1,
                            player.getZ(), 10, 0.2, 0.2, 0.2, 0.1);
                    level.playSound(null, player.getX(), player.getY(), player.getZ(),
                            SoundEvents.FIRECHARGE_USE, SoundSource.PLAYERS);

                    // Returning air leaves the hand empty, so the scroll is lost and nothing is
                    // given back.
                    return Items.AIR.getDefaultInstance();
                }
            }

            // Second signing: seal the pact
            if (stack.getDamageValue() == 1) {
                if (entity instanceof Player player) {
                    // The curse level is stored first, and the attributes are granted after it.
                    SevenCurses.setCurseLevel(player, 1);
                    SevenCurses.givePlayerAttributes(player);

                    player.displayClientMessage(Component.literal(ChatFormatting.DARK_RED.toString()
                            + ChatFormatting.BOLD + "...hm?")
                            , false);
                    player.displayClientMessage(Component.literal(ChatFormatting.RED
                            + "You awaken me at long last? Forfeiting your soul in exchange for my curses?"), false);
                    player.displayClientMessage(Component.literal(ChatFormatting.RED
                            + "I can see you are quite unlike the others..."), false);
                    player.displayClientMessage(Component.literal(ChatFormatting.RED
                            + "...your willingness to pay the ultimate price for a simple challenge paints " +
                                    "an exquisite picture."), false);
                    player.displayClientMessage(Component.literal(ChatFormatting.RED
                            + "Indeed, then. Let us begin."), false);
                    player.displayClientMessage(Component.literal(ChatFormatting.RED.toString()
                            + ChatFormatting.UNDERLINE + "...Or did you seek an even greater challenge than mine?"), false);

                    // hurtServer needs a ServerLevel, which is looked up from the server by the
                    // player's dimension. requireNonNull throws if either lookup gives null. The 5
                    // points of magic damage equal 2.5 hearts.
                    player.hurtServer(Objects.requireNonNull(Objects.requireNonNull(
                                    level.getServer()).getLevel(player.level().dimension())),
                            player.damageSources().magic(), 5);

                    ((ServerLevel) level).sendParticles(ParticleTypes.SOUL, player.getX(), player.getY() + 1,
                            player.getZ(), 10, 0.2, 0.2, 0.2, 0.1);
                    level.playSound(null, player.getX(), player.getY(), player.getZ(),
                            SoundEvents.VILLAGER_WORK_CARTOGRAPHER, SoundSource.PLAYERS);

                    player.getCooldowns().addCooldown(SevenCurses.SCROLL_OF_DAMNATION.get().getDefaultInstance(), 60);

                    // Unlocks two recipes for the player, given by their string ids.
                    SevenCurses.givePlayerRecipe(player, "sevencurses:soul_container_empty");
                    SevenCurses.givePlayerRecipe(player, "sevencurses:soul_container_uncurse");
                }
                // Non-player entities reach this line too. The scroll is not consumed here; the
                // returned Scroll of Damnation takes its place in the hand.
                return SevenCurses.SCROLL_OF_DAMNATION.get().getDefaultInstance();
            }

            // First signing: mark the scroll and warn the player
            stack.setDamageValue(1);
            // A non-player user still gets the damage mark, but there is no one to send messages
            // to.
            if (entity instanceof Player player) {
                player.displayClientMessage(Component.literal(ChatFormatting.DARK_RED.toString()
                        + ChatFormatting.BOLD + "Are you sure?")
                        , false);
                player.displayClientMessage(Component.literal(ChatFormatting.RED
                        + "Once you write your name in blood, it cannot be erased."), false);
                player.displayClientMessage(Component.literal(ChatFormatting.RED.toString()
                        + ChatFormatting.UNDERLINE + "At least, not without a price."), false);

                level.playSound(null, player.getX(), player.getY(), player.getZ(),
                        SoundEvents.FIRECHARGE_USE, SoundSource.PLAYERS);
            }
        }

        // Reached on the client and after a first signing, so in both cases the same stack stays
        // in hand.
        return stack;
    }

    @Override
    public int getUseDuration(@NotNull ItemStack stack, @NotNull LivingEntity entity) {
        // The scroll must be held for 60 ticks, 3 seconds at the normal 20 ticks per second,
        // before finishUsingItem runs.
        return 60;
    }

    @Override
    public @NotNull ItemUseAnimation getUseAnimation(@NotNull ItemStack stack) {
        // Shows the drinking pose while the scroll is held.
        return ItemUseAnimation.DRINK;
    }
}
