/*
 * Declares the broken soul container item, which adds nothing beyond the base item behavior.
 */
package com.quarara.sevencurses.Items.SoulContainer;

import net.minecraft.world.item.Item;

public class SoulContainerBroken extends Item {

    public SoulContainerBroken(Properties properties) {
        super(properties);
    }

}
