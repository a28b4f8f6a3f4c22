// Stand-in for DataFixerUpper's Codec (see README): encodes straight to and from NBT tags.
package com.mojang.serialization;

import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

public interface Codec<A> {
    Codec<String> STRING = new Codec<>() {
        @Override
        public Tag encode(String value) {
            return StringTag.valueOf(value);
        }

        @Override
        public String decode(Tag tag) {
            return ((StringTag) tag).value();
        }
    };

    Tag encode(A value);

    A decode(Tag tag);

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }
}
