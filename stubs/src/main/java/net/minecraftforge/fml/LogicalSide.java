// Stand-in for Forge's LogicalSide (see README): only what Seven Curses calls.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT,
    SERVER;

    public boolean isServer() {
        return this == SERVER;
    }
}
