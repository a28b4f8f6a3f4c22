// Stand-in for Minecraft's SavedData (see README): only what Seven Curses calls.
package net.minecraft.world.level.saveddata;

public abstract class SavedData {

    // The host saves every saved data it holds, so it keeps no dirty mark
    public void setDirty() {
    }
}
