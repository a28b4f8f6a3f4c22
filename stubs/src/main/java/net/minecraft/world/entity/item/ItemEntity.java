// Stand-in for Minecraft's ItemEntity (see README): only what Seven Curses calls.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(EntityType.ITEM, level);
        setPos(x, y, z);
        this.item = item;
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack item, double deltaX, double deltaY, double deltaZ) {
        this(level, x, y, z, item);
    }

    public ItemStack getItem() {
        return item;
    }

    // The item flies and waits before it can be picked up: no effect here
    public void setDefaultPickUpDelay() {
    }

    public void setDeltaMovement(double x, double y, double z) {
    }
}
