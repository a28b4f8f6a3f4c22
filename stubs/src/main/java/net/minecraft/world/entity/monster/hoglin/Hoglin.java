// Stand-in for Minecraft's Hoglin (see README): its place among the entity classes.
package net.minecraft.world.entity.monster.hoglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Hoglin extends Mob {

    public Hoglin(EntityType<? extends Hoglin> type, Level level) {
        super(type, level);
    }
}
