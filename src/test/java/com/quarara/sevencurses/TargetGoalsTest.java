/*
 * Tests that mobs pick the nearest player whose curse level is high enough for their kind. Players
 * stand on the x axis at 1 (level 0), 4 (level 1) and 8 (level 2). A zombie skips the nearer
 * uncursed player for the cursed one, while a wolf and a zombified piglin wait for level 2. A cow
 * targets no one, and a wolf ignores the level-2 player once they are moved to x = 20.
 */
package com.quarara.sevencurses;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;

import org.junit.jupiter.api.Test;

class TargetGoalsTest {

    @Test
    void mobsHuntTheNearestPlayerCursedEnoughForThem() {
        MinecraftServer server = TestHost.server(TestHost.NEVER);
        ServerLevel level = server.overworld();
        ServerPlayer uncursed = TestHost.player(server, "Alex", 0);
        ServerPlayer cursed = TestHost.player(server, "Steve", 1);
        ServerPlayer damned = TestHost.player(server, "Herobrine", 2);
        uncursed.setPos(1, 0, 0);
        cursed.setPos(4, 0, 0);
        damned.setPos(8, 0, 0);

        assertSame(cursed, targetOf(new Zombie(EntityType.ZOMBIE, level)));
        assertSame(damned, targetOf(new Wolf(EntityType.WOLF, level)));
        // A zombified piglin is a monster but neutral, so it waits for level two
        assertSame(damned, targetOf(new ZombifiedPiglin(EntityType.ZOMBIFIED_PIGLIN, level)));
        assertNull(targetOf(new Cow(EntityType.COW, level)));

        damned.setPos(20, 0, 0);
        assertNull(targetOf(new Wolf(EntityType.WOLF, level)));
    }

    /**
     * Adds the mob to the level, runs its target selector once and returns whatever target it
     * picked, or null.
     */
    private static Object targetOf(Mob mob) {
        mob.level().addFreshEntity(mob);
        mob.targetSelector.tick();
        return mob.getTarget();
    }
}
