// Stand-in for Minecraft's RecipeHolder (see README): a recipe known by its id.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceKey;

public record RecipeHolder<T extends Recipe<?>>(ResourceKey<Recipe<?>> id) {
}
