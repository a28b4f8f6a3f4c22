// Stand-in for Minecraft's Registry (see README): only what Seven Curses calls.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final Map<ResourceKey<T>, Holder<T>> holders = new LinkedHashMap<>();

    // Host side: what the game's data packs register
    public Holder<T> register(ResourceKey<T> key, T value, Set<TagKey<T>> tags) {
        Holder<T> holder = new Holder<>(key, value, tags);
        // Registering a key again silently replaces its holder, where the real registry throws on
        // a duplicate key.
        holders.put(key, holder);
        return holder;
    }

    public Holder<T> getOrThrow(ResourceKey<T> key) {
        Holder<T> holder = holders.get(key);
        if (holder == null) {
            throw new IllegalStateException("Missing key in registry: " + key);
        }
        return holder;
    }

    public Optional<HolderSet<T>> get(TagKey<T> tag) {
        List<Holder<T>> tagged = holders.values().stream().filter(holder -> holder.is(tag)).toList();
        return tagged.isEmpty() ? Optional.empty() : Optional.of(HolderSet.direct(tagged));
    }
}
