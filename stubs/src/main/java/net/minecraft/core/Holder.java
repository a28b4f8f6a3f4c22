// Stand-in for Minecraft's Holder (see README): only what Seven Curses calls.
package net.minecraft.core;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class Holder<T> implements Supplier<T> {
    private final ResourceKey<T> key;
    private final T value;
    private final Set<TagKey<T>> tags;

    public Holder(ResourceKey<T> key, T value, Set<TagKey<T>> tags) {
        this.key = key;
        this.value = value;
        this.tags = tags;
    }

    public static <T> Holder<T> direct(T value) {
        return new Holder<>(null, value, Set.of());
    }

    public T value() {
        return value;
    }

    // Forge: holders are suppliers of their value
    @Override
    public T get() {
        return value;
    }

    public boolean is(TagKey<T> tag) {
        return tags.contains(tag);
    }

    /**
     * Prints as Holder[...], where Minecraft's holders print as Direct{...} or Reference{...}.
     */
    @Override
    public String toString() {
        return "Holder[" + (key == null ? value : key.location()) + "]";
    }
}
