// Stand-in for Forge's ItemFishedEvent (see README): only what Seven Curses calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class ItemFishedEvent extends PlayerEvent {

    public ItemFishedEvent(Player player) {
        super(player);
    }
}
