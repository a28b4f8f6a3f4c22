// Stand-in for Minecraft's ByteBufCodecs (see README): only what Seven Curses calls.
package net.minecraft.network.codec;

public interface ByteBufCodecs {
    StreamCodec<Object, String> STRING_UTF8 = new StreamCodec<>() {
    };
}
