// Stand-in for Minecraft's SoundEvents (see README): only what Seven Curses calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent ARROW_HIT_PLAYER = sound("entity.arrow.hit_player");
    public static final SoundEvent FIRECHARGE_USE = sound("item.firecharge.use");
    public static final SoundEvent GLASS_BREAK = sound("block.glass.break");
    public static final SoundEvent PLAYER_BURP = sound("entity.player.burp");
    public static final SoundEvent VILLAGER_WORK_CARTOGRAPHER = sound("entity.villager.work_cartographer");

    /**
     * Unregistered, location only; Minecraft registers each, with an optional fixed range.
     */
    private static SoundEvent sound(String name) {
        return new SoundEvent(ResourceLocation.parse(name));
    }
}
