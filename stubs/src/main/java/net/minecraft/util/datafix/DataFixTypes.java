// Stand-in for Minecraft's DataFixTypes (see README): only what Seven Curses calls.
package net.minecraft.util.datafix;

public enum DataFixTypes {
    LEVEL,
    PLAYER
}
