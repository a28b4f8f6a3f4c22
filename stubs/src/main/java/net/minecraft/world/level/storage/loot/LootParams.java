// Stand-in for Minecraft's LootParams (see README): only what Seven Curses calls.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.ContextKey;
import net.minecraft.util.context.ContextKeySet;

public class LootParams {
    private final ServerLevel level;
    private final Map<ContextKey<?>, Object> params;

    private LootParams(ServerLevel level, Map<ContextKey<?>, Object> params) {
        this.level = level;
        this.params = params;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public static class Builder {
        private final ServerLevel level;
        private final Map<ContextKey<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public <T> Builder withParameter(ContextKey<T> key, T value) {
            params.put(key, value);
            return this;
        }

        public LootParams create(ContextKeySet required) {
            for (ContextKey<?> key : required.required()) {
                if (!params.containsKey(key)) {
                    throw new IllegalArgumentException("Missing required loot parameter " + key.name());
                }
            }
            return new LootParams(level, Map.copyOf(params));
        }
    }
}
