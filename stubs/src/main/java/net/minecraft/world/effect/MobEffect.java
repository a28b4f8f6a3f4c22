// Stand-in for Minecraft's MobEffect (see README): an effect known by its name.
package net.minecraft.world.effect;

public record MobEffect(String name) {
}
