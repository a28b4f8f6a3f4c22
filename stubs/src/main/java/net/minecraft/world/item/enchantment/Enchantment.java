// Stand-in for Minecraft's Enchantment (see README): only its highest level.
package net.minecraft.world.item.enchantment;

public record Enchantment(int maxLevel) {

    public int getMaxLevel() {
        return maxLevel;
    }
}
