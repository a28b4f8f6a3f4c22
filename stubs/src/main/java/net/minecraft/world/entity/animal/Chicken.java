// Stand-in for Minecraft's Chicken (see README): its place among the entity classes.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Extends Mob directly; Minecraft's Chicken is an Animal.
 */
public class Chicken extends Mob {

    public Chicken(EntityType<? extends Chicken> type, Level level) {
        super(type, level);
    }
}
