// Stand-in for Minecraft's Bogged (see README): its place among the entity classes.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Bogged extends Monster {

    public Bogged(EntityType<? extends Bogged> type, Level level) {
        super(type, level);
    }
}
