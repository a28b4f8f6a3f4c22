/*
 * Tests that monsters spawning near a cursed player get enchanted netherite gear in empty slots.
 * The gear has a 0.01 drop chance and no curse enchantments. It is not given with no cursed
 * player, when the power roll fails, or when the monster is loaded from disk. Each zombie is built
 * on a new server with a chosen random source and one player at a given curse level, then added
 * with addFreshEntity so the join event runs.
 */
package com.quarara.sevencurses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import org.junit.jupiter.api.Test;

class StrongerMonstersTest {
    /**
     * Slot order matches the expected netherite items in the gear test.
     */
    private static final List<EquipmentSlot> SLOTS = List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.MAINHAND);

    // Every percent roll succeeds; any other roll takes its highest value, so the enchantment roll
    // has its most power and picks the last offered enchantment (binding_curse) first
    private static final RandomSource STRONGEST = new RandomSource() {
        @Override
        public int nextInt(int bound) {
            // A bound of 100 is taken as a percent roll and returns 0 so it succeeds; any other
            // bound returns its highest value, bound - 1.
            return bound == 100 ? 0 : bound - 1;
        }

        @Override
        public float nextFloat() {
            return 0;
        }
    };

    /**
     * The player is only created, not kept; the zombie is placed at (8, 64, 8) and is not yet
     * added to the level.
     */
    private static Zombie zombie(RandomSource random, int curseLevel) {
        MinecraftServer server = TestHost.server(random);
        TestHost.player(server, "Steve", curseLevel);
        Zombie zombie = new Zombie(EntityType.ZOMBIE, server.overworld());
        zombie.setPos(8, 64, 8);
        return zombie;
    }

    private static void assertUnequipped(Zombie zombie) {
        SLOTS.forEach(slot -> assertTrue(zombie.getItemBySlot(slot).isEmpty(), slot.name()));
    }

    @Test
    void freshMonsterNearCursedPlayerGetsNetheriteGearWithEnchantmentsButNoCurse() {
        Zombie zombie = zombie(STRONGEST, 1);
        zombie.level().addFreshEntity(zombie);

        List<Item> gear = List.of(Items.NETHERITE_HELMET, Items.NETHERITE_CHESTPLATE, Items.NETHERITE_LEGGINGS, Items.NETHERITE_BOOTS, Items.NETHERITE_SWORD);
        for (int i = 0; i < SLOTS.size(); i++) {
            ItemStack stack = zombie.getItemBySlot(SLOTS.get(i));
            assertSame(gear.get(i), stack.getItem());
            // enchanted, with no curse among the enchantments
            assertFalse(stack.getEnchantments().keySet().isEmpty());
            assertTrue(stack.getEnchantments().keySet().stream().noneMatch(enchantment -> enchantment.is(EnchantmentTags.CURSE)));
            // Each equipped piece drops with chance 0.01.
            assertEquals(0.01f, zombie.getDropChance(SLOTS.get(i)));
        }
    }

    @Test
    void gearOnlyFillsEmptySlots() {
        Zombie zombie = zombie(TestHost.ALWAYS, 2);
        // A slot filled before the zombie joins keeps its leather helmet with no enchantments,
        // while the empty chest slot gets netherite.
        zombie.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.LEATHER_HELMET));
        zombie.level().addFreshEntity(zombie);

        assertSame(Items.LEATHER_HELMET, zombie.getItemBySlot(EquipmentSlot.HEAD).getItem());
        assertTrue(zombie.getItemBySlot(EquipmentSlot.HEAD).getEnchantments().keySet().isEmpty());
        assertSame(Items.NETHERITE_CHESTPLATE, zombie.getItemBySlot(EquipmentSlot.CHEST).getItem());
    }

    @Test
    void noGearWithoutCursedPlayer() {
        Zombie zombie = zombie(TestHost.ALWAYS, 0);
        zombie.level().addFreshEntity(zombie);

        assertUnequipped(zombie);
    }

    @Test
    void noGearWhenPowerRollFails() {
        // With NEVER the power roll fails even near a cursed player, so nothing is equipped.
        Zombie zombie = zombie(TestHost.NEVER, 1);
        zombie.level().addFreshEntity(zombie);

        assertUnequipped(zombie);
    }

    @Test
    void noGearForMonsterLoadedFromDisk() {
        Zombie zombie = zombie(TestHost.ALWAYS, 2);
        // The join event is posted straight to the bus with the loaded-from-disk flag true, and
        // the zombie is never added to the level.
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(zombie, zombie.level(), true));

        assertUnequipped(zombie);
    }
}
