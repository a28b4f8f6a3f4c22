// Stand-in for Minecraft's Item (see README): only what Seven Curses calls.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

/**
 * Keeps id, stack size, durability and use cooldown from Properties; the use methods return fixed
 * defaults for subclasses to override.
 */
public class Item implements ItemLike {
    private final ResourceKey<Item> id;
    final int maxStackSize;
    final int maxDamage;
    private final float useCooldown;

    public Item(Properties properties) {
        this.id = Objects.requireNonNull(properties.id, "Item id not set");
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.useCooldown = properties.useCooldown;
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        return stack;
    }

    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 0;
    }

    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.NONE;
    }

    // Host side: the seconds of the item's use_cooldown component, 0 without one
    public float getUseCooldown() {
        return useCooldown;
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    @Override
    public Item asItem() {
        return this;
    }

    @Override
    public String toString() {
        return id.location().toString();
    }

    public static class Properties {
        private ResourceKey<Item> id;
        private int maxStackSize = 64;
        private int maxDamage;
        private float useCooldown;

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        // The use_cooldown component: the user's cooldown for the item starts when a use of it finishes
        public Properties useCooldown(float seconds) {
            this.useCooldown = seconds;
            return this;
        }

        /**
         * Ignored here; Minecraft switches the description id to its item-based key.
         */
        public Properties useItemDescriptionPrefix() {
            return this;
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }
    }
}
