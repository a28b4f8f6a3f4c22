// Stand-in for Minecraft's LootTable (see README): a table that drops its entries on every roll.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    public static final LootTable EMPTY = new LootTable();

    private final List<ItemStack> entries;

    // Host side: what the game's data packs define
    public LootTable(ItemStack... entries) {
        this.entries = List.of(entries);
    }

    public List<ItemStack> getRandomItems(LootParams params, RandomSource random) {
        List<ItemStack> drops = new ArrayList<>();
        // Ignores params and random and drops every entry; Minecraft rolls its pools.
        entries.forEach(entry -> drops.add(entry.copy()));
        return drops;
    }
}
