// Stand-in for Minecraft's Recipe (see README): the stand-in never crafts.
package net.minecraft.world.item.crafting;

public interface Recipe<T> {
}
