// Stand-in for Minecraft's BlockPos (see README): only what Seven Curses calls.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public record BlockPos(int getX, int getY, int getZ) {

    public Vec3 getCenter() {
        return Vec3.atCenterOf(this);
    }
}
