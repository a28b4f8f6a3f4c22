/*
 * A target goal whose filter keeps only players at curse level one or above. The true argument
 * makes the goal need sight of its target.
 */
package com.quarara.sevencurses.TargetGoals;

import com.quarara.sevencurses.SevenCurses;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;

// Hostile mobs target the nearest cursed player
public class MonsterTargetNearestPlayerGoal extends NearestAttackableTargetGoal<Player> {

    public MonsterTargetNearestPlayerGoal(Mob mob) {
        super(mob, Player.class, true, (target, level) -> target instanceof Player player && SevenCurses.getCurseLevel(player) >= 1);
    }

}
