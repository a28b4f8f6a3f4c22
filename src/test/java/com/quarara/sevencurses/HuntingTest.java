/*
 * Checks the rewards a cursed player gets for killing a mob: extra experience, a second roll of
 * the mob's loot table, a level-based drop map and a rare soul container roll. start rebuilds the
 * server each time, so item and orb counts begin at zero. kill deals a player attack large enough
 * to kill every mob used here. wield puts an enchanted sword in the main hand before the kill.
 */
package com.quarara.sevencurses;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.storage.loot.LootTable;
import org.junit.jupiter.api.Test;

class HuntingTest {
    private ServerLevel level;
    private ServerPlayer player;

    private void start(RandomSource random, int curseLevel) {
        MinecraftServer server = TestHost.server(random);
        level = server.overworld();
        player = TestHost.player(server, "Steve", curseLevel);
    }

    private void kill(LivingEntity entity) {
        // 100 damage exceeds the maximum health of a zombie, pig or villager, so each call kills.
        entity.hurtServer(level, player.damageSources().playerAttack(player), 100);
    }

    private void wield(ResourceKey<Enchantment> enchantment, int enchantmentLevel) {
        player.setItemInHand(InteractionHand.MAIN_HAND, TestHost.enchanted(Items.IRON_SWORD, enchantment, enchantmentLevel, level));
    }

    private int orbs() {
        // Gives the total experience carried by all orbs in the level, not the number of orbs.
        return TestHost.entities(level, ExperienceOrb.class).stream().mapToInt(ExperienceOrb::getValue).sum();
    }

    private int dropped(Item item) {
        return TestHost.dropped(level, item);
    }

    @Test
    void killingZombieGivesExtraExperienceLootRollAndZombieDrops() {
        start(TestHost.ALWAYS, 1);
        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        // Replacing the zombie's table makes the second roll predictable: two rotten flesh and an
        // unstackable sword.
        level.getServer().reloadableRegistries().registerLootTable(zombie.getLootTable().get(),
                new LootTable(new ItemStack(Items.ROTTEN_FLESH, 2), new ItemStack(Items.IRON_SWORD)));
        kill(zombie);

        assertEquals(5, orbs()); // the monster's reward once more
        assertEquals(2, dropped(Items.ROTTEN_FLESH));
        assertEquals(0, dropped(Items.IRON_SWORD)); // the extra roll drops only stackable items
        assertEquals(2, dropped(Items.BONE));
        assertEquals(3, dropped(Items.COAL));
        assertEquals(2, dropped(Items.COPPER_INGOT));
        assertEquals(0, dropped(Items.GOLD_INGOT));
        assertEquals(1, dropped(SevenCurses.SOUL_CONTAINER_UNCURSE_SOUL.get())); // the 1 in 1000 roll
        // The expected items add up as flesh 2, bones 2, coal 3, copper 2 and the soul container.
        assertEquals(2 + 2 + 3 + 2 + 1, TestHost.items(level));
    }

    @Test
    void levelTwoGivesFourTimesTheRewardAndLevelTwoDrops() {
        start(TestHost.ALWAYS, 2);
        kill(new Zombie(EntityType.ZOMBIE, level));

        // Level 2 gives 20, four times the 5 that level 1 adds.
        assertEquals(20, orbs());
        assertEquals(2, dropped(Items.GOLD_INGOT));
    }

    @Test
    void lootingAddsOneRollPerLevel() {
        start(TestHost.ALWAYS, 1);
        wield(Enchantments.LOOTING, 2);
        kill(new Zombie(EntityType.ZOMBIE, level));

        // Looting 2 raises bones from 2 to 4 and coal from 3 to 5, one more of each per
        // enchantment level.
        assertEquals(4, dropped(Items.BONE));
        assertEquals(5, dropped(Items.COAL));
    }

    @Test
    void burningMobOrFireAspectCooksTheDrops() {
        start(TestHost.ALWAYS, 1);
        Pig burning = new Pig(EntityType.PIG, level);
        // Either source of fire is enough. The burning pig and the pig hit with Fire Aspect each
        // drop two baked potatoes, and no raw potato is left.
        burning.setRemainingFireTicks(40);
        kill(burning);
        wield(Enchantments.FIRE_ASPECT, 1);
        kill(new Pig(EntityType.PIG, level));

        assertEquals(4, dropped(Items.BAKED_POTATO));
        assertEquals(0, dropped(Items.POTATO));
    }

    @Test
    void villagerDropsItsTradeResultsOnlyAtLevelTwo() {
        // start runs in each pass, so drops from the first villager do not count toward the
        // second.
        for (int curseLevel = 1; curseLevel <= 2; curseLevel++) {
            start(TestHost.ALWAYS, curseLevel);
            Villager villager = new Villager(EntityType.VILLAGER, level);
            villager.getOffers().add(new MerchantOffer(new ItemStack(Items.DIAMOND_SWORD)));
            kill(villager);

            assertEquals(2, dropped(Items.EMERALD));
            // The trade result, a diamond sword, drops only at level 2: 0 at level 1 and 1 at
            // level 2. Emeralds drop at both levels.
            assertEquals(curseLevel - 1, dropped(Items.DIAMOND_SWORD));
        }
    }

    @Test
    void failedRollsLeaveOnlyTheExtraExperience() {
        start(TestHost.NEVER, 1);
        kill(new Zombie(EntityType.ZOMBIE, level));

        // The extra experience does not depend on the random source, so it is still 5 when every
        // roll fails.
        assertEquals(5, orbs());
        assertEquals(0, TestHost.items(level));
    }

    @Test
    void uncursedPlayerGetsNothingExtra() {
        start(TestHost.ALWAYS, 0);
        kill(new Zombie(EntityType.ZOMBIE, level));

        // At level 0 no extra orbs or items appear.
        assertEquals(0, orbs());
        assertEquals(0, TestHost.items(level));
    }
}
