// Stand-in for Minecraft's DataComponentType (see README): only what Seven Curses calls.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.network.codec.StreamCodec;

public class DataComponentType<T> {

    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    // Saving item stacks and sending them to clients are not part of the stand-in
    public static class Builder<T> {

        public Builder<T> persistent(Codec<T> codec) {
            return this;
        }

        public Builder<T> networkSynchronized(StreamCodec<?, T> streamCodec) {
            return this;
        }

        public DataComponentType<T> build() {
            return new DataComponentType<>();
        }
    }
}
