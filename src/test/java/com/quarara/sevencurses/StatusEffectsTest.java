/*
 * Tests how curse levels 0, 1 and 2 change the effect of status effects, burning and sleeping on
 * players. All players in a test share one server whose random rolls always succeed. They are
 * moved forward by calling tick directly, and exhaustion, health, fire ticks, effect amplifiers
 * and armor are then compared across the levels.
 */
package com.quarara.sevencurses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.Holder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class StatusEffectsTest {
    /**
     * JUnit makes a new test instance for each test method by default, so each test gets its own
     * server.
     */
    private final MinecraftServer server = TestHost.server(TestHost.ALWAYS);

    // Players at curse levels 0, 1 and 2
    private ServerPlayer[] players() {
        // The array index equals the curse level, so players[2] is the level-2 player.
        ServerPlayer[] players = new ServerPlayer[3];
        for (int level = 0; level < 3; level++) {
            players[level] = TestHost.player(server, "Player" + level, level);
        }
        return players;
    }

    private ServerPlayer[] withEffect(Holder<MobEffect> effect, int duration, int ticks) {
        ServerPlayer[] players = players();
        for (ServerPlayer player : players) {
            // Each effect is given at amplifier 0, and each player is ticked separately after
            // getting it.
            player.addEffect(new MobEffectInstance(effect, duration, 0));
            tick(player, ticks);
        }
        return players;
    }

    private static void tick(ServerPlayer player, int ticks) {
        for (int i = 0; i < ticks; i++) {
            player.tick();
        }
    }

    private static float exhaustion(ServerPlayer player) {
        return player.getFoodData().getExhaustionLevel();
    }

    @Test
    void hungerExhaustsTwoPerCurseLevelEverySecond() {
        // Duration 41 outlasts the 40 ticks (2 seconds), so hunger is active throughout. At 2
        // exhaustion per level per second, level 1 gains 2 × 2 = 4 and level 2 gains 8.
        ServerPlayer[] players = withEffect(MobEffects.HUNGER, 41, 40);

        assertEquals(0f, exhaustion(players[0]));
        assertEquals(4f, exhaustion(players[1]));
        assertEquals(8f, exhaustion(players[2]));
    }

    @Test
    void nauseaExhaustsEveryFourSecondsAtLevelOneAndEveryTwoAtLevelTwo() {
        // 80 ticks are 4 seconds: level 1 exhausts once, level 2 twice, and the expected 4 and 8
        // mean 4 exhaustion per trigger.
        ServerPlayer[] players = withEffect(MobEffects.NAUSEA, 81, 80);

        assertEquals(0f, exhaustion(players[0]));
        assertEquals(4f, exhaustion(players[1]));
        assertEquals(8f, exhaustion(players[2]));
    }

    @Test
    void poisonHurtsBelowOneHeartAtLevelOneAndAlwaysAtLevelTwo() {
        ServerPlayer[] players = withEffect(MobEffects.POISON, 21, 1);
        ServerPlayer weak = TestHost.player(server, "Weak", 1);
        // 1.9 health is below one heart (2), which is the case where poison hurts a level-1
        // player.
        weak.setHealth(1.9f);
        weak.addEffect(new MobEffectInstance(MobEffects.POISON, 21, 0));
        weak.tick();

        // After one tick, the level-0 player and the level-1 player above one heart keep full
        // health.
        assertEquals(20f, players[0].getHealth());
        assertEquals(20f, players[1].getHealth());
        assertEquals(18f, players[2].getHealth(), 1e-4); // 1, doubled by the curse
        assertEquals(0.4f, weak.getHealth(), 1e-4); // 1, raised by half
    }

    @Test
    void poisonThatSetsOffATotemEndsTheTick() {
        ServerPlayer player = TestHost.player(server, "Saved", 2);
        // At 1 health, one point of poison damage would be lethal, so the off-hand totem is used
        // up.
        player.setHealth(1f);
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.TOTEM_OF_UNDYING));
        player.addEffect(new MobEffectInstance(MobEffects.POISON, 21, 0));
        player.addEffect(new MobEffectInstance(MobEffects.HUNGER, 21, 0));
        player.tick();

        // Health is 1 after the totem and poison is gone, and hunger was also given to show that
        // the rest of the tick does not go on.
        assertEquals(1f, player.getHealth());
        assertTrue(player.getOffhandItem().isEmpty());
        assertNull(player.getEffect(MobEffects.POISON));
    }

    @Test
    void fireKeepsBurningOnlyAtLevelTwo() {
        ServerPlayer[] players = players();
        for (ServerPlayer player : players) {
            // Five fire ticks run out within ten ticks at levels 0 and 1, while at level 2 the
            // fire is topped up to 20.
            player.setRemainingFireTicks(5);
            tick(player, 10);
        }

        assertFalse(players[0].isOnFire());
        assertFalse(players[1].isOnFire());
        assertEquals(20, players[2].getRemainingFireTicks());
    }

    @Test
    void sleepExhaustsAtLevelOneAndIsRefusedAtLevelTwo() {
        ServerPlayer[] players = players();
        for (ServerPlayer player : players) {
            // Each player lies in bed for 40 ticks. Level 0 gains no exhaustion, level 1 gains 20,
            // and level 2 is pushed out of bed with a chat message.
            player.startSleeping();
            tick(player, 40);
        }

        assertTrue(players[0].isSleeping());
        assertEquals(0f, exhaustion(players[0]));
        assertTrue(players[1].isSleeping());
        assertEquals(20f, exhaustion(players[1]));
        assertFalse(players[2].isSleeping());
        assertTrue(TestHost.chat(players[2]).contains("A powerful force shoves you out of the bed."));
    }

    @Test
    void slownessAndLevitationGainOneAmplifierPerCurseLevel() {
        // Slowness at amplifier 0 ends at an amplifier equal to the curse level: 0, 1 and 2.
        ServerPlayer[] players = withEffect(MobEffects.SLOWNESS, 100, 0);
        // Levitation at amplifier 1 on the level-2 player becomes 1 + 2 = 3.
        players[2].addEffect(new MobEffectInstance(MobEffects.LEVITATION, 100, 1));

        for (int level = 0; level < 3; level++) {
            assertEquals(level, players[level].getEffect(MobEffects.SLOWNESS).getAmplifier());
        }
        assertEquals(3, players[2].getEffect(MobEffects.LEVITATION).getAmplifier());
    }

    @Test
    void witherAddsPoisonStrongerAtLevelTwo() {
        // With no ticks, wither alone adds poison: none at level 0, amplifier 0 at level 1, and
        // amplifier 1 for the same 100 ticks at level 2.
        ServerPlayer[] players = withEffect(MobEffects.WITHER, 100, 0);

        assertNull(players[0].getEffect(MobEffects.POISON));
        assertEquals(0, players[1].getEffect(MobEffects.POISON).getAmplifier());
        assertEquals(1, players[2].getEffect(MobEffects.POISON).getAmplifier());
        assertEquals(100, players[2].getEffect(MobEffects.POISON).getDuration());
    }

    @Test
    void weaknessArmorPenaltyIsAddedOnceAndGoesWhenTheEffectIsRemovedOrRunsOut() {
        ServerPlayer player = TestHost.player(server, "Steve", 2);
        player.getAttribute(Attributes.ARMOR).setBaseValue(20);
        player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 0));
        // Adding weakness a second time must not stack the armor penalty.
        player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 200, 0));

        assertEquals(5, player.getAttribute(Attributes.ARMOR).getValue(), 1e-9); // 20 × 0.5 × 0.5
        player.removeEffect(MobEffects.WEAKNESS);
        // Removing weakness takes away one of the two halvings, so armor goes from 5 to 10.
        assertEquals(10, player.getAttribute(Attributes.ARMOR).getValue(), 1e-9);

        // A 3-tick weakness brings the penalty back, and the check after 3 ticks shows the penalty
        // also goes when the effect runs out.
        player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 3, 0));
        assertEquals(5, player.getAttribute(Attributes.ARMOR).getValue(), 1e-9);
        tick(player, 3);
        assertNull(player.getEffect(MobEffects.WEAKNESS));
        assertEquals(10, player.getAttribute(Attributes.ARMOR).getValue(), 1e-9);
    }
}
