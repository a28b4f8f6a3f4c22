// Stand-in for Minecraft's SoundEvent (see README): sounds have no effect here.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation location) {
}
