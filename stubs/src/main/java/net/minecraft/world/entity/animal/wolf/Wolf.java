// Stand-in for Minecraft's Wolf (see README): its place among the entity classes.
package net.minecraft.world.entity.animal.wolf;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.level.Level;

/**
 * Extends Mob directly; Minecraft's Wolf is a TamableAnimal.
 */
public class Wolf extends Mob implements NeutralMob {

    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }
}
