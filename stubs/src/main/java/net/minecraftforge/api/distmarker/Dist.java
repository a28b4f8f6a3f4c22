// Stand-in for Forge's Dist (see README): only what Seven Curses calls.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
