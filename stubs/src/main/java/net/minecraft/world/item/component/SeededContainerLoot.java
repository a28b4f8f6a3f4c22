// Stand-in for Minecraft's SeededContainerLoot (see README): only what Seven Curses calls.
package net.minecraft.world.item.component;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public record SeededContainerLoot(ResourceKey<LootTable> lootTable) {
}
