// Stand-in for Minecraft's InteractionHand (see README): only what Seven Curses calls.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
