// Stand-in for Minecraft's Ravager (see README): its place among the entity classes.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Extends Monster directly; Minecraft's Ravager is a Raider.
 */
public class Ravager extends Monster {

    public Ravager(EntityType<? extends Ravager> type, Level level) {
        super(type, level);
    }
}
