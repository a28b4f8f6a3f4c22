/*
 * Checks two reactions to a cursed player's interactions. Opening a container that still has a
 * loot table gets a second loot roll placed into its empty slots. Right-clicking a villager grants
 * major positive gossip sized by the curse level. start builds a fresh server with the given
 * random source, stores its overworld and player in fields and registers a two-entry loot table,
 * so it must run before openChest or interact. The interactions are triggered by posting the Forge
 * events directly.
 */
package com.quarara.sevencurses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.gossip.GossipType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.vehicle.MinecartChest;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class ChestAndVillagerTest {
    private static final BlockPos POS = new BlockPos(1, 64, 1);
    /**
     * The loot table that start registers, with one diamond and three emeralds; the tests expect
     * both in the second roll.
     */
    private static final ResourceKey<LootTable> TABLE = ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.parse("chests/simple_dungeon"));

    private ServerLevel level;
    private ServerPlayer player;

    private void start(RandomSource random, int curseLevel) {
        MinecraftServer server = TestHost.server(random);
        level = server.overworld();
        player = TestHost.player(server, "Steve", curseLevel);
        server.reloadableRegistries().registerLootTable(TABLE, new LootTable(new ItemStack(Items.DIAMOND), new ItemStack(Items.EMERALD, 3)));
    }

    /**
     * Puts bread in slot 0 first, so the tests can see that the second roll fills only empty slots
     * and leaves existing items in place. A null table gives a chest with no loot table.
     */
    private ChestBlockEntity openChest(ResourceKey<LootTable> table) {
        ChestBlockEntity chest = new ChestBlockEntity(POS);
        chest.setItem(0, new ItemStack(Items.BREAD));
        chest.setLootTable(table);
        level.setBlockEntity(chest);
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, POS));
        return chest;
    }

    /**
     * Sums only major positive gossip about the target, so other gossip types the villager holds
     * do not change the count.
     */
    private int reputation(Villager villager, ServerPlayer target) {
        return villager.getGossips().getReputation(target.getUUID(), type -> type == GossipType.MAJOR_POSITIVE);
    }

    private void interact(ServerPlayer who, Villager villager) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(who, villager));
    }

    @Test
    void chestWithLootTableGetsSecondRollInEmptySlots() {
        start(TestHost.ALWAYS, 1);
        ChestBlockEntity chest = openChest(TABLE);

        // Bread stays in slot 0 and the roll continues from slot 1: a diamond, three emeralds,
        // then the soul container, with slot 4 left empty.
        assertSame(Items.BREAD, chest.getItem(0).getItem());
        assertSame(Items.DIAMOND, chest.getItem(1).getItem());
        assertEquals(3, chest.getItem(2).getCount());
        assertSame(SevenCurses.SOUL_CONTAINER_UNCURSE_SOUL.get(), chest.getItem(3).getItem()); // the 1 in 100 roll
        assertTrue(chest.getItem(4).isEmpty());
    }

    @Test
    void chestMinecartWithLootTableGetsSecondRoll() {
        start(TestHost.ALWAYS, 2);
        MinecartChest minecart = new MinecartChest(EntityType.CHEST_MINECART, level);
        minecart.setContainerLootTable(TABLE);
        // The minecart holds no preset items, so its roll starts at slot 0.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, minecart));

        assertSame(Items.DIAMOND, minecart.getItem(0).getItem());
        assertSame(Items.EMERALD, minecart.getItem(1).getItem());
        assertSame(SevenCurses.SOUL_CONTAINER_UNCURSE_SOUL.get(), minecart.getItem(2).getItem());
    }

    @Test
    void noSecondRollWhenChanceFailsOrChestHasNoLootTable() {
        // With the chance failing, nothing is added to slot 1 even though the chest has a loot
        // table.
        start(TestHost.NEVER, 2);
        assertTrue(openChest(TABLE).getItem(1).isEmpty());

        // start runs again to get a fresh server whose rolls succeed. A chest without a loot table
        // still gets no roll.
        start(TestHost.ALWAYS, 2);
        assertTrue(openChest(null).getItem(1).isEmpty());
    }

    @Test
    void villagerGossipFollowsEachPlayersCurseLevel() {
        start(TestHost.NEVER, 1);
        ServerPlayer alex = TestHost.player(level.getServer(), "Alex", 2);
        Villager villager = new Villager(EntityType.VILLAGER, level);
        // Two interactions at level 1 still give 50, so the gossip is granted once per level
        // rather than once per click.
        interact(player, villager);
        interact(player, villager);
        interact(alex, villager);

        assertEquals(50, reputation(villager, player)); // 10 major positive, weight 5, given once
        assertEquals(100, reputation(villager, alex));

        // Raising the player to level 2 lifts their reputation to 100, the same as Alex, who was
        // at level 2 from the start.
        SevenCurses.setCurseLevel(player, 2);
        interact(player, villager);
        assertEquals(100, reputation(villager, player));

        // Dropping to level 0 clears this player's gossip while Alex's stays, so each player's
        // reputation is tracked separately.
        SevenCurses.setCurseLevel(player, 0);
        interact(player, villager);
        assertEquals(0, reputation(villager, player));
        assertEquals(100, reputation(villager, alex));
    }

    @Test
    void villagerGivesNoGossipToUncursedPlayer() {
        // Even with every roll succeeding, an uncursed player earns no gossip.
        start(TestHost.ALWAYS, 0);
        Villager villager = new Villager(EntityType.VILLAGER, level);
        interact(player, villager);

        assertEquals(0, reputation(villager, player));
    }
}
