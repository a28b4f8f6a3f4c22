// Stand-in for Minecraft's Block (see README): only what Seven Curses calls.
package net.minecraft.world.level.block;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;

public class Block implements ItemLike {
    private final String name;
    private final BlockState defaultState = new BlockState(this);
    private final Item item;

    public Block(String name) {
        this(name, new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.parse(name)))));
    }

    // A block whose item stands in Items gives that same item, as in the game
    public Block(String name, Item item) {
        this.name = name;
        this.item = item;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public Optional<ResourceKey<LootTable>> getLootTable() {
        return Optional.of(ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.parse("blocks/" + name)));
    }

    @Override
    public Item asItem() {
        return item;
    }

    /**
     * The item always spawns at the block's exact center, even for an empty stack, whereas the
     * game skips empty stacks and disabled block drops and adds a small random offset.
     */
    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        Vec3 center = Vec3.atCenterOf(pos);
        level.addFreshEntity(new ItemEntity(level, center.x, center.y, center.z, stack));
    }

    @Override
    public String toString() {
        return "Block{minecraft:" + name + "}";
    }
}
