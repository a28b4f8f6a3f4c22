// Stand-in for Minecraft's EntityType (see README): the types of the entities Seven Curses names.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.MinecartChest;
import net.minecraft.resources.ResourceLocation;

public class EntityType<T extends Entity> {
    public static final EntityType<Blaze> BLAZE = new EntityType<>("blaze");
    public static final EntityType<MinecartChest> CHEST_MINECART = new EntityType<>("chest_minecart");
    public static final EntityType<Cow> COW = new EntityType<>("cow");
    public static final EntityType<Creeper> CREEPER = new EntityType<>("creeper");
    public static final EntityType<Drowned> DROWNED = new EntityType<>("drowned");
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = new EntityType<>("experience_orb");
    public static final EntityType<Husk> HUSK = new EntityType<>("husk");
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("item");
    public static final EntityType<Pig> PIG = new EntityType<>("pig");
    public static final EntityType<Player> PLAYER = new EntityType<>("player");
    public static final EntityType<Silverfish> SILVERFISH = new EntityType<>("silverfish");
    public static final EntityType<Skeleton> SKELETON = new EntityType<>("skeleton");
    public static final EntityType<Slime> SLIME = new EntityType<>("slime");
    public static final EntityType<Spider> SPIDER = new EntityType<>("spider");
    public static final EntityType<Stray> STRAY = new EntityType<>("stray");
    public static final EntityType<Villager> VILLAGER = new EntityType<>("villager");
    public static final EntityType<Witch> WITCH = new EntityType<>("witch");
    public static final EntityType<Wolf> WOLF = new EntityType<>("wolf");
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>("zombie");
    public static final EntityType<ZombifiedPiglin> ZOMBIFIED_PIGLIN = new EntityType<>("zombified_piglin");

    private final ResourceLocation id;

    private EntityType(String name) {
        this.id = ResourceLocation.parse(name);
    }

    public ResourceLocation getId() {
        return id;
    }

    public String getDescriptionId() {
        return "entity." + id.getNamespace() + "." + id.getPath();
    }
}
