// Stand-in for Minecraft's DamageSources (see README): only what Seven Curses calls, and a player's attack.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public class DamageSources {

    public DamageSource magic() {
        return new DamageSource(null, null);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(player, player.getMainHandItem());
    }
}
