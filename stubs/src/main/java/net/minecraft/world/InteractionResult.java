// Stand-in for Minecraft's InteractionResult (see README): only what Seven Curses calls.
package net.minecraft.world;

public enum InteractionResult {
    CONSUME,
    PASS
}
