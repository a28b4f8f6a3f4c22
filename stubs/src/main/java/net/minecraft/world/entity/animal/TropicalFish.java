// Stand-in for Minecraft's TropicalFish (see README): its place among the entity classes.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class TropicalFish extends Mob {

    public TropicalFish(EntityType<? extends TropicalFish> type, Level level) {
        super(type, level);
    }
}
