// Stand-in for Minecraft's PolarBear (see README): its place among the entity classes.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.level.Level;

public class PolarBear extends Mob implements NeutralMob {

    public PolarBear(EntityType<? extends PolarBear> type, Level level) {
        super(type, level);
    }
}
