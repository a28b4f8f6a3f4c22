/*
 * Tests the uncurse soul containers and the monster soul container. The uncurse containers crack
 * on a first use, then free a cursed player at the cost of a heart. They refuse uncursed or
 * heartless players. The monster container, held in the off hand, moves one stage per kill of a
 * new monster type and records each type in a kill component. Kills are made by dealing heavy
 * player-attack damage, so the kill counts as the player's.
 */
package com.quarara.sevencurses;

import static org.junit.jupiter.api.Assertions.*;

import com.quarara.sevencurses.SavedData.PlayerHeartlessDataStorage;

import java.util.List;
import java.util.function.Function;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class SoulContainerTest {

    /**
     * Ten factories, each for a different monster type; the kill order here matches the ten
     * container stages.
     */
    private static final List<Function<Level, Monster>> MONSTERS = List.of(
            level -> new Zombie(EntityType.ZOMBIE, level), level -> new Skeleton(EntityType.SKELETON, level),
            level -> new Creeper(EntityType.CREEPER, level), level -> new Spider(EntityType.SPIDER, level),
            level -> new Husk(EntityType.HUSK, level), level -> new Drowned(EntityType.DROWNED, level),
            level -> new Blaze(EntityType.BLAZE, level), level -> new Witch(EntityType.WITCH, level),
            level -> new Silverfish(EntityType.SILVERFISH, level), level -> new Stray(EntityType.STRAY, level));

    /**
     * 1000 damage kills any of these mobs in one hit, and the playerAttack source makes the kill
     * count as the player's.
     */
    private static void killBy(ServerPlayer player, LivingEntity victim) {
        victim.hurtServer(player.level(), player.damageSources().playerAttack(player), 1000);
    }

    private static ServerPlayer holding(MinecraftServer server, int curseLevel, Item item) {
        ServerPlayer player = TestHost.player(server, "Steve", curseLevel);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        return player;
    }

    @Test
    void unCurseSoulCracksThenFreesCursedPlayerForAHeart() {
        // At level 2 the first use only cracks the container, leaves the level unchanged and warns
        // the player.
        ServerPlayer player = holding(TestHost.server(TestHost.NEVER), 2, SevenCurses.SOUL_CONTAINER_UNCURSE_SOUL.get());
        player.useItem(InteractionHand.MAIN_HAND);
        assertTrue(player.getMainHandItem().is(SevenCurses.SOUL_CONTAINER_UNCURSE_SOUL_CRACKED.get()));
        assertEquals(2, SevenCurses.getCurseLevel(player));
        assertTrue(TestHost.chat(player).contains("WARNING!"));
        // A use during the cooldown passes and does nothing.
        assertEquals(InteractionResult.PASS, player.useItem(InteractionHand.MAIN_HAND));

        // 60 ticks wait out the cooldown of the first use before the container is used again.
        for (int tick = 0; tick < 60; tick++) {
            player.tick();
        }
        player.useItem(InteractionHand.MAIN_HAND);
        // The second use frees the player to -1 and marks them heartless, so max health drops to
        // 18. The container turns into the broken one, and the repair recipe is unlocked.
        assertEquals(-1, SevenCurses.getCurseLevel(player));
        assertTrue(PlayerHeartlessDataStorage.get(player.getServer()).getPlayerHeartless(player));
        assertEquals(18, player.getMaxHealth());
        assertTrue(player.getMainHandItem().is(SevenCurses.SOUL_CONTAINER_BROKEN.get()));
        assertTrue(player.getRecipeBook().contains(
                ResourceKey.create(Registries.RECIPE, ResourceLocation.parse("sevencurses:soul_container_repair"))));
    }

    @Test
    void unCurseContainersRefuseUncursedPlayerWithCooldown() {
        // Both the whole and the cracked uncurse container behave alike, each on its own new
        // server.
        for (RegistryObject<Item> container : List.of(SevenCurses.SOUL_CONTAINER_UNCURSE_SOUL, SevenCurses.SOUL_CONTAINER_UNCURSE_SOUL_CRACKED)) {
            ServerPlayer player = holding(TestHost.server(TestHost.NEVER), 0, container.get());
            player.useItem(InteractionHand.MAIN_HAND);
            assertTrue(player.getMainHandItem().is(container.get()));
            assertTrue(player.getCooldowns().isOnCooldown(player.getMainHandItem()));
            // Only the first chat line is checked.
            assertEquals("Your soul is not cursed.", TestHost.chat(player).getFirst());
            assertEquals(0, SevenCurses.getCurseLevel(player));
        }
    }

    @Test
    void unCurseContainersRefuseHeartlessPlayer() {
        for (RegistryObject<Item> container : List.of(SevenCurses.SOUL_CONTAINER_UNCURSE_SOUL, SevenCurses.SOUL_CONTAINER_UNCURSE_SOUL_CRACKED)) {
            MinecraftServer server = TestHost.server(TestHost.NEVER);
            ServerPlayer player = holding(server, 1, container.get());
            // The heartless flag is set straight in the saved-data storage, as if a heart had
            // already been taken.
            PlayerHeartlessDataStorage.get(server).setPlayerHeartless(player);
            player.useItem(InteractionHand.MAIN_HAND);
            assertTrue(player.getMainHandItem().is(container.get()));
            // The whole chat must be this one line, and the container stays in hand unchanged.
            assertEquals(List.of("You must recover your currently lost heart before using this again."), TestHost.chat(player));
            assertEquals(1, SevenCurses.getCurseLevel(player));
        }
    }

    @Test
    void soulContainerFillsWithTenDifferentMonstersAndIgnoresRepeats() {
        ServerPlayer player = TestHost.player(TestHost.server(TestHost.NEVER), "Steve", 0);
        // The container is in the off hand; a main-hand container stays empty, as a later test
        // shows.
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(SevenCurses.SOUL_CONTAINER_EMPTY.get()));
        List<Item> stages = List.of(SevenCurses.SOUL_CONTAINER_MONSTER_1.get(), SevenCurses.SOUL_CONTAINER_MONSTER_2.get(),
                SevenCurses.SOUL_CONTAINER_MONSTER_3.get(), SevenCurses.SOUL_CONTAINER_MONSTER_4.get(),
                SevenCurses.SOUL_CONTAINER_MONSTER_5.get(), SevenCurses.SOUL_CONTAINER_MONSTER_6.get(),
                SevenCurses.SOUL_CONTAINER_MONSTER_7.get(), SevenCurses.SOUL_CONTAINER_MONSTER_8.get(),
                SevenCurses.SOUL_CONTAINER_MONSTER_9.get(), SevenCurses.SOUL_CONTAINER_MONSTER_FULL.get());
        // Nine kill components for the first nine kills; the tenth kill makes the container full,
        // and its record is not checked.
        List<DataComponentType<String>> kills = List.of(SevenCurses.FIRST_KILL.get(), SevenCurses.SECOND_KILL.get(),
                SevenCurses.THIRD_KILL.get(), SevenCurses.FOURTH_KILL.get(), SevenCurses.FIFTH_KILL.get(),
                SevenCurses.SIXTH_KILL.get(), SevenCurses.SEVENTH_KILL.get(), SevenCurses.EIGHTH_KILL.get(),
                SevenCurses.NINTH_KILL.get());

        for (int i = 0; i < 10; i++) {
            killBy(player, MONSTERS.get(i).apply(player.level()));
            ItemStack container = player.getOffhandItem();
            // Kill i+1 of a new type must move the container to stage i; for example, the first
            // zombie kill gives stage 1.
            assertTrue(container.is(stages.get(i)), "after kill " + (i + 1) + ": " + container);
            // Every type already killed, including the one just killed, is killed again to check
            // that repeats change nothing.
            for (int k = 0; k <= i; k++) {
                Monster again = MONSTERS.get(k).apply(player.level());
                // At i = 9 the container is full and kills holds only nine entries, so the
                // recorded type is not checked then.
                if (i < 9) {
                    // Each kill component stores the entity type's description id.
                    assertEquals(again.getType().getDescriptionId(), container.get(kills.get(k)));
                }
                killBy(player, again);
                // The off-hand stack is still the same object, so the repeat kill did not move the
                // container to a new stage.
                assertSame(container, player.getOffhandItem());
            }
        }
    }

    @Test
    void soulContainerIgnoresNonMonstersAndOtherKillers() {
        ServerPlayer player = TestHost.player(TestHost.server(TestHost.NEVER), "Steve", 0);
        Level level = player.level();
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(SevenCurses.SOUL_CONTAINER_EMPTY.get()));
        killBy(player, new Zombie(EntityType.ZOMBIE, level));
        ItemStack container = player.getOffhandItem();

        // A cow and a slime are killed by the player, and a skeleton dies from magic damage with
        // no player as killer; none of these change the container.
        killBy(player, new Cow(EntityType.COW, level));
        killBy(player, new Slime(EntityType.SLIME, level));
        new Skeleton(EntityType.SKELETON, level).hurtServer(player.level(), player.damageSources().magic(), 1000);
        assertSame(container, player.getOffhandItem());
        // Only the first zombie kill is recorded.
        assertEquals("entity.minecraft.zombie", container.get(SevenCurses.FIRST_KILL.get()));
    }

    @Test
    void soulContainerInMainHandStaysEmpty() {
        ServerPlayer player = holding(TestHost.server(TestHost.NEVER), 0, SevenCurses.SOUL_CONTAINER_EMPTY.get());
        killBy(player, new Zombie(EntityType.ZOMBIE, player.level()));
        assertTrue(player.getMainHandItem().is(SevenCurses.SOUL_CONTAINER_EMPTY.get()));
        // A main-hand container records nothing, and no container appears in the off hand.
        assertTrue(player.getOffhandItem().isEmpty());
    }
}
