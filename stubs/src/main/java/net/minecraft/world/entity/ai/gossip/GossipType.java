// Stand-in for Minecraft's GossipType (see README): each kind of gossip with its weight and its most.
package net.minecraft.world.entity.ai.gossip;

public enum GossipType {
    /**
     * Only this type here; Minecraft also has negative, minor and trading gossip.
     */
    MAJOR_POSITIVE(5, 20);

    public final int weight;
    public final int max;

    GossipType(int weight, int max) {
        this.weight = weight;
        this.max = max;
    }
}
