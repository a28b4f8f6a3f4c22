// Stand-in for Forge's IForgeRegistry (see README): a registry known by its key.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public record IForgeRegistry<T>(ResourceKey<Registry<T>> getRegistryKey) {
}
