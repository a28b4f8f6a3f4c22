// Stand-in for Minecraft's StreamCodec (see README): the stand-in has no network, so no member is called.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
}
