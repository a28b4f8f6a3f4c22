// Stand-in for Forge EventBus's BusGroup (see README): the mod's bus group, which its registers are given.
package net.minecraftforge.eventbus.api.bus;

public record BusGroup(String name) {
}
