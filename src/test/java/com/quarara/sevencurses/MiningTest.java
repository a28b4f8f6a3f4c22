/*
 * Checks the rewards a cursed player gets for breaking a block. These are multiplied experience, a
 * second roll of the block's loot table without the block's own item, a common map chosen by the
 * block's family, a rare map at level 2 and a soul container roll. start gives a fresh server for
 * each case. breakBlock posts a break event with 3 base experience and returns the changed amount.
 * Blocks placed by a player are recorded and get no extras.
 */
package com.quarara.sevencurses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.params.provider.Arguments.arguments;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

class MiningTest {
    private static final BlockPos POS = new BlockPos(3, 40, 7);

    private ServerLevel level;
    private ServerPlayer player;

    private void start(RandomSource random, int curseLevel) {
        MinecraftServer server = TestHost.server(random);
        level = server.overworld();
        player = TestHost.player(server, "Steve", curseLevel);
    }

    // Breaks the block as the game does and gives the experience it then drops (3 before the mod)
    private int breakBlock(Block block) {
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level, POS, block.defaultBlockState(), player, 3);
        MinecraftForge.EVENT_BUS.post(event);
        // The mod changes the experience on the event itself, so reading it back after posting
        // gives the result.
        return event.getExpToDrop();
    }

    private int dropped(Item item) {
        return TestHost.dropped(level, item);
    }

    @Test
    void breakingSoulSandGivesDoubleExperienceAnExtraRollAndItsFamilysLoot() {
        start(TestHost.ALWAYS, 1);
        // The soul sand table holds the block itself and two flint; only the flint is expected
        // back.
        level.getServer().reloadableRegistries().registerLootTable(Blocks.SOUL_SAND.getLootTable().get(),
                new LootTable(new ItemStack(Items.SOUL_SAND), new ItemStack(Items.FLINT, 2)));

        // Level 1 doubles the 3 base experience to 6.
        assertEquals(6, breakBlock(Blocks.SOUL_SAND));
        assertEquals(2, dropped(Items.FLINT)); // the extra roll, without the block's own item
        assertEquals(0, dropped(Items.SOUL_SAND));
        assertEquals(1, dropped(Items.GLOWSTONE_DUST));
        assertEquals(0, dropped(Items.BONE_BLOCK)); // rare loot is for level 2
        assertEquals(1, dropped(SevenCurses.SOUL_CONTAINER_UNCURSE_SOUL.get())); // the 1 in 10000 roll
        // Flint 2, the 7 items of the soul sand family map and the soul container.
        assertEquals(2 + 7 + 1, TestHost.items(level));
    }

    @Test
    void levelTwoGivesFiveTimesExperienceAndRareLoot() {
        start(TestHost.ALWAYS, 2);

        // Level 2 multiplies 3 by 5 for 15. The 21 items are the 10 of the common map, the 10 of
        // the rare map and the soul container.
        assertEquals(15, breakBlock(Blocks.STONE));
        assertEquals(1, dropped(Items.DIAMOND));
        assertEquals(10 + 10 + 1, TestHost.items(level));
    }

    @Test
    void fortuneRollsTheLootMapsOncePerLevelMore() {
        start(TestHost.ALWAYS, 1);
        // Fortune is read from the main-hand item, even though it is a sword.
        player.setItemInHand(InteractionHand.MAIN_HAND, TestHost.enchanted(Items.IRON_SWORD, Enchantments.FORTUNE, 2, level));
        breakBlock(Blocks.STONE);

        assertEquals(3, dropped(Items.COAL));
        // Fortune 2 gives 3 rolls of the 10-item map, while the soul container stays a single
        // roll: 3 × 10 + 1 = 31.
        assertEquals(3 * 10 + 1, TestHost.items(level));
    }

    /**
     * Each row holds a block, one item from its family's common map and that map's size.
     */
    static Stream<Arguments> families() {
        return Stream.of(
                arguments(Blocks.NETHERRACK, Items.QUARTZ, 5),
                arguments(Blocks.END_STONE, Items.ENDER_PEARL, 5),
                arguments(Blocks.PODZOL, Items.WHEAT_SEEDS, 10),
                arguments(Blocks.MUD, Items.SLIME_BALL, 6),
                arguments(Blocks.MOSS_BLOCK, Items.GLOW_BERRIES, 6),
                arguments(Blocks.MYCELIUM, Items.RED_MUSHROOM, 10),
                arguments(Blocks.RED_SAND, Items.CACTUS, 9),
                arguments(Blocks.SCULK, Items.EXPERIENCE_BOTTLE, 4),
                arguments(Blocks.DEEPSLATE_DIAMOND_ORE, Items.DIAMOND, 10),
                arguments(Blocks.ANCIENT_DEBRIS, Items.LAPIS_LAZULI, 5),
                arguments(Blocks.GRAVEL, Items.CLAY_BALL, 9),
                arguments(Blocks.SNOW_BLOCK, Items.ICE, 4));
    }

    @ParameterizedTest
    @MethodSource("families")
    void eachBlockFamilyDropsFromItsOwnCommonMap(Block block, Item item, int mapSize) {
        start(TestHost.ALWAYS, 1);
        breakBlock(block);

        assertEquals(1, dropped(item));
        // A map of 5 items, as for netherrack, gives 5 + 1 = 6 items with the soul container.
        assertEquals(mapSize + 1, TestHost.items(level));
    }

    @Test
    void failedRollsGiveOnlyTheExtraExperience() {
        start(TestHost.NEVER, 1);
        level.getServer().reloadableRegistries().registerLootTable(Blocks.STONE.getLootTable().get(), new LootTable(new ItemStack(Items.FLINT)));

        // Experience still doubles when every roll fails, even with a table registered for stone.
        assertEquals(6, breakBlock(Blocks.STONE));
        assertEquals(0, TestHost.items(level));
    }

    @Test
    void blockPlacedByPlayerGivesNothingExtra() {
        start(TestHost.ALWAYS, 2);
        // The place event records POS in the chunk data. A block at a recorded position gives only
        // the base 3 experience.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, POS, Blocks.STONE.defaultBlockState()));

        assertEquals(3, breakBlock(Blocks.STONE));
        assertEquals(0, TestHost.items(level));
    }

    @Test
    void nothingExtraInCreativeOrWithoutCurse() {
        start(TestHost.ALWAYS, 2);
        // Creative mode blocks every extra, even at level 2 with succeeding rolls.
        player.setGameMode(GameType.CREATIVE);
        assertEquals(3, breakBlock(Blocks.STONE));
        assertEquals(0, TestHost.items(level));

        // start runs again, so the creative player and its drops are not carried over.
        start(TestHost.ALWAYS, 0);
        assertEquals(3, breakBlock(Blocks.STONE));
        assertEquals(0, TestHost.items(level));
    }
}
