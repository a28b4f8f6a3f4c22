/*
 * Tests the full monster soul container, which gives back the heart that the cracked uncurse
 * container takes. It refuses a player who has no missing heart.
 */
package com.quarara.sevencurses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quarara.sevencurses.SavedData.PlayerHeartlessDataStorage;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class SoulContainerFullTest {

    @Test
    void fullContainerGivesTheLostHeartBack() {
        MinecraftServer server = TestHost.server(TestHost.NEVER);
        ServerPlayer player = TestHost.player(server, "Steve", 1);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(SevenCurses.SOUL_CONTAINER_UNCURSE_SOUL_CRACKED.get()));
        // Using the cracked container at level 1 frees the player and takes a heart, so max health
        // drops from 20 to 18.
        player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(18, player.getAttribute(Attributes.MAX_HEALTH).getValue());

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(SevenCurses.SOUL_CONTAINER_MONSTER_FULL.get()));
        player.useItem(InteractionHand.MAIN_HAND);

        // Max health is back at 20, the container is used up, the player stays freed at -1 and the
        // heartless flag is cleared.
        assertEquals(20, player.getAttribute(Attributes.MAX_HEALTH).getValue());
        assertTrue(player.getMainHandItem().isEmpty());
        assertEquals(-1, SevenCurses.getCurseLevel(player));
        assertFalse(PlayerHeartlessDataStorage.get(server).getPlayerHeartless(player));
    }

    @Test
    void fullContainerRefusesPlayerWithAllHearts() {
        ServerPlayer player = TestHost.player(TestHost.server(TestHost.NEVER), "Steve", 1);
        ItemStack container = new ItemStack(SevenCurses.SOUL_CONTAINER_MONSTER_FULL.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, container);
        // This player never lost a heart, so the container is refused.
        player.useItem(InteractionHand.MAIN_HAND);

        assertTrue(TestHost.chat(player).contains("Your heart is not missing."));
        // A refused container is not consumed but is put on cooldown, and max health stays 20.
        assertEquals(1, player.getMainHandItem().getCount());
        assertTrue(player.getCooldowns().isOnCooldown(container));
        assertEquals(20, player.getAttribute(Attributes.MAX_HEALTH).getValue());
    }
}
