// Stand-in for Minecraft's GossipContainer (see README): what a villager has heard of each player.
package net.minecraft.world.entity.ai.gossip;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class GossipContainer {
    private final Map<UUID, Map<GossipType, Integer>> gossips = new HashMap<>();

    public void add(UUID target, GossipType type, int value) {
        gossips.computeIfAbsent(target, uuid -> new EnumMap<>(GossipType.class))
                .merge(type, Math.min(value, type.max), (old, added) -> Math.min(old + added, type.max));
    }

    public void remove(UUID target, GossipType type) {
        Map<GossipType, Integer> values = gossips.get(target);
        if (values != null) {
            values.remove(type);
        }
    }

    // The weighted sum of the gossip of the accepted types
    public int getReputation(UUID target, Predicate<GossipType> types) {
        return gossips.getOrDefault(target, Map.of()).entrySet().stream()
                .filter(entry -> types.test(entry.getKey()))
                .mapToInt(entry -> entry.getValue() * entry.getKey().weight)
                .sum();
    }
}
