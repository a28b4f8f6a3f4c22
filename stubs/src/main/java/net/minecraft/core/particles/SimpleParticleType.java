// Stand-in for Minecraft's SimpleParticleType (see README): particles have no effect here.
package net.minecraft.core.particles;

public class SimpleParticleType {
}
