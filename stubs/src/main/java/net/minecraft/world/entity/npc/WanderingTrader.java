// Stand-in for Minecraft's WanderingTrader (see README): its trades.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

/**
 * Trades start empty; Minecraft generates them on first getOffers.
 */
public class WanderingTrader extends Mob {
    private final MerchantOffers offers = new MerchantOffers();

    public WanderingTrader(EntityType<? extends WanderingTrader> type, Level level) {
        super(type, level);
    }

    public MerchantOffers getOffers() {
        return offers;
    }
}
