// Stand-in for Minecraft's Goal (see README): only what Seven Curses calls.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {

    public abstract boolean canUse();

    public void start() {
    }
}
