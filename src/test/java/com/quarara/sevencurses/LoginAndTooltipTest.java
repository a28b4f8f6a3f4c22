/*
 * Checks the first-login gift and the tooltips the mod adds. Login grants a cursed scroll and its
 * recipe once. Tooltips are read by posting an ItemTooltipEvent and stripping formatting, and the
 * shift key picks between the curse and blessing texts. The shift state is static, so it is
 * cleared after every test.
 */
package com.quarara.sevencurses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LoginAndTooltipTest {

    @AfterEach
    void releaseShift() {
        // Without this reset, a test run after the shift test would see the blessing text instead
        // of the curse list.
        Screen.setShiftDown(false);
    }

    @Test
    void firstLoginGivesCursedScrollAndRecipeOnlyOnce() {
        MinecraftServer server = TestHost.server(TestHost.NEVER);
        // addPlayer triggers the first login, which puts the scroll in slot 0.
        ServerPlayer player = server.addPlayer("Steve");

        assertTrue(player.getInventory().getItem(0).is(SevenCurses.CURSED_SCROLL.get()));
        assertTrue(player.getRecipeBook().contains(ResourceKey.create(Registries.RECIPE, ResourceLocation.parse("sevencurses:cursed_scroll"))));

        // A second login event must not add another scroll, so slot 1 stays empty.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertTrue(player.getInventory().getItem(1).isEmpty());
    }

    @Test
    void cursedScrollTooltipSwitchesBetweenCursesAndBlessingsWithShift() {
        assertTrue(tooltip(new ItemStack(SevenCurses.CURSED_SCROLL.get())).contains("<-=•=- THE SEVEN CURSES -=•=->"));

        Screen.setShiftDown(true);
        List<String> blessings = tooltip(new ItemStack(SevenCurses.CURSED_SCROLL.get()));
        assertTrue(blessings.contains("<-=•=- THE SEVEN BLESSINGS -=•=->"));
        assertFalse(blessings.contains("<-=•=- THE SEVEN CURSES -=•=->"));
        // The scroll of damnation shows its own favors header under shift.
        assertTrue(tooltip(new ItemStack(SevenCurses.SCROLL_OF_DAMNATION.get())).contains("<-=•=- THE SEVEN FAVORS -=•=->"));
    }

    @Test
    void soulContainerTooltipListsItsMonstersByName() {
        ItemStack container = new ItemStack(SevenCurses.SOUL_CONTAINER_MONSTER_2.get());
        // Stores translation keys, not names; the tooltip resolves them into readable names.
        container.set(SevenCurses.FIRST_KILL.get(), "entity.minecraft.zombie");
        container.set(SevenCurses.SECOND_KILL.get(), "entity.minecraft.cave_spider");

        List<String> lines = tooltip(container);
        // With two kills stored, 8 remain, so a full container needs 10 unique monsters.
        assertTrue(lines.contains("Kill 8 more unique monsters to fill the container."));
        // The kill entries are the last lines, with the first kill before the second.
        assertEquals(List.of("• Zombie", "• Cave Spider"), lines.subList(lines.size() - 2, lines.size()));
    }

    private static List<String> tooltip(ItemStack stack) {
        List<Component> tooltip = new ArrayList<>();
        // Each call builds its own server and player, because the event needs a player.
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, TestHost.player(TestHost.server(TestHost.NEVER), "Alex", 0), tooltip));
        // Removes the section sign and the character after it, which is how Minecraft marks colors
        // and styles, so the assertions compare plain text.
        return tooltip.stream().map(line -> line.getString().replaceAll("\u00a7.", "")).toList();
    }
}
