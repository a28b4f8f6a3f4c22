// Stand-in for Minecraft's LootParams (see README): only what Seven Curses calls; the stand-in's tables use no parameter.
package net.minecraft.world.level.storage.loot;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.ContextKey;
import net.minecraft.util.context.ContextKeySet;

public class LootParams {

    public static class Builder {
        private final Set<ContextKey<?>> given = new HashSet<>();

        public Builder(ServerLevel level) {
        }

        public <T> Builder withParameter(ContextKey<T> key, T value) {
            given.add(key);
            return this;
        }

        // As in the game, a roll without a parameter its kind requires is refused
        public LootParams create(ContextKeySet required) {
            for (ContextKey<?> key : required.required()) {
                if (!given.contains(key)) {
                    throw new IllegalArgumentException("Missing required loot parameter " + key.name());
                }
            }
            return new LootParams();
        }
    }
}
