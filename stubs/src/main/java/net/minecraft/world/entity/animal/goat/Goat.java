// Stand-in for Minecraft's Goat (see README): its place among the entity classes.
package net.minecraft.world.entity.animal.goat;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Goat extends Mob {

    public Goat(EntityType<? extends Goat> type, Level level) {
        super(type, level);
    }
}
