// Stand-in for Minecraft's DataComponents (see README): only what Seven Curses calls.
package net.minecraft.core.component;

import net.minecraft.world.item.component.SeededContainerLoot;

public class DataComponents {
    public static final DataComponentType<SeededContainerLoot> CONTAINER_LOOT = DataComponentType.<SeededContainerLoot>builder().build();
}
