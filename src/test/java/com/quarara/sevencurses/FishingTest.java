/*
 * Checks the extra loot a cursed player gets when a fish is caught. Each successful roll drops
 * every item of the common maps once, and level 2 adds a rare map. Luck of the Sea adds whole
 * rolls, while the soul container comes from a separate single roll.
 */
package com.quarara.sevencurses;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import org.junit.jupiter.api.Test;

class FishingTest {
    private ServerLevel level;
    private ServerPlayer player;

    /**
     * Builds a fresh server, so dropped item counts start at zero.
     */
    private void start(RandomSource random, int curseLevel) {
        MinecraftServer server = TestHost.server(random);
        level = server.overworld();
        player = TestHost.player(server, "Steve", curseLevel);
    }

    private void fish() {
        MinecraftForge.EVENT_BUS.post(new ItemFishedEvent(player));
    }

    @Test
    void fishingDropsEveryItemOfBothCommonMaps() {
        start(TestHost.ALWAYS, 1);
        fish();

        assertEquals(1, TestHost.dropped(level, Items.KELP));
        assertEquals(1, TestHost.dropped(level, Items.GLOW_INK_SAC));
        assertEquals(0, TestHost.dropped(level, Items.HEART_OF_THE_SEA));
        assertEquals(1, TestHost.dropped(level, SevenCurses.SOUL_CONTAINER_UNCURSE_SOUL.get())); // the 1 in 1000 roll
        // Two common maps of 10 items each, plus the soul container, give 21.
        assertEquals(10 + 10 + 1, TestHost.items(level));
    }

    @Test
    void levelTwoAddsTheRareMap() {
        start(TestHost.ALWAYS, 2);
        fish();

        assertEquals(1, TestHost.dropped(level, Items.HEART_OF_THE_SEA));
        // The rare map adds another 10 items at level 2, for 31 in total.
        assertEquals(10 + 10 + 10 + 1, TestHost.items(level));
    }

    @Test
    void luckOfTheSeaInEitherHandAddsOneRollPerLevel() {
        start(TestHost.ALWAYS, 1);
        // The enchantment counts from an item in the off hand, even a plain string rather than a
        // rod.
        player.setItemInHand(InteractionHand.OFF_HAND, TestHost.enchanted(Items.STRING, Enchantments.LUCK_OF_THE_SEA, 2, level));
        fish();

        assertEquals(3, TestHost.dropped(level, Items.KELP));
        // Level 2 gives 3 rolls of the 20 common items, while the soul container is still rolled
        // once: 3 × 20 + 1 = 61.
        assertEquals(3 * 20 + 1, TestHost.items(level));
    }

    @Test
    void nothingWhenRollsFailOrPlayerIsNotCursed() {
        // A failing random source drops nothing, and level 0 drops nothing even when every roll
        // succeeds.
        start(TestHost.NEVER, 2);
        fish();
        assertEquals(0, TestHost.items(level));

        start(TestHost.ALWAYS, 0);
        fish();
        assertEquals(0, TestHost.items(level));
    }
}
