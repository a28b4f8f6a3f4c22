/*
 * A plain item type that adds no behaviour to the base Item class.
 */
package com.quarara.sevencurses.Items.SoulContainer;

import net.minecraft.world.item.Item;

public class SoulContainerMonster5 extends Item {

    public SoulContainerMonster5(Properties properties) {
        super(properties);
    }

}
