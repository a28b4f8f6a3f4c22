// Stand-in for Minecraft's Llama (see README): its place among the entity classes.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Llama extends Mob {

    public Llama(EntityType<? extends Llama> type, Level level) {
        super(type, level);
    }
}
