// Stand-in for Minecraft's Salmon (see README): its place among the entity classes.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Extends Mob directly; Minecraft's Salmon is an AbstractSchoolingFish.
 */
public class Salmon extends Mob {

    public Salmon(EntityType<? extends Salmon> type, Level level) {
        super(type, level);
    }
}
