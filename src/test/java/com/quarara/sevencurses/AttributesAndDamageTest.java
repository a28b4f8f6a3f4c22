/*
 * Checks how a player's curse level and heartless mark shape their attributes and the damage they
 * take. Each test builds a fresh server and a player whose curse level is already set through
 * TestHost. It then either reads the attributes through assertAttributes or hurts an entity and
 * compares its health. Attribute changes follow a fixed order: change the level or the mark first,
 * then call givePlayerAttributes so the modifiers are rebuilt.
 */
package com.quarara.sevencurses;

import static org.junit.jupiter.api.Assertions.*;

import com.quarara.sevencurses.SavedData.PlayerHeartlessDataStorage;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class AttributesAndDamageTest {

    /**
     * Sets the armor base to 10 before reading, so the expected armor is that base times the curse
     * factor, for example 10 × 0.5 = 5 at level 2. Attack starts from the player's base of 1, so
     * it shows the factor directly.
     */
    private static void assertAttributes(ServerPlayer player, double armor, double attack, double luck, double maxHealth) {
        player.getAttribute(Attributes.ARMOR).setBaseValue(10);
        assertEquals(armor, player.getAttribute(Attributes.ARMOR).getValue(), 1e-9);
        assertEquals(attack, player.getAttribute(Attributes.ATTACK_DAMAGE).getValue(), 1e-9);
        assertEquals(luck, player.getAttribute(Attributes.LUCK).getValue(), 1e-9);
        assertEquals(maxHealth, player.getMaxHealth(), 1e-9);
    }

    @Test
    void curseAttributesAreReappliedAfterRespawn() {
        MinecraftServer server = TestHost.server(TestHost.NEVER);
        ServerPlayer player = TestHost.player(server, "Steve", 2);
        PlayerHeartlessDataStorage.get(server).setPlayerHeartless(player);
        // Respawn creates a new player object. The expected values show that the curse modifiers
        // and the heartless loss of 2 max health are applied again to it.
        ServerPlayer respawned = server.respawn(player);
        assertAttributes(respawned, 5, 0.5, 10, 18);
    }

    /**
     * Levels -1 and 0 leave the stats untouched. Each level above 0 cuts armor and attack by a
     * quarter and adds 5 luck.
     */
    @ParameterizedTest
    @CsvSource({"-1, 10, 1, 0", "0, 10, 1, 0", "1, 7.5, 0.75, 5", "2, 5, 0.5, 10"})
    void curseLevelScalesArmorAndAttackAndRaisesLuck(int level, double armor, double attack, double luck) {
        assertAttributes(TestHost.player(TestHost.server(TestHost.NEVER), "Steve", level), armor, attack, luck, 20);
    }

    @Test
    void newLevelReplacesOldModifiersAndHeartGoesBackWithTheMark() {
        MinecraftServer server = TestHost.server(TestHost.NEVER);
        ServerPlayer player = TestHost.player(server, "Steve", 1);
        PlayerHeartlessDataStorage.get(server).setPlayerHeartless(player);
        SevenCurses.setCurseLevel(player, 2);
        SevenCurses.givePlayerAttributes(player);
        // Armor of 5, rather than a compounded value, shows the level-1 modifiers were removed
        // before the level-2 ones were added.
        assertAttributes(player, 5, 0.5, 10, 18);

        // Clearing the mark and dropping to level 0 brings back every vanilla value, including the
        // 2 max health the mark took.
        PlayerHeartlessDataStorage.get(server).removePlayerHeartless(player);
        SevenCurses.setCurseLevel(player, 0);
        SevenCurses.givePlayerAttributes(player);
        assertAttributes(player, 10, 1, 0, 20);
    }

    /**
     * From 20 health, a hit of 4 leaves 16 when the player is uncursed. Level 1 turns the hit into
     * 6 and level 2 into 8, so incoming damage is scaled by 1 plus half the level.
     */
    @ParameterizedTest
    @CsvSource({"-1, 16", "0, 16", "1, 14", "2, 12"})
    void cursedPlayersTakeMoreDamage(int level, float health) {
        MinecraftServer server = TestHost.server(TestHost.NEVER);
        ServerPlayer player = TestHost.player(server, "Steve", level);
        ServerPlayer attacker = TestHost.player(server, "Alex", 0);
        player.hurtServer(server.overworld(), attacker.damageSources().playerAttack(attacker), 4);
        assertEquals(health, player.getHealth());
    }

    @Test
    void monstersTakeUnchangedDamageFromCursedPlayers() {
        MinecraftServer server = TestHost.server(TestHost.NEVER);
        ServerPlayer player = TestHost.player(server, "Steve", 2);
        // The multiplier applies only to damage the cursed player receives, so the zombie loses
        // exactly the 4 it was dealt.
        Zombie zombie = new Zombie(EntityType.ZOMBIE, server.overworld());
        zombie.hurtServer(server.overworld(), player.damageSources().playerAttack(player), 4);
        assertEquals(zombie.getMaxHealth() - 4, zombie.getHealth());
    }
}
