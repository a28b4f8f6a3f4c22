// Stand-in for Minecraft's SoundSource (see README): only what Seven Curses calls.
package net.minecraft.sounds;

public enum SoundSource {
    HOSTILE,
    PLAYERS,
    BLOCKS
}
