/*
 * A plain item type that adds nothing to the base Item class.
 */
package com.quarara.sevencurses.Items.SoulContainer;

import net.minecraft.world.item.Item;

public class SoulContainerEmpty extends Item {

    public SoulContainerEmpty(Properties properties) {
        super(properties);
    }

}
