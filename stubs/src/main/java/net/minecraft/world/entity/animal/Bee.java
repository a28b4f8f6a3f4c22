// Stand-in for Minecraft's Bee (see README): its place among the entity classes.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.level.Level;

public class Bee extends Mob implements NeutralMob {

    public Bee(EntityType<? extends Bee> type, Level level) {
        super(type, level);
    }
}
