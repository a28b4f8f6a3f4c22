// Stand-in for Minecraft's ParticleTypes (see README): only what Seven Curses calls.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType FLAME = new SimpleParticleType();
    public static final SimpleParticleType HAPPY_VILLAGER = new SimpleParticleType();
    public static final SimpleParticleType SOUL = new SimpleParticleType();
}
