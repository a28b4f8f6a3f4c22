// Stand-in for Minecraft's Tadpole (see README): its place among the entity classes.
package net.minecraft.world.entity.animal.frog;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Tadpole extends Mob {

    public Tadpole(EntityType<? extends Tadpole> type, Level level) {
        super(type, level);
    }
}
