/*
 * A plain item type that adds no behaviour to the base Item class.
 */
package com.quarara.sevencurses.Items.SoulContainer;

import net.minecraft.world.item.Item;

public class SoulContainerMonster6 extends Item {

    public SoulContainerMonster6(Properties properties) {
        super(properties);
    }

}
