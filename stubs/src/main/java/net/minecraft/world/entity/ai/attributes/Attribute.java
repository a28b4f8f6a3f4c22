// Stand-in for Minecraft's Attribute (see README): an attribute and its base value.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String descriptionId, double defaultValue) {
}
