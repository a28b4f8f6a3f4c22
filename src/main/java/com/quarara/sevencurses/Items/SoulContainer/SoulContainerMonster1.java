/*
 * A plain item type that adds no behaviour to the base Item class.
 */
package com.quarara.sevencurses.Items.SoulContainer;

import net.minecraft.world.item.Item;

public class SoulContainerMonster1 extends Item {

    public SoulContainerMonster1(Properties properties) {
        super(properties);
    }

}
