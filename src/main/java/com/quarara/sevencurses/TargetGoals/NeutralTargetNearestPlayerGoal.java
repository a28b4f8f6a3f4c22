/*
 * Same shape as the hostile goal, but with a threshold of two, so players at level one are left
 * alone. The true argument makes the goal need sight.
 */
package com.quarara.sevencurses.TargetGoals;

import com.quarara.sevencurses.SevenCurses;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;

// Neutral mobs target the nearest player at curse level two
public class NeutralTargetNearestPlayerGoal extends NearestAttackableTargetGoal<Player> {

    public NeutralTargetNearestPlayerGoal(Mob mob) {
        super(mob, Player.class, true, (target, level) -> target instanceof Player player && SevenCurses.getCurseLevel(player) >= 2);
    }

}
