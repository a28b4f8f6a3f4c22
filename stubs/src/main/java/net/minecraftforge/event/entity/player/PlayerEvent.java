// Stand-in for Forge's PlayerEvent (see README): only what Seven Curses calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public abstract class PlayerEvent {
    private final Player player;

    protected PlayerEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }

    public static class PlayerLoggedInEvent extends PlayerEvent {

        public PlayerLoggedInEvent(Player player) {
            super(player);
        }
    }

    public static class Clone extends PlayerEvent {

        // The new player, made on respawn from the one that died or left the End
        public Clone(Player player) {
            super(player);
        }
    }
}
