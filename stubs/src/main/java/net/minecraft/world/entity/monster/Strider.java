// Stand-in for Minecraft's Strider (see README): its place among the entity classes.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Strider extends Mob {

    public Strider(EntityType<? extends Strider> type, Level level) {
        super(type, level);
    }
}
