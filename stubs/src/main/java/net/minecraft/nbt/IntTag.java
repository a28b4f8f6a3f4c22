// Stand-in for Minecraft's IntTag (see README): only what Seven Curses calls.
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {

    public static IntTag valueOf(int value) {
        return new IntTag(value);
    }

    @Override
    public Tag copy() {
        return this;
    }
}
