// Stand-in for Minecraft's ItemUseAnimation (see README): only what Seven Curses calls.
package net.minecraft.world.item;

public enum ItemUseAnimation {
    NONE,
    DRINK
}
