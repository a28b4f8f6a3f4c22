// Stand-in for Minecraft's NearestAttackableTargetGoal (see README): the nearest accepted target within 16 blocks.
package net.minecraft.world.entity.ai.goal.target;


import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps the closest accepted entity of the target type within 16 blocks for start to set;
 * Minecraft searches only at random intervals and uses the mob's follow range.
 */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private static final double FOLLOW_DISTANCE = 16;

    protected final Mob mob;
    protected final Class<T> targetType;
    private final TargetingConditions.Selector selector;
    protected LivingEntity target;

    // Line of sight is not part of the stand-in, so mustSee changes nothing
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, TargetingConditions.Selector selector) {
        this.mob = mob;
        this.targetType = targetType;
        this.selector = selector;
    }

    @Override
    public boolean canUse() {
        ServerLevel level = (ServerLevel) mob.level();
        Iterable<?> candidates = Player.class.isAssignableFrom(targetType) ? level.players() : level.getEntities();
        target = null;
        double nearest = FOLLOW_DISTANCE;
        for (Object candidate : candidates) {
            if (targetType.isInstance(candidate) && candidate != mob) {
                LivingEntity living = targetType.cast(candidate);
                double distance = distance(mob.position(), living.position());
                if (distance <= nearest && selector.test(living, level)) {
                    target = living;
                    nearest = distance;
                }
            }
        }
        return target != null;
    }

    @Override
    public void start() {
        mob.setTarget(target);
    }

    private static double distance(Vec3 from, Vec3 to) {
        return Math.sqrt((to.x - from.x) * (to.x - from.x) + (to.y - from.y) * (to.y - from.y) + (to.z - from.z) * (to.z - from.z));
    }
}
