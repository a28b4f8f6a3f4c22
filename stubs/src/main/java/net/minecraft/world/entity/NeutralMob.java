// Stand-in for Minecraft's NeutralMob (see README): the mobs that anger only when provoked.
package net.minecraft.world.entity;

public interface NeutralMob {
}
