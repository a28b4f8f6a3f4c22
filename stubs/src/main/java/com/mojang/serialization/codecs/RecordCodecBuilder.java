// Stand-in for DataFixerUpper's RecordCodecBuilder (see README): records of one field, as Seven Curses has.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {

        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> first) {
            return new P1<>(first);
        }
    }

    public record P1<O, F1>(RecordCodecBuilder<O, F1> first) {

        public Codec<O> apply(Instance<O> instance, Function<F1, O> constructor) {
            MapCodec<F1> field = first.field();
            return new Codec<>() {
                @Override
                public Tag encode(O value) {
                    CompoundTag tag = new CompoundTag();
                    tag.put(field.name(), field.codec().encode(first.getter().apply(value)));
                    return tag;
                }

                @Override
                public O decode(Tag tag) {
                    // A missing field or a tag that is not a compound throws here, where the real
                    // codec returns an error DataResult.
                    return constructor.apply(field.codec().decode(((CompoundTag) tag).get(field.name())));
                }
            };
        }
    }
}
