// Stand-in for Minecraft's Cod (see README): its place among the entity classes.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Extends Mob directly; Minecraft's Cod is an AbstractSchoolingFish.
 */
public class Cod extends Mob {

    public Cod(EntityType<? extends Cod> type, Level level) {
        super(type, level);
    }
}
