// Stand-in for Minecraft's RegistryAccess (see README): the enchantment registry of a server.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

public class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    public RegistryAccess() {
        // Only the enchantment registry exists, holding just these eight entries, so lookupOrThrow
        // throws for any other key. The real server loads every enchantment and its tags from data
        // packs.
        Registry<Enchantment> enchantments = new Registry<>();
        Set<TagKey<Enchantment>> spawnEquipment = Set.of(EnchantmentTags.ON_MOB_SPAWN_EQUIPMENT);
        enchantments.register(Enchantments.FORTUNE, new Enchantment(3), Set.of());
        enchantments.register(Enchantments.LOOTING, new Enchantment(3), Set.of());
        enchantments.register(Enchantments.FIRE_ASPECT, new Enchantment(2), Set.of());
        enchantments.register(Enchantments.LUCK_OF_THE_SEA, new Enchantment(3), Set.of());
        enchantments.register(Enchantments.PROTECTION, new Enchantment(4), spawnEquipment);
        enchantments.register(Enchantments.SHARPNESS, new Enchantment(5), spawnEquipment);
        enchantments.register(Enchantments.UNBREAKING, new Enchantment(3), spawnEquipment);
        enchantments.register(Enchantments.BINDING_CURSE, new Enchantment(1),
                Set.of(EnchantmentTags.ON_MOB_SPAWN_EQUIPMENT, EnchantmentTags.CURSE));
        registries.put(Registries.ENCHANTMENT, enchantments);
    }

    @SuppressWarnings("unchecked")
    public <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        Registry<?> registry = registries.get(key);
        if (registry == null) {
            throw new IllegalStateException("Missing registry: " + key);
        }
        return (Registry<E>) registry;
    }
}
