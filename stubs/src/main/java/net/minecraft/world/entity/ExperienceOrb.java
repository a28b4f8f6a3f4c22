// Stand-in for Minecraft's ExperienceOrb (see README): only what Seven Curses calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    private static final int[] ORB_SIZES = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3, 1};

    private final int value;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(EntityType.EXPERIENCE_ORB, level);
        setPos(x, y, z);
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    // The largest orb size that fits in the experience left to drop
    public static int getExperienceValue(int experience) {
        for (int size : ORB_SIZES) {
            if (experience >= size) {
                return size;
            }
        }
        return 1;
    }
}
