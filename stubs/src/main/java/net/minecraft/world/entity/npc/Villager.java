// Stand-in for Minecraft's Villager (see README): its gossip and its trades.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.gossip.GossipContainer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

/**
 * Trades start empty; Minecraft fills them on first getOffers.
 */
public class Villager extends Mob {
    private final GossipContainer gossips = new GossipContainer();
    private final MerchantOffers offers = new MerchantOffers();

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    public GossipContainer getGossips() {
        return gossips;
    }

    public MerchantOffers getOffers() {
        return offers;
    }
}
