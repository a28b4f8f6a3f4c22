// Stand-in for Minecraft's Tag (see README): only what Seven Curses calls.
package net.minecraft.nbt;

public interface Tag {

    Tag copy();
}
