// Stand-in for Minecraft's EquipmentSlot (see README): only what Seven Curses calls.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND,
    OFFHAND,
    FEET,
    LEGS,
    CHEST,
    HEAD
}
