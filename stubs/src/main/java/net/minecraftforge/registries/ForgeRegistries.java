// Stand-in for Forge's ForgeRegistries (see README): only what Seven Curses calls.
package net.minecraftforge.registries;

import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>() {
    };
}
