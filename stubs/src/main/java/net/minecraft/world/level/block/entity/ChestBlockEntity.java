// Stand-in for Minecraft's ChestBlockEntity (see README): 27 slots and the loot table it has not yet unpacked.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.SeededContainerLoot;
import net.minecraft.world.level.storage.loot.LootTable;

public class ChestBlockEntity extends BlockEntity {
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(27, ItemStack.EMPTY));
    private ResourceKey<LootTable> lootTable;

    public ChestBlockEntity(BlockPos pos) {
        super(pos);
    }

    public void setLootTable(ResourceKey<LootTable> lootTable) {
        this.lootTable = lootTable;
    }

    public int getContainerSize() {
        return items.size();
    }

    /**
     * Reading a slot never unpacks the pending loot table here, whereas the game's chest first
     * fills itself from it.
     */
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    @Override
    public DataComponentMap collectComponents() {
        return lootTable == null ? super.collectComponents()
                : new DataComponentMap(Map.of(DataComponents.CONTAINER_LOOT, new SeededContainerLoot(lootTable)));
    }
}
