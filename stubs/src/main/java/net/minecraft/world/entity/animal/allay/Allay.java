// Stand-in for Minecraft's Allay (see README): its place among the entity classes.
package net.minecraft.world.entity.animal.allay;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Extends Mob directly; Minecraft's Allay is a PathfinderMob.
 */
public class Allay extends Mob {

    public Allay(EntityType<? extends Allay> type, Level level) {
        super(type, level);
    }
}
