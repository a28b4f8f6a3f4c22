// Stand-in for Minecraft's Player (see README): only what Seven Curses calls.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Main-hand reads and writes go to the inventory's selected slot; other slots go to LivingEntity.
 */
public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final FoodData foodData = new FoodData();
    private boolean sleeping;
    protected int sleepCounter;

    // Offline players get the UUID of their name, so the same name is the same player after a restart
    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public Component getName() {
        return Component.literal(name);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedItem() : super.getItemBySlot(slot);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) {
            inventory.setSelectedItem(stack);
        } else {
            super.setItemSlot(slot, stack);
        }
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    /**
     * Adds exhaustion for creative players too, where Minecraft skips invulnerable ones.
     */
    public void causeFoodExhaustion(float exhaustion) {
        foodData.addExhaustion(exhaustion);
    }

    public abstract void displayClientMessage(Component message, boolean overlay);

    public abstract boolean isCreative();

    public abstract boolean isSpectator();

    public boolean isSleeping() {
        return sleeping;
    }

    // Host side: the player lies down in a bed
    public void startSleeping() {
        sleeping = true;
        sleepCounter = 0;
    }

    public void stopSleeping() {
        sleeping = false;
        sleepCounter = 0;
    }

    /**
     * Nothing here advances sleepCounter, which Minecraft counts up each tick of sleep.
     */
    public int getSleepTimer() {
        return sleepCounter;
    }
}
