// Stand-in for Minecraft's RecipeManager (see README): finds data/<ns>/recipe/<path>.json on the classpath.
package net.minecraft.world.item.crafting;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Only checks the JSON file exists; Minecraft parses loaded recipes.
 */
public class RecipeManager {

    public Optional<RecipeHolder<?>> byKey(ResourceKey<Recipe<?>> key) {
        ResourceLocation id = key.location();
        String path = "data/" + id.getNamespace() + "/recipe/" + id.getPath() + ".json";
        return RecipeManager.class.getClassLoader().getResource(path) == null ? Optional.empty() : Optional.of(new RecipeHolder<>(key));
    }
}
