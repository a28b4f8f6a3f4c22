// Stand-in for Forge's TickEvent (see README): only what Seven Curses calls.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.LogicalSide;

public abstract class TickEvent {
    public final LogicalSide side;

    protected TickEvent(LogicalSide side) {
        this.side = side;
    }

    public abstract static class PlayerTickEvent extends TickEvent {
        public final Player player;

        protected PlayerTickEvent(Player player) {
            super(player.level().isClientSide() ? LogicalSide.CLIENT : LogicalSide.SERVER);
            this.player = player;
        }

        public static class Post extends PlayerTickEvent {

            public Post(Player player) {
                super(player);
            }
        }
    }
}
