// Stand-in for Minecraft's Armadillo (see README): its place among the entity classes.
package net.minecraft.world.entity.animal.armadillo;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Armadillo extends Mob {

    public Armadillo(EntityType<? extends Armadillo> type, Level level) {
        super(type, level);
    }
}
