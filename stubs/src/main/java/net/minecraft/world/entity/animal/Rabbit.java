// Stand-in for Minecraft's Rabbit (see README): its place among the entity classes.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Rabbit extends Mob {

    public Rabbit(EntityType<? extends Rabbit> type, Level level) {
        super(type, level);
    }
}
