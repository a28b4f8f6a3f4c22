// Stand-in for Minecraft's Ocelot (see README): its place among the entity classes.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Extends Mob directly; Minecraft's Ocelot is an Animal.
 */
public class Ocelot extends Mob {

    public Ocelot(EntityType<? extends Ocelot> type, Level level) {
        super(type, level);
    }
}
