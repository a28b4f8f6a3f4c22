// Stand-in for Minecraft's Donkey (see README): its place among the entity classes.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Donkey extends Mob {

    public Donkey(EntityType<? extends Donkey> type, Level level) {
        super(type, level);
    }
}
