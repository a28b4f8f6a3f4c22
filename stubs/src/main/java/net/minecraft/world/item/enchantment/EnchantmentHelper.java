// Stand-in for Minecraft's EnchantmentHelper (see README): only what Seven Curses calls.
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {

    public static ItemEnchantments getEnchantmentsForCrafting(ItemStack stack) {
        return stack.getEnchantments();
    }

    public static void setEnchantments(ItemStack stack, ItemEnchantments enchantments) {
        stack.setEnchantments(enchantments);
    }

    // Picks among the offered enchantments at random: one pick for the level, and one more each time it halves
    public static List<EnchantmentInstance> selectEnchantment(RandomSource random, ItemStack stack, int level, Stream<Holder<Enchantment>> possible) {
        List<Holder<Enchantment>> offered = new ArrayList<>(possible.toList());
        List<EnchantmentInstance> picked = new ArrayList<>();
        for (int power = level; power > 0 && !offered.isEmpty(); power /= 2) {
            Holder<Enchantment> enchantment = offered.remove(random.nextInt(offered.size()));
            picked.add(new EnchantmentInstance(enchantment, Math.min(enchantment.value().getMaxLevel(), 1 + power / 10)));
        }
        return picked;
    }
}
