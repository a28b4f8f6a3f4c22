// Stand-in for Minecraft's ItemLike (see README): only what Seven Curses calls.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {

    Item asItem();
}
