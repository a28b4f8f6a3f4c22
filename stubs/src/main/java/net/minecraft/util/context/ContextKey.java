// Stand-in for Minecraft's ContextKey (see README): a named loot parameter.
package net.minecraft.util.context;

import net.minecraft.resources.ResourceLocation;

public record ContextKey<T>(ResourceLocation name) {

    public static <T> ContextKey<T> vanilla(String name) {
        return new ContextKey<>(ResourceLocation.parse(name));
    }
}
