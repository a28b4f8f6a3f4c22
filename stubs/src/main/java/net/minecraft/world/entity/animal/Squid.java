// Stand-in for Minecraft's Squid (see README): its place among the entity classes.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Squid extends Mob {

    public Squid(EntityType<? extends Squid> type, Level level) {
        super(type, level);
    }
}
