// Stand-in for Minecraft's EnchantmentInstance (see README): only what Seven Curses calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;

public record EnchantmentInstance(Holder<Enchantment> enchantment, int level) {
}
