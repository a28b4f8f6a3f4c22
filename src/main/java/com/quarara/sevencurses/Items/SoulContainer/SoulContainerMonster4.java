/*
 * A plain item type that adds no behaviour to the base Item class.
 */
package com.quarara.sevencurses.Items.SoulContainer;

import net.minecraft.world.item.Item;

public class SoulContainerMonster4 extends Item {

    public SoulContainerMonster4(Properties properties) {
        super(properties);
    }

}
