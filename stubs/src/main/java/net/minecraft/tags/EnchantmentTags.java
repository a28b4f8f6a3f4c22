// Stand-in for Minecraft's EnchantmentTags (see README): only what Seven Curses calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

public class EnchantmentTags {
    public static final TagKey<Enchantment> CURSE = TagKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("curse"));
    public static final TagKey<Enchantment> ON_MOB_SPAWN_EQUIPMENT = TagKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("on_mob_spawn_equipment"));
}
