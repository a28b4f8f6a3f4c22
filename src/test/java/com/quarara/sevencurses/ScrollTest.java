/*
 * Tests the cursed scroll and the scroll of damnation by having a player use the scroll in the
 * main hand at curse levels -1, 0, 1 and 2. Each test then checks the curse level, the item left
 * in hand, its damage value, any cooldown, chat, luck, health and unlocked recipes. Signing takes
 * two steps: the first use marks the scroll with damage 1 and warns the player. Using it again
 * while the cooldown runs passes, and only a use after waitOutCooldown applies the curse. Every
 * player gets a new server whose random rolls always fail, so no state carries between tests.
 */
package com.quarara.sevencurses;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class ScrollTest {

    /**
     * The only chat line a freed player at level -1 gets from either scroll; the tests compare the
     * whole chat against it.
     */
    private static final String SILENCE = "Nothing but eerie silence follows your signing of the scroll...";

    /**
     * Each call builds its own server, so the player starts alone with no earlier messages or
     * cooldowns.
     */
    private static ServerPlayer holding(int curseLevel, Item item) {
        MinecraftServer server = TestHost.server(TestHost.NEVER);
        ServerPlayer player = TestHost.player(server, "Steve", curseLevel);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        return player;
    }

    private static void sign(ServerPlayer player) {
        player.useItem(InteractionHand.MAIN_HAND);
    }

    // The scrolls' use cooldown (3 seconds) runs from the end of a signing: the player waits it out
    private static void waitOutCooldown(ServerPlayer player) {
        // At 20 ticks a second, 60 ticks cover the 3 seconds.
        for (int tick = 0; tick < 60; tick++) {
            player.tick();
        }
    }

    private static boolean knows(ServerPlayer player, String recipe) {
        // ResourceLocation.parse reads the "namespace:path" text, which becomes a key in the
        // recipe registry to look up in the player's recipe book.
        return player.getRecipeBook().contains(ResourceKey.create(Registries.RECIPE, ResourceLocation.parse(recipe)));
    }

    @Test
    void cursedScrollSignedTwiceCursesThePlayer() {
        // No item is put in hand: a player made at level 0 already holds the cursed scroll, as the
        // next assertion checks.
        ServerPlayer player = TestHost.player(TestHost.server(TestHost.NEVER), "Steve", 0);
        assertTrue(player.getMainHandItem().is(SevenCurses.CURSED_SCROLL.get()));

        sign(player);
        // The first signing only marks the scroll and leaves the curse level at 0.
        assertEquals(1, player.getMainHandItem().getDamageValue());
        assertEquals(0, SevenCurses.getCurseLevel(player));
        assertTrue(TestHost.chat(player).contains("Are you sure?"));
        // A second use straight away is ignored because the cooldown from the first signing is
        // still running.
        assertEquals(InteractionResult.PASS, player.useItem(InteractionHand.MAIN_HAND));

        waitOutCooldown(player);
        sign(player);
        assertEquals(1, SevenCurses.getCurseLevel(player));
        // Luck 5 at level 1; the level-2 test expects 10, so luck grows by 5 per level.
        assertEquals(5, player.getAttribute(Attributes.LUCK).getValue());
        // 5 magic damage, ×1.5 since the player is cursed by then
        assertEquals(12.5f, player.getHealth());
        // After cursing, the cursed scroll in hand is replaced by the scroll of damnation.
        assertTrue(player.getMainHandItem().is(SevenCurses.SCROLL_OF_DAMNATION.get()));
        // Cursing also unlocks both soul container recipes.
        assertTrue(knows(player, "sevencurses:soul_container_empty"));
        assertTrue(knows(player, "sevencurses:soul_container_uncurse"));
    }

    @Test
    void cursedScrollAtLevelOneIsSwappedForScrollOfDamnation() {
        ServerPlayer player = holding(1, SevenCurses.CURSED_SCROLL.get());
        sign(player);
        assertTrue(player.getMainHandItem().is(SevenCurses.SCROLL_OF_DAMNATION.get()));
        // The swapped-in scroll starts on cooldown, so it cannot be signed right away.
        assertTrue(player.getCooldowns().isOnCooldown(player.getMainHandItem()));
        assertEquals(1, SevenCurses.getCurseLevel(player));
        // Health stays at 20 because no new curse is applied and no damage is dealt.
        assertEquals(20, player.getHealth());
        assertTrue(TestHost.chat(player).contains("Your soul is already mine..."));
    }

    @Test
    void cursedScrollAtLevelTwoIsUsedUp() {
        ServerPlayer player = holding(2, SevenCurses.CURSED_SCROLL.get());
        sign(player);
        // At level 2 the cursed scroll is consumed and the hand is left empty.
        assertTrue(player.getMainHandItem().isEmpty());
        assertEquals(2, SevenCurses.getCurseLevel(player));
        assertTrue(TestHost.chat(player).contains("HA! Really!?"));
    }

    @Test
    void cursedScrollOfFreedPlayerDoesNothingAndCoolsDown() {
        ServerPlayer player = holding(-1, SevenCurses.CURSED_SCROLL.get());
        sign(player);
        ItemStack scroll = player.getMainHandItem();
        assertTrue(scroll.is(SevenCurses.CURSED_SCROLL.get()));
        // Damage 0 shows that no signing progress was recorded for the freed player.
        assertEquals(0, scroll.getDamageValue());
        assertEquals(-1, SevenCurses.getCurseLevel(player));
        assertTrue(player.getCooldowns().isOnCooldown(scroll));
        assertEquals(List.of(SILENCE), TestHost.chat(player));
    }

    @Test
    void scrollOfDamnationSignedTwiceRaisesLevelOneToTwo() {
        ServerPlayer player = holding(1, SevenCurses.SCROLL_OF_DAMNATION.get());
        sign(player);
        // As with the cursed scroll, the first signing only marks the scroll and leaves the level
        // unchanged.
        assertEquals(1, player.getMainHandItem().getDamageValue());
        assertEquals(1, SevenCurses.getCurseLevel(player));
        assertTrue(TestHost.chat(player).contains("...stepping up to my challenge, are you..?"));

        waitOutCooldown(player);
        sign(player);
        // The second signing after the cooldown raises level 1 to 2, with luck rising from 5 to
        // 10.
        assertEquals(2, SevenCurses.getCurseLevel(player));
        assertEquals(10, player.getAttribute(Attributes.LUCK).getValue());
        // 4 magic damage, ×2 at level 2
        assertEquals(12, player.getHealth());
        // At level 2 the scroll of damnation is used up.
        assertTrue(player.getMainHandItem().isEmpty());
    }

    @Test
    void scrollOfDamnationAtLevelZeroGivesBackCursedScroll() {
        // At level 0 the scroll of damnation is swapped for the cursed scroll, and the level stays
        // at 0.
        ServerPlayer player = holding(0, SevenCurses.SCROLL_OF_DAMNATION.get());
        sign(player);
        assertTrue(player.getMainHandItem().is(SevenCurses.CURSED_SCROLL.get()));
        assertEquals(0, SevenCurses.getCurseLevel(player));
        assertTrue(TestHost.chat(player).contains("...HA!"));
    }

    @Test
    void scrollOfDamnationAtLevelTwoIsUsedUp() {
        ServerPlayer player = holding(2, SevenCurses.SCROLL_OF_DAMNATION.get());
        sign(player);
        assertTrue(player.getMainHandItem().isEmpty());
        assertEquals(2, SevenCurses.getCurseLevel(player));
        // At level 2 nothing is dealt: health stays 20 and the scroll is still consumed.
        assertEquals(20, player.getHealth());
    }

    @Test
    void scrollOfDamnationOfFreedPlayerDoesNothingAndCoolsDown() {
        ServerPlayer player = holding(-1, SevenCurses.SCROLL_OF_DAMNATION.get());
        sign(player);
        assertTrue(player.getMainHandItem().is(SevenCurses.SCROLL_OF_DAMNATION.get()));
        // The scroll is not marked, not consumed and not swapped, but it is still put on cooldown.
        assertEquals(0, player.getMainHandItem().getDamageValue());
        assertEquals(-1, SevenCurses.getCurseLevel(player));
        assertTrue(player.getCooldowns().isOnCooldown(player.getMainHandItem()));
        assertEquals(List.of(SILENCE), TestHost.chat(player));
    }
}
