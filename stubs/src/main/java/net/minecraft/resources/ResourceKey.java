// Stand-in for Minecraft's ResourceKey (see README): only what Seven Curses calls.
package net.minecraft.resources;

import java.util.Objects;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.world.level.Level;

public final class ResourceKey<T> {
    private static final ResourceLocation ROOT = ResourceLocation.parse("minecraft:root");

    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new ResourceKey<>(registry.location, location);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) {
        return new ResourceKey<>(ROOT, location);
    }

    public ResourceLocation location() {
        return location;
    }

    // Forge: the holder of this key in the level's registries
    public Holder<T> getOrThrow(Level level) {
        ResourceKey<Registry<T>> registryKey = createRegistryKey(registryName);
        return level.registryAccess().lookupOrThrow(registryKey).getOrThrow(this);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceKey<?> key && key.registryName.equals(registryName) && key.location.equals(location);
    }

    @Override
    public int hashCode() {
        return Objects.hash(registryName, location);
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registryName + " / " + location + "]";
    }
}
