// Stand-in for Minecraft's DataComponentMap (see README): only what Seven Curses calls.
package net.minecraft.core.component;

import java.util.Map;

public class DataComponentMap {
    private final Map<DataComponentType<?>, Object> components;

    public DataComponentMap(Map<DataComponentType<?>, Object> components) {
        this.components = Map.copyOf(components);
    }

    public boolean has(DataComponentType<?> type) {
        return components.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }
}
