// Stand-in for Minecraft's Attributes (see README): only what Seven Curses calls, with a player's base values.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes {
    public static final Holder<Attribute> ARMOR = Holder.direct(new Attribute("attribute.name.armor", 0));
    public static final Holder<Attribute> ATTACK_DAMAGE = Holder.direct(new Attribute("attribute.name.attack_damage", 1));
    public static final Holder<Attribute> LUCK = Holder.direct(new Attribute("attribute.name.luck", 0));
    public static final Holder<Attribute> MAX_HEALTH = Holder.direct(new Attribute("attribute.name.max_health", 20));
}
