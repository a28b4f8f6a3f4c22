// Stand-in for Forge's MinecraftForge (see README): only what Seven Curses calls.
package net.minecraftforge.common;

public class MinecraftForge {
    public static final EventBusMigrationHelper EVENT_BUS = new EventBusMigrationHelper();
}
