// Stand-in for Minecraft's Screen (see README): only the shift key's state.
package net.minecraft.client.gui.screens;

public class Screen {
    private static boolean shiftDown;

    public static boolean hasShiftDown() {
        return shiftDown;
    }

    // Host side: the player holds or releases shift
    public static void setShiftDown(boolean down) {
        shiftDown = down;
    }
}
