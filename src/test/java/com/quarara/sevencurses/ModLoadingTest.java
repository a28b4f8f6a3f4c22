/*
 * Checks that starting a server registers the mod's items, data component types and creative tab,
 * and that its event handlers listen on the Forge bus. Item names are checked through translation
 * lookup. The handlers are checked by posting a damage event and a tooltip event and looking at
 * the results.
 */
package com.quarara.sevencurses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class ModLoadingTest {

    @Test
    void loadingRegistersItemsTabComponentsAndHandlers() {
        MinecraftServer server = TestHost.server(TestHost.NEVER);

        assertEquals(16, SevenCurses.ITEMS.getEntries().size());
        for (RegistryObject<?> item : SevenCurses.ITEMS.getEntries()) {
            String key = "item.sevencurses." + item.getId().getPath();
            // A missing translation makes getString return the key itself, so a different string
            // proves a name exists.
            assertNotEquals(key, Component.translatable(key).getString());
        }
        assertEquals(9, SevenCurses.DATA_COMPONENT_TYPES.getEntries().size());
        assertEquals("Seven Curses", SevenCurses.CURSED_TAB.get().getDisplayName().getString());
        // Only six of the 16 items appear in the tab, in this order.
        assertEquals(List.of("sevencurses:cursed_scroll", "sevencurses:scroll_of_damnation", "sevencurses:soul_container_uncurse_soul",
                        "sevencurses:soul_container_broken", "sevencurses:soul_container_empty", "sevencurses:soul_container_monster_full"),
                SevenCurses.CURSED_TAB.get().getDisplayItems().stream().map(stack -> stack.getItem().toString()).toList());

        // The mod's instance handlers and ItemTooltips' static one hear the Forge bus
        ServerPlayer player = TestHost.player(server, "Steve", 2);
        // At level 2 the damage handler doubles the 4 to 8.
        assertEquals(8.0f, MinecraftForge.EVENT_BUS.post(new LivingDamageEvent(player, 4)).getAmount());
        List<Component> tooltip = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(SevenCurses.SOUL_CONTAINER_BROKEN.get()), player, tooltip));
        assertFalse(tooltip.isEmpty());
    }
}
