// Stand-in for Minecraft's MinecartChest (see README): 27 slots and the loot table it has not yet unpacked.
package net.minecraft.world.entity.vehicle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * Loot table and slots stay separate: getItem reads a slot without unpacking the table, which
 * Minecraft does first.
 */
public class MinecartChest extends Entity {
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(27, ItemStack.EMPTY));
    private ResourceKey<LootTable> lootTable;

    public MinecartChest(EntityType<? extends MinecartChest> type, Level level) {
        super(type, level);
    }

    public ResourceKey<LootTable> getContainerLootTable() {
        return lootTable;
    }

    public void setContainerLootTable(ResourceKey<LootTable> lootTable) {
        this.lootTable = lootTable;
    }

    public int getContainerSize() {
        return items.size();
    }

    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }
}
