// Stand-in for Minecraft's CreativeModeTabs (see README): only what Seven Curses calls.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> COMBAT = ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.parse("combat"));
}
