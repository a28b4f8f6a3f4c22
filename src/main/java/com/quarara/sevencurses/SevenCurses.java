/*
 * Server-side curse system: it registers the mod's items, a creative tab and nine string data
 * components, then subscribes one instance to the game event bus. Its handlers react to spawns,
 * damage, ticks, effects, block breaks and placements, kills, container clicks, fishing, logins
 * and a /curse command. Nearly every handler reads the player's curse level through getCurseLevel,
 * which consults PlayerCurseDataStorage for server players and yields 0 otherwise, and scales its
 * effect by that level; levels 1 and 2 change behaviour, while 0 and -1 leave most of it vanilla.
 * Higher levels weaken the player and arm spawning monsters, but also multiply experience and add
 * loot through the shared helpers DropFromLootTableMap, DropItemRandom and DropItem.
 * ChunkDataStorage remembers placed blocks so that breaking them gives no bonus, and villager
 * persistent data remembers the level at which each player's reputation bonus was granted.
 */
package com.quarara.sevencurses;

import com.quarara.sevencurses.Items.CursedScroll;
import com.quarara.sevencurses.Items.ScrollOfDamnation;
import com.quarara.sevencurses.Items.SoulContainer.SoulContainerBroken;
import com.quarara.sevencurses.Items.SoulContainer.SoulContainerEmpty;
import com.quarara.sevencurses.Items.SoulContainer.SoulContainerMonster1;
import com.quarara.sevencurses.Items.SoulContainer.SoulContainerMonster2;
import com.quarara.sevencurses.Items.SoulContainer.SoulContainerMonster3;
import com.quarara.sevencurses.Items.SoulContainer.SoulContainerMonster4;
import com.quarara.sevencurses.Items.SoulContainer.SoulContainerMonster5;
import com.quarara.sevencurses.Items.SoulContainer.SoulContainerMonster6;
import com.quarara.sevencurses.Items.SoulContainer.SoulContainerMonster7;
import com.quarara.sevencurses.Items.SoulContainer.SoulContainerMonster8;
import com.quarara.sevencurses.Items.SoulContainer.SoulContainerMonster9;
import com.quarara.sevencurses.Items.SoulContainer.SoulContainerMonsterFull;
import com.quarara.sevencurses.Items.SoulContainer.SoulContainerUnCurseSoul;
import com.quarara.sevencurses.Items.SoulContainer.SoulContainerUnCurseSoulCracked;
import com.quarara.sevencurses.SavedData.ChunkDataStorage;
import com.quarara.sevencurses.SavedData.PlayerCurseDataStorage;
import com.quarara.sevencurses.SavedData.PlayerHeartlessDataStorage;
import com.quarara.sevencurses.SavedData.PlayerLogInDataStorage;
import com.quarara.sevencurses.TargetGoals.MonsterTargetNearestPlayerGoal;
import com.quarara.sevencurses.TargetGoals.NeutralTargetNearestPlayerGoal;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.GlowSquid;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.gossip.GossipType;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cod;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Dolphin;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.animal.Ocelot;
import net.minecraft.world.entity.animal.Panda;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.PolarBear;
import net.minecraft.world.entity.animal.Pufferfish;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Salmon;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.animal.TropicalFish;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.entity.animal.armadillo.Armadillo;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.animal.camel.Camel;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.entity.animal.frog.Tadpole;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.animal.horse.Donkey;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.animal.horse.Mule;
import net.minecraft.world.entity.animal.horse.SkeletonHorse;
import net.minecraft.world.entity.animal.horse.TraderLlama;
import net.minecraft.world.entity.animal.horse.ZombieHorse;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.animal.sniffer.Sniffer;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Bogged;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Endermite;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.Strider;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zoglin;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.monster.breeze.Breeze;
import net.minecraft.world.entity.monster.hoglin.Hoglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.MinecartChest;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(SevenCurses.MODID)
public class SevenCurses {

    // Define mod id in a common place for everything to reference
    public static final String MODID = "sevencurses";
    // Directly reference a slf4j logger
    private static final Logger LOGGER = LogUtils.getLogger();

    // Create a Deferred Register to hold Items which will all be registered under the "sevencurses" namespace
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    // Curses Scroll
    public static final RegistryObject<Item> CURSED_SCROLL = ITEMS.register("cursed_scroll", () -> new CursedScroll(new Item.Properties().stacksTo(1).useCooldown(3).durability(2).useItemDescriptionPrefix().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.parse("sevencurses:cursed_scroll")))));

    // Scroll of Damnation
    public static final RegistryObject<Item> SCROLL_OF_DAMNATION = ITEMS.register("scroll_of_damnation", () -> new ScrollOfDamnation(new Item.Properties().stacksTo(1).useCooldown(3).durability(2).useItemDescriptionPrefix().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.parse("sevencurses:scroll_of_damnation")))));

    // Soul Container
    public static final RegistryObject<Item> SOUL_CONTAINER_UNCURSE_SOUL = ITEMS.register("soul_container_uncurse_soul", () -> new SoulContainerUnCurseSoul(new Item.Properties().stacksTo(1).useCooldown(3).useItemDescriptionPrefix().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.parse("sevencurses:soul_container_uncurse_soul")))));

    // Soul Container Cracked
    public static final RegistryObject<Item> SOUL_CONTAINER_UNCURSE_SOUL_CRACKED = ITEMS.register("soul_container_uncurse_soul_cracked", () -> new SoulContainerUnCurseSoulCracked(new Item.Properties().stacksTo(1).useCooldown(3).useItemDescriptionPrefix().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.parse("sevencurses:soul_container_uncurse_soul_cracked")))));

    /**
     * Each registration repeats its own name inside setId as "sevencurses:<name>", so renaming an
     * item means changing both strings together. Every item here stacks to one. Only the two
     * scrolls carry a durability of 2, and only the scrolls, the uncurse pair and the full
     * container carry a use cooldown; the broken, empty and counted containers have none.
     */
    public static final RegistryObject<Item> SOUL_CONTAINER_BROKEN = ITEMS.register("soul_container_broken", () -> new SoulContainerBroken(new Item.Properties().stacksTo(1).useItemDescriptionPrefix().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.parse("sevencurses:soul_container_broken")))));

    // Soul Container Empty
    public static final RegistryObject<Item> SOUL_CONTAINER_EMPTY = ITEMS.register("soul_container_empty", () -> new SoulContainerEmpty(new Item.Properties().stacksTo(1).useItemDescriptionPrefix().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.parse("sevencurses:soul_container_empty")))));

    // Soul Container 1
    public static final RegistryObject<Item> SOUL_CONTAINER_MONSTER_1 = ITEMS.register("soul_container_monster_one", () -> new SoulContainerMonster1(new Item.Properties().stacksTo(1).useItemDescriptionPrefix().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.parse("sevencurses:soul_container_monster_one")))));

    // Soul Container 2
    public static final RegistryObject<Item> SOUL_CONTAINER_MONSTER_2 = ITEMS.register("soul_container_monster_two", () -> new SoulContainerMonster2(new Item.Properties().stacksTo(1).useItemDescriptionPrefix().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.parse("sevencurses:soul_container_monster_two")))));

    // Soul Container 3
    public static final RegistryObject<Item> SOUL_CONTAINER_MONSTER_3 = ITEMS.register("soul_container_monster_three", () -> new SoulContainerMonster3(new Item.Properties().stacksTo(1).useItemDescriptionPrefix().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.parse("sevencurses:soul_container_monster_three")))));

    // Soul Container 4
    public static final RegistryObject<Item> SOUL_CONTAINER_MONSTER_4 = ITEMS.register("soul_container_monster_four", () -> new SoulContainerMonster4(new Item.Properties().stacksTo(1).useItemDescriptionPrefix().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.parse("sevencurses:soul_container_monster_four")))));

    // Soul Container 5
    public static final RegistryObject<Item> SOUL_CONTAINER_MONSTER_5 = ITEMS.register("soul_container_monster_five", () -> new SoulContainerMonster5(new Item.Properties().stacksTo(1).useItemDescriptionPrefix().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.parse("sevencurses:soul_container_monster_five")))));

    // Soul Container 6
    public static final RegistryObject<Item> SOUL_CONTAINER_MONSTER_6 = ITEMS.register("soul_container_monster_six", () -> new SoulContainerMonster6(new Item.Properties().stacksTo(1).useItemDescriptionPrefix().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.parse("sevencurses:soul_container_monster_six")))));

    // Soul Container 7
    public static final RegistryObject<Item> SOUL_CONTAINER_MONSTER_7 = ITEMS.register("soul_container_monster_seven", () -> new SoulContainerMonster7(new Item.Properties().stacksTo(1).useItemDescriptionPrefix().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.parse("sevencurses:soul_container_monster_seven")))));

    // Soul Container 8
    public static final RegistryObject<Item> SOUL_CONTAINER_MONSTER_8 = ITEMS.register("soul_container_monster_eight", () -> new SoulContainerMonster8(new Item.Properties().stacksTo(1).useItemDescriptionPrefix().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.parse("sevencurses:soul_container_monster_eight")))));

    // Soul Container 9
    public static final RegistryObject<Item> SOUL_CONTAINER_MONSTER_9 = ITEMS.register("soul_container_monster_nine", () -> new SoulContainerMonster9(new Item.Properties().stacksTo(1).useItemDescriptionPrefix().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.parse("sevencurses:soul_container_monster_nine")))));

    // Full Soul Container
    public static final RegistryObject<Item> SOUL_CONTAINER_MONSTER_FULL = ITEMS.register("soul_container_monster_full", () -> new SoulContainerMonsterFull(new Item.Properties().stacksTo(1).useCooldown(3).useItemDescriptionPrefix().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.parse("sevencurses:soul_container_monster_full")))));

    // Create a Deferred Register to hold CreativeModeTabs which will all be registered under the "sevencurses" namespace
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    // Creates the "sevencurses:cursed_tab" creative tab for the mod's items, placed after the combat tab
    public static final RegistryObject<CreativeModeTab> CURSED_TAB = CREATIVE_MODE_TABS.register("cursed_tab", () -> CreativeModeTab.builder()
            .withTabsBefore(CreativeModeTabs.COMBAT)
            .title(Component.translatable("itemGroup.cursed_tab"))
            .icon(() -> SCROLL_OF_DAMNATION.get().getDefaultInstance())
            .displayItems((parameters, output) -> {
                // The tab lists the two scrolls first and then a subset of the containers. The
                // counted containers one to nine and the cracked uncurse container are not added
                // to the tab.
                output.accept(CURSED_SCROLL.get()); // Add the cursed scroll
                output.accept(SCROLL_OF_DAMNATION.get()); // Add the scroll of damnation

                // Insertion order here is the display order inside the tab.
                output.accept(SOUL_CONTAINER_UNCURSE_SOUL.get()); // Add the soul container that can uncurse a soul
                output.accept(SOUL_CONTAINER_BROKEN.get()); // Add the broken soul container
                output.accept(SOUL_CONTAINER_EMPTY.get()); // Add the empty soul container
                output.accept(SOUL_CONTAINER_MONSTER_FULL.get()); // Add the full soul container
            }).build());

    /**
     * Declared above the nine kill components further down because static fields initialise in
     * textual order. FIRST_KILL to NINTH_KILL call register on this field, and if it were declared
     * after them it would still be null at that point.
     */
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, MODID);

    /**
     * The loader calls this once. The static initialisers have already queued every item, tab and
     * component entry in the three registers, and handing each register to the mod bus group lets
     * the registry events create those entries.
     */
    public SevenCurses(FMLJavaModLoadingContext context)
    {
        // The mod bus group carries loading and registry events. It is separate from
        // MinecraftForge.EVENT_BUS, which carries the gameplay events that the handlers below
        // receive.
        BusGroup modEventBus = context.getModBusGroup();

        // Register the items, tabs and data component types
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        // Must be registered alongside ITEMS, because the counted containers store their monster
        // names in these component types.
        DATA_COMPONENT_TYPES.register(modEventBus);

        // Register ourselves for server and other game events we are interested in.
        MinecraftForge.EVENT_BUS.register(this);
    }

    // Updates player attributes when they respawn or change dimension
    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        // Attribute modifiers are applied only on the server. givePlayerAttributes repeats the
        // same guard for its other callers.
        if (event.getEntity().level().isClientSide()) {return;}
        // event.getEntity() is the new player entity that replaces the old one, so the curse and
        // heartless modifiers are rebuilt on it from the stored data.
        givePlayerAttributes(event.getEntity());
    }

    /**
     * Fixed modifier ids. givePlayerAttributes removes the modifier under each id before it adds a
     * fresh one, so repeated calls never stack modifiers, and a changed curse level replaces the
     * old effect instead of adding to it.
     */
    public static final ResourceLocation ARMOR_ATTRIBUTE_CURSE_ID = ResourceLocation.parse("sevencurses:armor_curse");
    public static final ResourceLocation ATTACK_DAMAGE_ATTRIBUTE_CURSE_ID = ResourceLocation.parse("sevencurses:damage_curse");
    public static final ResourceLocation LUCK_ATTRIBUTE_BLESSING_ID = ResourceLocation.parse("sevencurses:luck_blessing");
    public static final ResourceLocation HEALTH_ATTRIBUTE_UNCURSE_ID = ResourceLocation.parse("sevencurses:health_uncurse");
    /**
     * Rebuilds four attribute modifiers from stored state: armour, attack damage and luck from
     * getCurseLevel, and maximum health from the heartless flag. Each block follows the same
     * remove-then-add pattern, so the method can run after every clone and every /curse change
     * without piling up modifiers. Levels 0 and -1 match neither branch, so the modifier is
     * removed and nothing is added in its place.
     */
    public static void givePlayerAttributes(Player player)
    {
        // Without this guard a client call could only strip modifiers, because getCurseLevel
        // returns 0 for anything that is not a ServerPlayer.
        if (player.level().isClientSide()) {return;}

        // Updates the armor attribute based on the current curse level
        AttributeInstance attribute = player.getAttributes().getInstance(Attributes.ARMOR);
        // getInstance returns null when the player's attribute map lacks the attribute, so each
        // block checks before it touches it.
        if (attribute != null) {
            // Removing by id does nothing when no such modifier is present, so the first call on a
            // fresh player also passes.
            attribute.removeModifier(ARMOR_ATTRIBUTE_CURSE_ID);

            int curseLevel = getCurseLevel(player);
            if (curseLevel == 2) {
                // ADD_MULTIPLIED_TOTAL scales the final value by (1 + amount). For example, 20
                // armour points become 20 × 0.5 = 10 at level 2, and 20 × 0.75 = 15 at level 1. A
                // permanent modifier is written to the player's save data with the attribute.
                AttributeModifier modifier = new AttributeModifier(ARMOR_ATTRIBUTE_CURSE_ID, -0.5, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
                attribute.addPermanentModifier(modifier);
            } else if (curseLevel == 1) {
                AttributeModifier modifier = new AttributeModifier(ARMOR_ATTRIBUTE_CURSE_ID, -0.25, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
                attribute.addPermanentModifier(modifier);
            }
        }

        // Attack damage takes the same -25% or -50% total multiplier as armour, and it applies
        // after every additive bonus. A total of 8 that includes a sword's bonus becomes 4 at
        // level 2 and 6 at level 1.
        attribute = player.getAttributes().getInstance(Attributes.ATTACK_DAMAGE);
        if (attribute != null) {
            attribute.removeModifier(ATTACK_DAMAGE_ATTRIBUTE_CURSE_ID);

            int curseLevel = getCurseLevel(player);
            if (curseLevel == 2) {
                AttributeModifier modifier = new AttributeModifier(ATTACK_DAMAGE_ATTRIBUTE_CURSE_ID, -0.5, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
                attribute.addPermanentModifier(modifier);
            } else if (curseLevel == 1) {
                AttributeModifier modifier = new AttributeModifier(ATTACK_DAMAGE_ATTRIBUTE_CURSE_ID, -0.25, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
                attribute.addPermanentModifier(modifier);
            }
        }

        // Luck is raised rather than lowered. ADD_VALUE adds a flat 5 at level 1 or 10 at level 2
        // to the base value.
        attribute = player.getAttributes().getInstance(Attributes.LUCK);
        if (attribute != null) {
            attribute.removeModifier(LUCK_ATTRIBUTE_BLESSING_ID);

            int curseLevel = getCurseLevel(player);
            if (curseLevel == 2) {
                AttributeModifier modifier = new AttributeModifier(LUCK_ATTRIBUTE_BLESSING_ID, 10, AttributeModifier.Operation.ADD_VALUE);
                attribute.addPermanentModifier(modifier);
            } else if (curseLevel == 1) {
                AttributeModifier modifier = new AttributeModifier(LUCK_ATTRIBUTE_BLESSING_ID, 5, AttributeModifier.Operation.ADD_VALUE);
                attribute.addPermanentModifier(modifier);
            }
        }

        // Maximum health does not depend on the curse level. It follows the separate heartless
        // flag that PlayerHeartlessDataStorage keeps.
        attribute = player.getAttributes().getInstance(Attributes.MAX_HEALTH);
        if (attribute != null) {
            attribute.removeModifier(HEALTH_ATTRIBUTE_UNCURSE_ID);

            // requireNonNull throws if getServer returns null, rather than passing null into the
            // storage lookup.
            boolean isHeartless = PlayerHeartlessDataStorage.get(Objects.requireNonNull(player.getServer())).getPlayerHeartless(player);
            if (isHeartless) {
                // A flat -2 on maximum health removes one heart, so 20 becomes 18.
                AttributeModifier modifier = new AttributeModifier(HEALTH_ATTRIBUTE_UNCURSE_ID, -2, AttributeModifier.Operation.ADD_VALUE);
                attribute.addPermanentModifier(modifier);
            }
        }
    }

    // Mobs get an extra goal for targeting players
    @SubscribeEvent
    public void onEntityJoinLevel(EntityJoinLevelEvent event)
    {
        // Spawns are handled only on the server. A client level raises the same event for the
        // entities it receives.
        if (event.getLevel().isClientSide) {return;}

        Entity entity = event.getEntity();
        // Target goals are added on every join, including loads from disk, because goal lists are
        // not saved with the entity. That is why this part runs before the loadedFromDisk return
        // below.
        if (entity instanceof Mob mob) {
            // A Monster that is also a NeutralMob falls through to the neutral goal in the else
            // branch. Mobs that are neither, such as passive animals, get no extra goal.
            if ((entity instanceof Monster && !(entity instanceof NeutralMob))) {
                // Priority 1 places the goal near the front of the target selector's order, where
                // lower numbers are tried first.
                mob.targetSelector.addGoal(1, new MonsterTargetNearestPlayerGoal(mob));
            } else if ((entity instanceof NeutralMob)) {
                mob.targetSelector.addGoal(1, new NeutralTargetNearestPlayerGoal(mob));
            }
        }

        // Curse level also alters natural mob spawns
        if (event.loadedFromDisk())
        {
            // A mob reloaded from a saved chunk already went through the equipment rolls when it
            // first joined, so only fresh joins reach them.
            return;
        }

        // Only Monster instances are equipped. The nearest player with curse level 1 or more
        // anywhere in the level sets the strength, however far away that player is.
        if (entity instanceof Monster monster)
        {
            // A null result means no cursed player is in this level, and the spawn then keeps its
            // vanilla gear.
            Player closestPlayer = getClosestCursedPlayer(event.getLevel(), entity.position(), 1);

            if (null == closestPlayer)
            {
                return;
            }

            // /curse caps stored levels at 2, and getClosestCursedPlayer filters out levels below
            // 1, so the value here is 1 or 2. That makes powerChance 50 or 100.
            int curseLevel = getCurseLevel(closestPlayer);
            int powerChance = 50 * curseLevel;
            RandomSource random = event.getLevel().getRandom();
            // nextInt(100) yields 0 to 99, so the monster is powered up with a probability of
            // powerChance percent: half of all spawns at level 1, and every spawn at level 2.
            if (random.nextInt(100) < powerChance)
            {
                // gearUpChance drives every roll of the tier ladder and the enchant roll: 25% per
                // roll at level 1 and 50% at level 2.
                int gearUpChance = 25 * curseLevel;
                // enchantLevel is the exclusive upper bound of the enchanting power drawn below,
                // which gives a power of 1 to 24 at level 1 and 1 to 49 at level 2.
                int enchantLevel = 25 * curseLevel;

                // Only empty slots are filled, so any item already in a slot is kept. The same
                // check guards each of the five slots.
                if (monster.getItemBySlot(EquipmentSlot.HEAD).is(Items.AIR))
                {
                    // The drop chance is set even when the slot ends up empty: 1% at level 1 and
                    // 2% at level 2.
                    monster.setDropChance(EquipmentSlot.HEAD, 0.01f * curseLevel);
                    // Starting from AIR means a failed first roll leaves the slot empty, and
                    // setItemSlot below still runs with that empty stack.
                    ItemStack newHelmet = new ItemStack(Items.AIR);
                    // Each tier needs one more consecutive successful roll. At level 2 (50% per
                    // roll) the chance of reaching at least leather, chainmail, iron, diamond or
                    // netherite is 50%, 25%, 12.5%, 6.25% and 3.125%. At level 1 (25% per roll) it
                    // is 25%, 6.25%, about 1.6%, about 0.4% and about 0.1%.
                    if (random.nextInt(100) < gearUpChance)
                    {
                        newHelmet = new ItemStack(Items.LEATHER_HELMET);
                        if (random.nextInt(100) < gearUpChance)
                        {
                            newHelmet = new ItemStack(Items.CHAINMAIL_HELMET);
                            if (random.nextInt(100) < gearUpChance)
                            {
                                newHelmet = new ItemStack(Items.IRON_HELMET);
                                if (random.nextInt(100) < gearUpChance)
                                {
                                    newHelmet = new ItemStack(Items.DIAMOND_HELMET);
                                    if (random.nextInt(100) < gearUpChance)
                                    {
                                        newHelmet = new ItemStack(Items.NETHERITE_HELMET);
                                    }
                                }
                            }
                        }

                        // The enchant roll sits inside the first tier's block, so an empty slot is
                        // never enchanted. It is one more gearUpChance roll and does not depend on
                        // the tier reached.
                        if (random.nextInt(100) < gearUpChance)
                        {
                            // Candidates come from the enchantment registry's
                            // ON_MOB_SPAWN_EQUIPMENT tag. If the tag is missing, the stream is
                            // empty and selectEnchantment has nothing to choose from.
                            Stream<Holder<Enchantment>> itemEnchants = entity.level().registryAccess()
                                    .lookupOrThrow(Registries.ENCHANTMENT)
                                    .get(EnchantmentTags.ON_MOB_SPAWN_EQUIPMENT)
                                    .map(HolderSet::stream).orElse(Stream.empty());

                            // The power is drawn once per item with nextInt(1, enchantLevel), for
                            // example 30 for a diamond helmet at level 2. selectEnchantment then
                            // picks enchantments that fit that item at that power.
                            List<EnchantmentInstance> enchants = EnchantmentHelper.selectEnchantment(random, newHelmet, random.nextInt(1, enchantLevel), itemEnchants);
                            // The builder starts from whatever enchantments the fresh stack
                            // already carries. upgrade keeps the higher level when an enchantment
                            // is already present.
                            ItemEnchantments.Mutable builder = new ItemEnchantments.Mutable(EnchantmentHelper.getEnchantmentsForCrafting(newHelmet));
                            // Enchantments in the CURSE tag are filtered out, so this roll never
                            // puts a curse enchantment on a monster's gear.
                            enchants.stream()
                                    .filter(d -> !d.enchantment().is(EnchantmentTags.CURSE))
                                    .forEach(i -> builder.upgrade(i.enchantment(), i.level()));
                            // setEnchantments writes the finished set back onto the stack before
                            // the stack is equipped.
                            EnchantmentHelper.setEnchantments(newHelmet, builder.toImmutable());
                        }
                    }
                    // Equipping comes after enchanting, so the monster receives the final stack.
                    monster.setItemSlot(EquipmentSlot.HEAD, newHelmet);
                }

                // The chest, legs, feet and main-hand blocks repeat the helmet logic with their
                // own tier ladders. A change to the chances, the drop chance or the enchant
                // handling has to be made in all five blocks.
                if (monster.getItemBySlot(EquipmentSlot.CHEST).is(Items.AIR))
                {
                    monster.setDropChance(EquipmentSlot.CHEST, 0.01f * curseLevel);
                    ItemStack newChest = new ItemStack(Items.AIR);
                    if (random.nextInt(100) < gearUpChance)
                    {
                        newChest = new ItemStack(Items.LEATHER_CHESTPLATE);
                        if (random.nextInt(100) < gearUpChance)
                        {
                            newChest = new ItemStack(Items.CHAINMAIL_CHESTPLATE);
                            if (random.nextInt(100) < gearUpChance)
                            {
                                newChest = new ItemStack(Items.IRON_CHESTPLATE);
                                if (random.nextInt(100) < gearUpChance)
                                {
                                    newChest = new ItemStack(Items.DIAMOND_CHESTPLATE);
                                    if (random.nextInt(100) < gearUpChance)
                                    {
                                        newChest = new ItemStack(Items.NETHERITE_CHESTPLATE);
                                    }
                                }
                            }
                        }

                        if (random.nextInt(100) < gearUpChance)
                        {
                            Stream<Holder<Enchantment>> itemEnchants = entity.level().registryAccess()
                                    .lookupOrThrow(Registries.ENCHANTMENT)
                                    .get(EnchantmentTags.ON_MOB_SPAWN_EQUIPMENT)
                                    .map(HolderSet::stream).orElse(Stream.empty());

                            List<EnchantmentInstance> enchants = EnchantmentHelper.selectEnchantment(random, newChest, random.nextInt(1, enchantLevel), itemEnchants);
                            ItemEnchantments.Mutable builder = new ItemEnchantments.Mutable(EnchantmentHelper.getEnchantmentsForCrafting(newChest));
                            enchants.stream()
                                    .filter(d -> !d.enchantment().is(EnchantmentTags.CURSE))
                                    .forEach(i -> builder.upgrade(i.enchantment(), i.level()));
                            EnchantmentHelper.setEnchantments(newChest, builder.toImmutable());
                        }
                    }
                    monster.setItemSlot(EquipmentSlot.CHEST, newChest);
                }

                // Leggings follow the same five-step ladder, from leather to netherite.
                if (monster.getItemBySlot(EquipmentSlot.LEGS).is(Items.AIR))
                {
                    monster.setDropChance(EquipmentSlot.LEGS, 0.01f * curseLevel);
                    ItemStack newLegs = new ItemStack(Items.AIR);
                    if (random.nextInt(100) < gearUpChance)
                    {
                        newLegs = new ItemStack(Items.LEATHER_LEGGINGS);
                        if (random.nextInt(100) < gearUpChance)
                        {
                            newLegs = new ItemStack(Items.CHAINMAIL_LEGGINGS);
                            if (random.nextInt(100) < gearUpChance)
                            {
                                newLegs = new ItemStack(Items.IRON_LEGGINGS);
                                if (random.nextInt(100) < gearUpChance)
                                {
                                    newLegs = new ItemStack(Items.DIAMOND_LEGGINGS);
                                    if (random.nextInt(100) < gearUpChance)
                                    {
                                        newLegs = new ItemStack(Items.NETHERITE_LEGGINGS);
                                    }
                                }
                            }
                        }

                        if (random.nextInt(100) < gearUpChance)
                        {
                            Stream<Holder<Enchantment>> itemEnchants = entity.level().registryAccess()
                                    .lookupOrThrow(Registries.ENCHANTMENT)
                                    .get(EnchantmentTags.ON_MOB_SPAWN_EQUIPMENT)
                                    .map(HolderSet::stream).orElse(Stream.empty());

                            List<EnchantmentInstance> enchants = EnchantmentHelper.selectEnchantment(random, newLegs, random.nextInt(1, enchantLevel), itemEnchants);
                            ItemEnchantments.Mutable builder = new ItemEnchantments.Mutable(EnchantmentHelper.getEnchantmentsForCrafting(newLegs));
                            enchants.stream()
                                    .filter(d -> !d.enchantment().is(EnchantmentTags.CURSE))
                                    .forEach(i -> builder.upgrade(i.enchantment(), i.level()));
                            EnchantmentHelper.setEnchantments(newLegs, builder.toImmutable());
                        }
                    }
                    monster.setItemSlot(EquipmentSlot.LEGS, newLegs);
                }

                // Boots follow the same ladder. This is the last armour slot before the main hand.
                if (monster.getItemBySlot(EquipmentSlot.FEET).is(Items.AIR))
                {
                    monster.setDropChance(EquipmentSlot.FEET, 0.01f * curseLevel);
                    ItemStack newFeet = new ItemStack(Items.AIR);
                    if (random.nextInt(100) < gearUpChance)
                    {
                        newFeet = new ItemStack(Items.LEATHER_BOOTS);
                        if (random.nextInt(100) < gearUpChance)
                        {
                            newFeet = new ItemStack(Items.CHAINMAIL_BOOTS);
                            if (random.nextInt(100) < gearUpChance)
                            {
                                newFeet = new ItemStack(Items.IRON_BOOTS);
                                if (random.nextInt(100) < gearUpChance)
                                {
                                    newFeet = new ItemStack(Items.DIAMOND_BOOTS);
                                    if (random.nextInt(100) < gearUpChance)
                                    {
                                        newFeet = new ItemStack(Items.NETHERITE_BOOTS);
                                    }
                                }
                            }
                        }

                        if (random.nextInt(100) < gearUpChance)
                        {
                            Stream<Holder<Enchantment>> itemEnchants = entity.level().registryAccess()
                                    .lookupOrThrow(Registries.ENCHANTMENT)
                                    .get(EnchantmentTags.ON_MOB_SPAWN_EQUIPMENT)
                                    .map(HolderSet::stream).orElse(Stream.empty());

                            List<EnchantmentInstance> enchants = EnchantmentHelper.selectEnchantment(random, newFeet, random.nextInt(1, enchantLevel), itemEnchants);
                            ItemEnchantments.Mutable builder = new ItemEnchantments.Mutable(EnchantmentHelper.getEnchantmentsForCrafting(newFeet));
                            enchants.stream()
                                    .filter(d -> !d.enchantment().is(EnchantmentTags.CURSE))
                                    .forEach(i -> builder.upgrade(i.enchantment(), i.level()));
                            EnchantmentHelper.setEnchantments(newFeet, builder.toImmutable());
                        }
                    }
                    monster.setItemSlot(EquipmentSlot.FEET, newFeet);
                }

                // The main hand uses a sword ladder from wooden to netherite, with the same rolls
                // and drop chance as the armour slots.
                if (monster.getItemBySlot(EquipmentSlot.MAINHAND).is(Items.AIR))
                {
                    monster.setDropChance(EquipmentSlot.MAINHAND, 0.01f * curseLevel);
                    // The sword starts as AIR, just like the armour pieces, so a monster that
                    // fails the first roll keeps an empty main hand.
                    ItemStack newSword = new ItemStack(Items.AIR);
                    if (random.nextInt(100) < gearUpChance)
                    {
                        newSword = new ItemStack(Items.WOODEN_SWORD);
                        if (random.nextInt(100) < gearUpChance)
                        {
                            newSword = new ItemStack(Items.STONE_SWORD);
                            if (random.nextInt(100) < gearUpChance)
                            {
                                newSword = new ItemStack(Items.IRON_SWORD);
                                if (random.nextInt(100) < gearUpChance)
                                {
                                    newSword = new ItemStack(Items.DIAMOND_SWORD);
                                    if (random.nextInt(100) < gearUpChance)
                                    {
                                        newSword = new ItemStack(Items.NETHERITE_SWORD);
                                    }
                                }
                            }
                        }

                        if (random.nextInt(100) < gearUpChance)
                        {
                            Stream<Holder<Enchantment>> itemEnchants = entity.level().registryAccess()
                                    .lookupOrThrow(Registries.ENCHANTMENT)
                                    .get(EnchantmentTags.ON_MOB_SPAWN_EQUIPMENT)
                                    .map(HolderSet::stream).orElse(Stream.empty());

                            List<EnchantmentInstance> enchants = EnchantmentHelper.selectEnchantment(random, newSword, random.nextInt(1, enchantLevel), itemEnchants);
                            ItemEnchantments.Mutable builder = new ItemEnchantments.Mutable(EnchantmentHelper.getEnchantmentsForCrafting(newSword));
                            enchants.stream()
                                    .filter(d -> !d.enchantment().is(EnchantmentTags.CURSE))
                                    .forEach(i -> builder.upgrade(i.enchantment(), i.level()));
                            EnchantmentHelper.setEnchantments(newSword, builder.toImmutable());
                        }
                    }
                    monster.setItemSlot(EquipmentSlot.MAINHAND, newSword);
                }
            }
        }
    }

    /**
     * Straight-line distance in three dimensions. For example, (0,0,0) to (3,4,0) gives sqrt(9 +
     * 16) = 5.
     */
    public static double distanceBetween(Vec3 start, Vec3 end)
    {
        double dx = end.x - start.x;
        double dy = end.y - start.y;
        double dz = end.z - start.z;

        return Math.sqrt(dx*dx + dy*dy + dz*dz);
    }

    /**
     * Scans the level's players in a single pass and returns the nearest one whose curse level is
     * at least minCurseLevel, or null when none qualifies. The first qualifying player sets the
     * baseline, and later players replace it only when they are strictly closer, so a tie keeps
     * the earlier player.
     */
    public static Player getClosestCursedPlayer(Level level, Vec3 pos, int minCurseLevel)
    {
        Player closestPlayer = null;
        // The starting value of 0 is never compared, because the null check below lets the first
        // match set the real distance.
        double closestDistance = 0;

        for (Player player : level.players())
        {
            int playerCurse = getCurseLevel(player);
            if (playerCurse >= minCurseLevel)
            {
                if (null == closestPlayer)
                {
                    closestPlayer = player;
                    closestDistance = distanceBetween(pos, player.position());
                    continue;
                }

                double thisDistance = distanceBetween(pos, player.position());
                // Strict less-than means a player at exactly the same distance does not replace
                // the current pick.
                if (thisDistance < closestDistance)
                {
                    closestPlayer = player;
                    closestDistance = thisDistance;
                }
            }
        }

        return closestPlayer;
    }

    @SubscribeEvent
    public void onPlayerHurt(LivingDamageEvent event)
    {
        // Cursed players take more damage
        if (event.getEntity() instanceof Player player)
        {
            // Scales the incoming damage by curse level: ×1.5 at level 1 and ×2 at level 2, so 4
            // damage becomes 6 or 8. Levels 0 and -1 leave the amount unchanged, and getCurseLevel
            // gives 0 for any player that is not a server player.
            int curseLevel = getCurseLevel(player);
            if (curseLevel == 1) {
                // The new amount replaces the value the event carries, so any later listener sees
                // the scaled figure.
                event.setAmount(event.getAmount() * 1.5f);
            } else if (curseLevel == 2) {
                event.setAmount(event.getAmount() * 2.0f);
            }
        }
    }

    // Certain potion effects act differently on cursed players
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent.Post event)
    {
        // The player tick event fires on both sides, and only the server applies these effects.
        // The Post phase runs after the player's own tick for that game tick.
        if (event.side.isServer()) {
            int curseLevel = getCurseLevel(event.player);
            if (curseLevel >= 1) {
                // Poison deals extra damage below one heart of health, or always at curse level two
                Collection<MobEffectInstance> effects = new ArrayList<>(event.player.getActiveEffects()); // A copy: a totem may change them
                // Each effect's remaining duration drops by one per tick, so duration % 20 == 0
                // matches about once per second while the effect lasts. The if/else chain lets
                // each effect match at most one branch.
                for (MobEffectInstance effect : effects) {
                    Holder<MobEffect> effectType = effect.getEffect();
                    // Hunger adds 2 exhaustion per second at level 1 and 4 at level 2, on top of
                    // the effect's own exhaustion.
                    if (effectType == MobEffects.HUNGER && effect.getDuration() % 20 == 0) {
                        event.player.causeFoodExhaustion(2.0f * curseLevel);
                    } else if (effectType == MobEffects.POISON && effect.getDuration() % 20 == 0 && (event.player.getHealth() < 2.0f || curseLevel == 2)) {
                        // Deals 1 magic damage once per second under the condition above.
                        // hurtServer needs a ServerLevel, and this branch runs only on the server
                        // side, where the player's level is one.
                        event.player.hurtServer((ServerLevel) event.player.level(), event.player.damageSources().magic(), 1.0f);
                    } else if (effectType == MobEffects.NAUSEA && effect.getDuration() % (80 / curseLevel) == 0) { // 80 = 4 seconds
                        // Nausea fires every 80 / curseLevel ticks: every 80 at level 1 and every
                        // 40 at level 2, each time adding 4 exhaustion. curseLevel is at least 1
                        // here, so the divisor is never zero.
                        event.player.causeFoodExhaustion(4.0f);
                        // Passing null as the player plays the burp for everyone nearby, including
                        // this player.
                        event.player.level().playSound(null, event.player.getX(), event.player.getY(), event.player.getZ(), SoundEvents.PLAYER_BURP, SoundSource.PLAYERS);
                    }
                }

                // At level 2 the remaining fire is reset to 20 ticks on every tick while the
                // player burns, so the fire does not run out by itself and only ends when
                // something puts it out.
                if (event.player.isOnFire() && curseLevel == 2) {
                    event.player.setRemainingFireTicks(20);
                }

                // At level 1, sleeping costs 10 exhaustion each time the sleep timer reaches a
                // multiple of 20. Level 2 never reaches this branch, because the first condition
                // already requires level 1.
                if (event.player.isSleeping() && curseLevel == 1 && event.player.getSleepTimer() % 20 == 0) {
                    event.player.causeFoodExhaustion(10.0f);
                    event.player.level().playSound(null, event.player.getX(), event.player.getY(), event.player.getZ(), SoundEvents.PLAYER_BURP, SoundSource.PLAYERS);
                } else if (event.player.isSleeping() && curseLevel == 2) {
                    // At level 2 the player is woken on the first tick of every sleep, so this
                    // player never stays in bed, and the two messages appear each time.
                    event.player.stopSleeping();
                    event.player.displayClientMessage(Component.literal(ChatFormatting.LIGHT_PURPLE + "A powerful force shoves you out of the bed."), false);
                    event.player.displayClientMessage(Component.literal(ChatFormatting.DARK_PURPLE + "No rest for the wicked, after all."), false);
                }
            }
        }
    }

    // Certain potion effects act differently on cursed players
    @SubscribeEvent
    public void onEffectStart(MobEffectEvent.Added event) {
        // Effects are adjusted only on the server.
        if (event.getEntity().level().isClientSide) {
            return;
        }

        // Only players are affected, and levels 0 and -1 pass through without change.
        if (event.getEntity() instanceof Player player) {
            int curseLevel = getCurseLevel(player);
            Holder<MobEffect> effect = event.getEffectInstance().getEffect();
            MobEffectInstance instance = event.getEffectInstance();

            if (curseLevel >= 1) {
                // These three effects get stronger, while Wither and Weakness get side effects.
                // Any other effect is left alone.
                if (effect == MobEffects.SLOWNESS || effect == MobEffects.MINING_FATIGUE || effect == MobEffects.LEVITATION) {
                    // update raises the instance being added to a rebuilt copy whose amplifier is
                    // increased by the curse level. Slowness I (amplifier 0) becomes amplifier 2,
                    // shown as Slowness III, at level 2. Duration, ambient, visibility and icon
                    // are copied from the original.
                    event.getEffectInstance().update(new MobEffectInstance(effect, instance.getDuration(), instance.getAmplifier() + curseLevel, instance.isAmbient(), instance.isVisible(), instance.showIcon()));
                } else if (effect == MobEffects.WITHER) {
                    player.addEffect(new MobEffectInstance(MobEffects.POISON, instance.getDuration(), curseLevel - 1, instance.isAmbient(), instance.isVisible(), instance.showIcon()));
                } else if (effect == MobEffects.WEAKNESS) {
                    // Weakness instead lowers armour, through a transient modifier that is not
                    // written to save data.
                    AttributeInstance attribute = player.getAttribute(Attributes.ARMOR);
                    if (attribute != null) {
                        // Any earlier penalty is removed first, because adding a modifier under an
                        // id that is already applied throws. A renewed Weakness therefore replaces
                        // the penalty rather than stacking it. removeWeaknessArmorPenalty uses the
                        // same id.
                        AttributeModifier oldModifier = attribute.getModifier(ResourceLocation.parse("sevencurses:weakness_armor_penalty"));
                        if (oldModifier != null) {
                            attribute.removeModifier(oldModifier);
                        }
                        // -0.25 × curseLevel as a total multiplier: 20 armour becomes 15 at level
                        // 1 and 10 at level 2. Total multipliers compound, so at level 2 the curse
                        // modifier and this penalty together leave 20 × 0.5 × 0.5 = 5.
                        AttributeModifier modifier = new AttributeModifier(ResourceLocation.parse("sevencurses:weakness_armor_penalty"), -0.25 * curseLevel, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
                        attribute.addTransientModifier(modifier);
                    }
                }
            }
        }
    }

    // Removes the weakness armor penalty when the effect ends
    @SubscribeEvent
    public void onEffectEnd(MobEffectEvent.Remove event) {
        // Covers effects taken off before they run out. This event supplies the MobEffect
        // directly.
        removeWeaknessArmorPenalty(event.getEntity(), event.getEffect());
    }

    // The same when the effect runs out
    @SubscribeEvent
    public void onEffectExpired(MobEffectEvent.Expired event) {
        // The Expired event supplies an instance whose holder is unwrapped with get(), so both
        // removal paths compare the same MobEffect value.
        removeWeaknessArmorPenalty(event.getEntity(), event.getEffectInstance().getEffect().get());
    }

    /**
     * Shared by both removal events. It acts only for Weakness on a player on the server, and does
     * nothing when no penalty is present, so a Weakness gained while the player was uncursed ends
     * without any change.
     */
    private static void removeWeaknessArmorPenalty(LivingEntity entity, MobEffect effect) {
        if (effect == MobEffects.WEAKNESS.get() && entity instanceof Player player) {
            if (!entity.level().isClientSide) {
                AttributeInstance attribute = player.getAttribute(Attributes.ARMOR);
                if (attribute != null) {
                    // The modifier is looked up by id before removal, so a missing modifier is
                    // simply skipped.
                    AttributeModifier oldModifier = attribute.getModifier(ResourceLocation.parse("sevencurses:weakness_armor_penalty"));
                    if (oldModifier != null) {
                        attribute.removeModifier(oldModifier);
                    }
                }
            }
        }
    }

    /**
     * Each value is a percent chance per roll. DropFromLootTableMap draws nextFloat() × 100 and
     * drops one item when the draw is at or below the value, so COAL at 0.5 drops in about 1 of
     * 200 rolls. Map.of accepts at most ten pairs, rejects duplicate keys when the class loads,
     * and iterates in no fixed order, which only changes which draw goes to which entry.
     */
    private static final Map<Item, Float> commonMiningLoot = Map.of(
            Items.AMETHYST_SHARD, 0.1f,
            Items.COAL, 0.5f,
            Items.LAPIS_LAZULI, 0.1f,
            Items.EMERALD, 0.1f,
            Items.GOLD_NUGGET, 0.25f,
            Items.IRON_NUGGET, 0.25f,
            Items.RAW_COPPER, 0.1f,
            Items.RAW_GOLD, 0.05f,
            Items.RAW_IRON, 0.05f,
            Items.REDSTONE, 0.1f
    );
    /**
     * Rare tables are rolled only at curse level 2, in the same pass as the common table. DIAMOND
     * at 0.01 is a 1-in-10,000 chance per pass.
     */
    private static final Map<Item, Float> rareMiningLoot = Map.of(
            Items.CHARCOAL, 0.5f,
            Items.RAW_COPPER_BLOCK, 0.01f,
            Items.RAW_IRON_BLOCK, 0.01f,
            Items.RAW_GOLD_BLOCK, 0.01f,
            Items.COAL_BLOCK, 0.025f,
            Items.AMETHYST_BLOCK, 0.02f,
            Items.LAPIS_BLOCK, 0.05f,
            Items.EMERALD_BLOCK, 0.025f,
            Items.DIAMOND, 0.01f,
            Items.REDSTONE_BLOCK, 0.01f
    );

    /**
     * Ore tables apply to the overworld ores in oreLootBlocks, and their values are higher than
     * the stone tables. COAL at 2.0 drops in about 1 of 50 rolls.
     */
    private static final Map<Item, Float> commonOreLoot = Map.of(
            Items.AMETHYST_SHARD, 0.5f,
            Items.COAL, 2.0f,
            Items.LAPIS_LAZULI, 0.5f,
            Items.EMERALD, 0.5f,
            Items.GOLD_INGOT, 0.5f,
            Items.IRON_INGOT, 0.5f,
            Items.RAW_COPPER, 0.25f,
            Items.RAW_GOLD, 0.25f,
            Items.RAW_IRON, 0.25f,
            Items.DIAMOND, 0.1f
    );

    /**
     * Values above 1 are still percentages, so CHARCOAL at 2.0 is a 2% chance per pass, not two
     * items.
     */
    private static final Map<Item, Float> rareOreLoot = Map.of(
            Items.CHARCOAL, 2.0f,
            Items.QUARTZ, 0.5f,
            Items.COPPER_BLOCK, 0.05f,
            Items.IRON_BLOCK, 0.05f,
            Items.GOLD_BLOCK, 0.05f,
            Items.COAL_BLOCK, 0.25f,
            Items.AMETHYST_BLOCK, 0.1f,
            Items.LAPIS_BLOCK, 0.25f,
            Items.EMERALD_BLOCK, 0.25f,
            Items.DIAMOND_BLOCK, 0.01f
    );

    /**
     * Used for the blocks in netherMiningLootBlocks. ANCIENT_DEBRIS at 0.01 is a 1-in-10,000
     * chance per pass.
     */
    private static final Map<Item, Float> commonNetherMiningLoot = Map.of(
            Items.COAL, 0.1f,
            Items.GOLD_NUGGET, 0.5f,
            Items.RAW_GOLD, 0.05f,
            Items.QUARTZ, 0.5f,
            Items.ANCIENT_DEBRIS, 0.01f
    );

    /**
     * The level-2 companion for nether stone. GOLD_BLOCK at 0.005 is the lowest value in any of
     * these tables, 1 in 20,000 per pass.
     */
    private static final Map<Item, Float> rareNetherMiningLoot = Map.of(
            Items.COAL_BLOCK, 0.01f,
            Items.GOLD_INGOT, 0.05f,
            Items.GOLD_BLOCK, 0.005f,
            Items.LAPIS_LAZULI, 0.1f,
            Items.REDSTONE, 0.1f,
            Items.NETHERITE_SCRAP, 0.01f
    );

    /**
     * Nether ore entries are 1% each, except ANCIENT_DEBRIS at 0.1%.
     */
    private static final Map<Item, Float> commonNetherOreLoot = Map.of(
            Items.GOLD_INGOT, 1.0f,
            Items.QUARTZ, 1.0f,
            Items.REDSTONE, 1.0f,
            Items.LAPIS_LAZULI, 1.0f,
            Items.ANCIENT_DEBRIS, 0.1f
    );

    /**
     * NETHERITE_INGOT at 0.01 gives a 1-in-10,000 chance per pass, and only at level 2.
     */
    private static final Map<Item, Float> rareNetherOreLoot = Map.of(
            Items.GOLD_BLOCK, 0.1f,
            Items.REDSTONE_BLOCK, 0.1f,
            Items.LAPIS_BLOCK, 0.1f,
            Items.NETHERITE_SCRAP, 0.1f,
            Items.NETHERITE_INGOT, 0.01f
    );

    /**
     * End tables are used only for END_STONE, which onBlockBreak compares directly rather than
     * through a set.
     */
    private static final Map<Item, Float> commonEndMiningLoot = Map.of(
            Items.CHORUS_FRUIT, 1.0f,
            Items.POPPED_CHORUS_FRUIT, 0.5f,
            Items.ENDER_PEARL, 1.0f,
            Items.SHULKER_SHELL, 0.1f,
            Items.GUNPOWDER, 0.5f
    );

    /**
     * The rare End table at level 2. Like the other rare tables, it is rolled in the same passes
     * as its common partner.
     */
    private static final Map<Item, Float> rareEndMiningLoot = Map.of(
            Items.ENDER_EYE, 0.5f,
            Items.DRAGON_BREATH, 0.05f,
            Items.END_CRYSTAL, 0.05f,
            Items.OBSIDIAN, 0.1f,
            Items.CRYING_OBSIDIAN, 0.05f
    );

    /**
     * Dirt tables cover dirtLootBlocks. WHEAT_SEEDS at 1.0 is the most likely entry, at 1% per
     * pass.
     */
    private static final Map<Item, Float> commonDirtDiggingLoot = Map.of(
            Items.BONE_MEAL, 0.1f,
            Items.CHARCOAL, 0.05f,
            Items.IRON_NUGGET, 0.05f,
            Items.STRING, 0.1f,
            Items.FEATHER, 0.1f,
            Items.FLINT, 0.1f,
            Items.RABBIT_HIDE, 0.1f,
            Items.SPIDER_EYE, 0.1f,
            Items.WHEAT_SEEDS, 1.0f,
            Items.BEETROOT_SEEDS, 0.5f
    );

    /**
     * Seeds for melons and pumpkins reach 0.5% per pass here, but only at level 2.
     */
    private static final Map<Item, Float> rareDirtDiggingLoot = Map.of(
            Items.BONE, 0.05f,
            Items.LEATHER, 0.05f,
            Items.RABBIT_FOOT, 0.01f,
            Items.COAL, 0.05f,
            Items.GOLD_NUGGET, 0.05f,
            Items.FERMENTED_SPIDER_EYE, 0.05f,
            Items.IRON_INGOT, 0.01f,
            Items.TRIAL_KEY, 0.01f,
            Items.MELON_SEEDS, 0.5f,
            Items.PUMPKIN_SEEDS, 0.5f
    );

    /**
     * Mud has no set of its own; onBlockBreak matches MUD directly.
     */
    private static final Map<Item, Float> commonMudDiggingLoot = Map.of(
            Items.SLIME_BALL, 1.0f,
            Items.CLAY_BALL, 1.0f,
            Items.TRIAL_KEY, 0.01f,
            Items.SUGAR, 1.0f,
            Items.GUNPOWDER, 0.5f,
            Items.REDSTONE, 0.5f
    );

    /**
     * The three froglights are separate entries, so each gets its own 0.05% draw per pass.
     */
    private static final Map<Item, Float> rareMudDiggingLoot = Map.of(
            Items.SLIME_BLOCK, 0.1f,
            Items.CLAY, 1.0f,
            Items.OCHRE_FROGLIGHT, 0.05f,
            Items.VERDANT_FROGLIGHT, 0.05f,
            Items.PEARLESCENT_FROGLIGHT, 0.05f,
            Items.OMINOUS_TRIAL_KEY, 0.01f
    );

    /**
     * Moss tables use values above 1; BONE_MEAL at 5.0 is a 5% chance. The rare table repeats the
     * first four entries, so at level 2 those items get two draws per pass.
     */
    private static final Map<Item, Float> commonMossLoot = Map.of(
            Items.BONE_MEAL, 5.0f,
            Items.BONE, 1.0f,
            Items.BONE_BLOCK, 0.1f,
            Items.GLOW_BERRIES, 2.5f,
            Items.TORCHFLOWER_SEEDS, 0.1f,
            Items.PITCHER_POD, 0.1f
    );

    /**
     * Matches the common moss entries except for SNIFFER_EGG, which replaces the seed entries.
     */
    private static final Map<Item, Float> rareMossLoot = Map.of(
            Items.BONE_MEAL, 5.0f,
            Items.BONE, 1.0f,
            Items.BONE_BLOCK, 0.1f,
            Items.GLOW_BERRIES, 2.5f,
            Items.SNIFFER_EGG, 0.1f
    );

    /**
     * Mushrooms at 10.0 give a 10% chance each per pass, the highest values among the block
     * tables.
     */
    private static final Map<Item, Float> commonMyceliumLoot = Map.of(
            Items.BONE_MEAL, 1.0f,
            Items.CHARCOAL, 0.5f,
            Items.IRON_NUGGET, 0.5f,
            Items.STRING, 0.25f,
            Items.FEATHER, 0.25f,
            Items.FLINT, 0.5f,
            Items.RABBIT_HIDE, 0.1f,
            Items.SPIDER_EYE, 0.5f,
            Items.RED_MUSHROOM, 10.0f,
            Items.BROWN_MUSHROOM, 10.0f
    );

    /**
     * Mushroom blocks at 1.0 give a 1% chance each per pass at level 2.
     */
    private static final Map<Item, Float> rareMyceliumLoot = Map.of(
            Items.BONE, 0.5f,
            Items.LEATHER, 0.5f,
            Items.RABBIT_FOOT, 0.05f,
            Items.COAL, 0.5f,
            Items.GOLD_NUGGET, 0.1f,
            Items.FERMENTED_SPIDER_EYE, 0.1f,
            Items.IRON_INGOT, 0.1f,
            Items.TRIAL_KEY, 0.01f,
            Items.RED_MUSHROOM_BLOCK, 1.0f,
            Items.BROWN_MUSHROOM_BLOCK, 1.0f
    );

    /**
     * The sand tables hold nine pairs each, one below the Map.of limit.
     */
    private static final Map<Item, Float> commonSandLoot = Map.of(
            Items.BONE_MEAL, 1.0f,
            Items.BONE, 0.5f,
            Items.ARMADILLO_SCUTE, 0.1f,
            Items.RABBIT_HIDE, 0.5f,
            Items.SPIDER_EYE, 0.5f,
            Items.STRING, 0.5f,
            Items.CACTUS, 0.5f,
            Items.ROTTEN_FLESH, 0.5f,
            Items.TRIAL_KEY, 0.01f
    );

    /**
     * GOLDEN_APPLE at 0.1 is a 1-in-1,000 chance per pass at level 2.
     */
    private static final Map<Item, Float> rareSandLoot = Map.of(
            Items.LEATHER, 0.1f,
            Items.FERMENTED_SPIDER_EYE, 0.1f,
            Items.BONE_BLOCK, 0.1f,
            Items.RABBIT_FOOT, 0.1f,
            Items.GOLD_NUGGET, 0.5f,
            Items.GOLDEN_APPLE, 0.1f,
            Items.IRON_NUGGET, 0.25f,
            Items.FEATHER, 0.5f,
            Items.OMINOUS_TRIAL_KEY, 0.01f
    );

    /**
     * Gravel is matched by direct comparison, like mud and end stone.
     */
    private static final Map<Item, Float> commonGravelLoot = Map.of(
            Items.CHARCOAL, 1.0f,
            Items.GOLD_NUGGET, 0.5f,
            Items.IRON_NUGGET, 0.5f,
            Items.RAW_COPPER, 0.1f,
            Items.LAPIS_LAZULI, 0.25f,
            Items.REDSTONE, 0.25f,
            Items.BONE_MEAL, 1.0f,
            Items.CLAY_BALL, 1.0f,
            Items.TRIAL_KEY, 0.01f
    );

    /**
     * DIAMOND at 0.025 gives a 1-in-4,000 chance per pass at level 2.
     */
    private static final Map<Item, Float> rareGravelLoot = Map.of(
            Items.COAL, 1.0f,
            Items.RAW_GOLD, 0.1f,
            Items.RAW_IRON, 0.1f,
            Items.DIAMOND, 0.025f,
            Items.EMERALD, 0.05f,
            Items.QUARTZ, 0.05f,
            Items.AMETHYST_SHARD, 0.25f,
            Items.GUNPOWDER, 0.5f,
            Items.OMINOUS_TRIAL_KEY, 0.01f
    );

    /**
     * The snow tables apply to both SNOW_BLOCK and POWDER_SNOW.
     */
    private static final Map<Item, Float> commonSnowLoot = Map.of(
            Items.BONE_MEAL, 0.5f,
            Items.PUMPKIN_SEEDS, 0.1f,
            Items.LEATHER, 0.1f,
            Items.ICE, 0.1f
    );

    /**
     * BLUE_ICE at 0.01 gives a 1-in-10,000 chance per pass.
     */
    private static final Map<Item, Float> rareSnowLoot = Map.of(
            Items.BONE, 0.1f,
            Items.WHEAT, 0.1f,
            Items.PACKED_ICE, 0.05f,
            Items.BLUE_ICE, 0.01f
    );

    /**
     * The soul tables cover SOUL_SAND and SOUL_SOIL through netherSandLootBlocks.
     */
    private static final Map<Item, Float> commonSoulSandLoot = Map.of(
            Items.BONE_MEAL, 2.0f,
            Items.BONE, 0.5f,
            Items.QUARTZ, 0.5f,
            Items.GOLD_NUGGET, 0.5f,
            Items.COAL, 0.5f,
            Items.GLOWSTONE_DUST, 0.5f,
            Items.BLAZE_POWDER, 0.1f
    );

    /**
     * Eight pairs; the smithing template at 0.01 gives a 1-in-10,000 chance per pass at level 2.
     */
    private static final Map<Item, Float> rareSoulSandLoot = Map.of(
            Items.BONE_BLOCK, 0.25f,
            Items.GOLD_INGOT, 0.1f,
            Items.GHAST_TEAR, 0.05f,
            Items.NETHER_WART, 0.1f,
            Items.WITHER_SKELETON_SKULL, 0.01f,
            Items.BLAZE_ROD, 0.05f,
            Items.MAGMA_CREAM, 0.1f,
            Items.NETHERITE_UPGRADE_SMITHING_TEMPLATE, 0.01f
    );

    /**
     * Sculk is matched directly in onBlockBreak.
     */
    private static final Map<Item, Float> commonSculkLoot = Map.of(
            Items.BONE_MEAL, 0.1f,
            Items.STRING, 0.1f,
            Items.SNOWBALL, 0.5f,
            Items.EXPERIENCE_BOTTLE, 0.5f
    );

    /**
     * The rarest sculk entries, at 0.01, give a 1-in-10,000 chance per pass.
     */
    private static final Map<Item, Float> rareSculkLoot = Map.of(
            Items.ECHO_SHARD, 0.01f,
            Items.SCULK_CATALYST, 0.01f,
            Items.SCULK_SENSOR, 0.05f,
            Items.DISC_FRAGMENT_5, 0.05f
    );

    /**
     * These sets decide which table pair a broken block uses. Every block in them must also appear
     * in blocksWithDrops, which gates both the table roll and placement tracking; a block missing
     * there never reaches its table.
     */
    private static final Set<Block> miningLootBlocks = Set.of(
            Blocks.CALCITE,
            Blocks.DRIPSTONE_BLOCK,
            Blocks.TUFF,
            Blocks.ANDESITE,
            Blocks.DIORITE,
            Blocks.GRANITE,
            Blocks.DEEPSLATE,
            Blocks.STONE
    );

    /**
     * The nether surface blocks that share the nether mining tables.
     */
    private static final Set<Block> netherMiningLootBlocks = Set.of(
            Blocks.WARPED_NYLIUM,
            Blocks.CRIMSON_NYLIUM,
            Blocks.NETHERRACK,
            Blocks.BLACKSTONE,
            Blocks.BASALT,
            Blocks.MAGMA_BLOCK
    );

    /**
     * Grass and podzol count as dirt for loot.
     */
    private static final Set<Block> dirtLootBlocks = Set.of(
            Blocks.DIRT,
            Blocks.GRASS_BLOCK,
            Blocks.PODZOL
    );

    /**
     * Both sand colours share one table pair.
     */
    private static final Set<Block> sandLootBlocks = Set.of(
            Blocks.SAND,
            Blocks.RED_SAND
    );

    /**
     * Soul sand and soul soil share one table pair.
     */
    private static final Set<Block> netherSandLootBlocks = Set.of(
            Blocks.SOUL_SAND,
            Blocks.SOUL_SOIL
    );

    /**
     * Ores use their own tables. Each deepslate variant is a distinct Block, so it is listed
     * separately.
     */
    private static final Set<Block> oreLootBlocks = Set.of(
            Blocks.COAL_ORE,
            Blocks.DEEPSLATE_COAL_ORE,
            Blocks.IRON_ORE,
            Blocks.DEEPSLATE_IRON_ORE,
            Blocks.COPPER_ORE,
            Blocks.DEEPSLATE_COPPER_ORE,
            Blocks.GOLD_ORE,
            Blocks.DEEPSLATE_GOLD_ORE,
            Blocks.REDSTONE_ORE,
            Blocks.DEEPSLATE_REDSTONE_ORE,
            Blocks.EMERALD_ORE,
            Blocks.DEEPSLATE_EMERALD_ORE,
            Blocks.LAPIS_ORE,
            Blocks.DEEPSLATE_LAPIS_ORE,
            Blocks.DIAMOND_ORE,
            Blocks.DEEPSLATE_DIAMOND_ORE
    );

    /**
     * Ancient debris is treated as a nether ore here.
     */
    private static final Set<Block> netherOreLootBlocks = Set.of(
            Blocks.NETHER_GOLD_ORE,
            Blocks.NETHER_QUARTZ_ORE,
            Blocks.ANCIENT_DEBRIS
    );

    /**
     * Bonus handling for a cursed player's block break, in this order: the placed-block check, the
     * experience multiplier, a chance to roll the block's loot table again, a 1-in-10,000 uncurse
     * container, and then the table pair chosen by block type. Creative players and players at
     * level 0 or -1 get vanilla behaviour.
     */
    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event)
    {
        // Block events also reach client levels, so the client side is skipped.
        if (!event.getLevel().isClientSide())
        {
            // The curse level belongs to the breaking player; getCurseLevel yields 0 for anyone
            // who is not a server player.
            int curseLevel = getCurseLevel(event.getPlayer());
            if (curseLevel >= 1) {
                if (!event.getPlayer().isCreative()) {

                    // ChunkDataStorage.get takes a Level while the event exposes a LevelAccessor,
                    // so the cast is needed.
                    ChunkDataStorage data = ChunkDataStorage.get((Level) event.getLevel());
                    // The set holds the positions in this chunk that placeBlockEvent recorded.
                    Set<BlockPos> blockPositions = data.getDataForChunk(new ChunkPos(event.getPos()));
                    // remove returns true only for a recorded position. Such a break keeps vanilla
                    // drops and experience but skips every bonus after this point.
                    if (blockPositions.remove(event.getPos())) { // A placed block is forgotten once it is broken
                        // The trimmed set is written back so the storage keeps the removal. A
                        // block placed again at the same spot is recorded anew.
                        data.setDataForChunk(new ChunkPos(event.getPos()), blockPositions);
                        return;
                    }

                    // Increased exp drop
                    int expMultiplier = curseLevel == 1 ? 2 : 5;
                    // The block's vanilla experience is multiplied, so 2 becomes 4 at level 1 and
                    // 10 at level 2. Blocks that drop no experience still drop none.
                    event.setExpToDrop(event.getExpToDrop() * expMultiplier);

                    // An extra loot drop
                    if (event.getLevel().getRandom().nextInt(100) < curseLevel * 10) {
                        // With a 10% chance at level 1 or 20% at level 2, the block's loot table
                        // is rolled once more with the held item as the tool. Enchantments such as
                        // Fortune and Silk Touch therefore apply to this extra roll.
                        ItemStack heldItem = event.getPlayer().getMainHandItem();
                        BlockState state = event.getState();
                        BlockPos pos = event.getPos();
                        Level level = (Level) event.getLevel();

                        // The BLOCK parameter set needs the origin, tool and block state.
                        // THIS_ENTITY lets loot conditions see the player.
                        LootParams lootParams = (new LootParams.Builder((ServerLevel) level)).withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(pos)).withParameter(LootContextParams.TOOL, heldItem).withParameter(LootContextParams.BLOCK_STATE, state).withParameter(LootContextParams.THIS_ENTITY, event.getPlayer()).create(LootContextParamSets.BLOCK);

                        // Blocks without a loot table skip the extra roll.
                        if (state.getBlock().getLootTable().isPresent()) {
                            ResourceKey<LootTable> location = state.getBlock().getLootTable().get();
                            // The table comes from the server's reloadable registries, so it
                            // follows data-pack reloads.
                            LootTable table = Objects.requireNonNull(event.getLevel().getServer()).reloadableRegistries().getLootTable(location);
                            List<ItemStack> drops = table.getRandomItems(lootParams, level.getRandom());
                            boolean droppedResource = false;
                            for (ItemStack drop : drops) {
                                // Drops equal to the block's own item are skipped. With Silk Touch
                                // an ore yields only its own block, so the reroll adds nothing,
                                // while without Silk Touch the ore's resource drops again.
                                if (!drop.is(state.getBlock().asItem())) { // Skip the block's own item so it isn't duplicated
                                    Block.popResource(level, pos, drop);
                                    droppedResource = true;
                                }
                            }
                            // Particles and the sound play only when at least one item actually
                            // dropped.
                            if (droppedResource) {
                                ((ServerLevel) level).sendParticles(ParticleTypes.HAPPY_VILLAGER, Vec3.atCenterOf(pos).x, Vec3.atCenterOf(pos).y, Vec3.atCenterOf(pos).z, 10, 0.5, 0.5, 0.5, 0);
                                level.playSound(null, Vec3.atCenterOf(pos).x, Vec3.atCenterOf(pos).y, Vec3.atCenterOf(pos).z, SoundEvents.ARROW_HIT_PLAYER, SoundSource.BLOCKS);
                            }
                        }
                    }

                    // A special choose-a-resource mining event
                    Block blockBroken = event.getState().getBlock();
                    // Blocks outside blocksWithDrops stop here, after the experience and reroll
                    // steps.
                    if (!blocksWithDrops.contains(blockBroken)) {return;}

                    RandomSource randomSource = event.getLevel().getRandom();
                    Level level = (Level) event.getLevel();
                    Vec3 pos = event.getPos().getCenter();
                    // The Fortune level of the main-hand item, or 0 when it has none.
                    // DropFromLootTableMap makes fortuneLevel + 1 passes, so Fortune III rolls the
                    // tables four times.
                    int fortuneLevel = event.getPlayer().getMainHandItem()
                            .getEnchantments().getLevel(
                                    Enchantments.FORTUNE
                                            .getOrThrow(level));
                    // nextInt(10000) < 1 gives a 1-in-10,000 chance per qualifying break, at
                    // either curse level.
                    if (randomSource.nextInt(10000) < 1) {
                        DropItem(level, pos, SOUL_CONTAINER_UNCURSE_SOUL.get());
                    }
                    // Exactly one branch runs. Sets are tested for groups of blocks and equality
                    // for single blocks, and every block in blocksWithDrops matches one of the
                    // branches.
                    if (miningLootBlocks.contains(blockBroken)) {
                        DropFromLootTableMap(level, pos, randomSource, curseLevel,
                                commonMiningLoot, rareMiningLoot, fortuneLevel);
                    } else if (netherMiningLootBlocks.contains(blockBroken)) {
                        DropFromLootTableMap(level, pos, randomSource, curseLevel,
                                commonNetherMiningLoot, rareNetherMiningLoot, fortuneLevel);
                    } else if (blockBroken.equals(Blocks.END_STONE)) {
                        DropFromLootTableMap(level, pos, randomSource, curseLevel,
                                commonEndMiningLoot, rareEndMiningLoot, fortuneLevel);
                    } else if (dirtLootBlocks.contains(blockBroken)) {
                        DropFromLootTableMap(level, pos, randomSource, curseLevel,
                                commonDirtDiggingLoot, rareDirtDiggingLoot, fortuneLevel);
                    } else if (blockBroken.equals(Blocks.MUD)) {
                        DropFromLootTableMap(level, pos, randomSource, curseLevel,
                                commonMudDiggingLoot, rareMudDiggingLoot, fortuneLevel);
                    } else if (blockBroken.equals(Blocks.MOSS_BLOCK)) {
                        DropFromLootTableMap(level, pos, randomSource, curseLevel, commonMossLoot, rareMossLoot, fortuneLevel);
                    } else if (blockBroken.equals(Blocks.MYCELIUM)) {
                        DropFromLootTableMap(level, pos, randomSource, curseLevel, commonMyceliumLoot, rareMyceliumLoot, fortuneLevel);
                    } else if (sandLootBlocks.contains(blockBroken)) {
                        DropFromLootTableMap(level, pos, randomSource, curseLevel, commonSandLoot, rareSandLoot, fortuneLevel);
                    } else if (netherSandLootBlocks.contains(blockBroken)) {
                        DropFromLootTableMap(level, pos, randomSource, curseLevel, commonSoulSandLoot, rareSoulSandLoot, fortuneLevel);
                    } else if (blockBroken.equals(Blocks.SCULK)) {
                        DropFromLootTableMap(level, pos, randomSource, curseLevel, commonSculkLoot, rareSculkLoot, fortuneLevel);
                    } else if (oreLootBlocks.contains(blockBroken)) {
                        DropFromLootTableMap(level, pos, randomSource, curseLevel, commonOreLoot, rareOreLoot, fortuneLevel);
                    } else if (netherOreLootBlocks.contains(blockBroken)) {
                        DropFromLootTableMap(level, pos, randomSource, curseLevel, commonNetherOreLoot, rareNetherOreLoot, fortuneLevel);
                    } else if (blockBroken.equals(Blocks.GRAVEL)) {
                        DropFromLootTableMap(level, pos, randomSource, curseLevel, commonGravelLoot, rareGravelLoot, fortuneLevel);
                    } else if (blockBroken.equals(Blocks.SNOW_BLOCK) || blockBroken.equals(Blocks.POWDER_SNOW)) {
                        DropFromLootTableMap(level, pos, randomSource, curseLevel, commonSnowLoot, rareSnowLoot, fortuneLevel);
                    }
                }
            }
        }
    }

    /**
     * Rolls a common and a rare table fortuneLevel + 1 times. Each entry gets its own draw per
     * pass, so one pass can drop several items, and each successful draw drops exactly one item.
     * Example: breaking stone with Fortune II at level 2 makes three passes over both mining
     * tables, and COAL at 0.5 has 1 - 0.995³ ≈ 1.5% chance of dropping at least once.
     */
    public static void DropFromLootTableMap(Level level, Vec3 pos, RandomSource randomSource, int playerCurseLevel, Map<Item, Float> commonTable, Map<Item, Float> rareTable, int fortuneLevel)
    {
        // Drop the common loot table
        for (int i = 0; i < fortuneLevel + 1; i++)
        {
            // Each pass walks the whole common table, so its entries are independent of one
            // another.
            for (Map.Entry<Item, Float> entry : commonTable.entrySet()) {
                // nextFloat lies in [0, 1), so the draw lies in [0, 100), and any value of 100 or
                // more would always drop.
                float randomChance = randomSource.nextFloat() * 100.0f;
                if (randomChance <= entry.getValue()) {
                    DropItem(level, pos, entry.getKey());
                }
            }

            // Level 1 never reaches the rare table.
            if (playerCurseLevel >= 2) {
                // Drop the rare loot table as well
                for (Map.Entry<Item, Float> entry : rareTable.entrySet()) {
                    float randomChance = randomSource.nextFloat() * 100.0f;
                    if (randomChance <= entry.getValue()) {
                        DropItem(level, pos, entry.getKey());
                    }
                }
            }
        }
    }

    /**
     * Nine string components hold the description ids of the monster types a counted container has
     * caught: FIRST_KILL holds the first type, and so on. persistent saves them with the stack,
     * and networkSynchronized sends them to clients.
     */
    public static final RegistryObject<DataComponentType<String>> FIRST_KILL = DATA_COMPONENT_TYPES.register("soul_container_first", () -> DataComponentType.<String>builder().persistent(Codec.STRING).networkSynchronized(ByteBufCodecs.STRING_UTF8).build());
    public static final RegistryObject<DataComponentType<String>> SECOND_KILL = DATA_COMPONENT_TYPES.register("soul_container_second", () -> DataComponentType.<String>builder().persistent(Codec.STRING).networkSynchronized(ByteBufCodecs.STRING_UTF8).build());
    public static final RegistryObject<DataComponentType<String>> THIRD_KILL = DATA_COMPONENT_TYPES.register("soul_container_third", () -> DataComponentType.<String>builder().persistent(Codec.STRING).networkSynchronized(ByteBufCodecs.STRING_UTF8).build());
    public static final RegistryObject<DataComponentType<String>> FOURTH_KILL = DATA_COMPONENT_TYPES.register("soul_container_fourth", () -> DataComponentType.<String>builder().persistent(Codec.STRING).networkSynchronized(ByteBufCodecs.STRING_UTF8).build());
    public static final RegistryObject<DataComponentType<String>> FIFTH_KILL = DATA_COMPONENT_TYPES.register("soul_container_fifth", () -> DataComponentType.<String>builder().persistent(Codec.STRING).networkSynchronized(ByteBufCodecs.STRING_UTF8).build());
    public static final RegistryObject<DataComponentType<String>> SIXTH_KILL = DATA_COMPONENT_TYPES.register("soul_container_sixth", () -> DataComponentType.<String>builder().persistent(Codec.STRING).networkSynchronized(ByteBufCodecs.STRING_UTF8).build());
    public static final RegistryObject<DataComponentType<String>> SEVENTH_KILL = DATA_COMPONENT_TYPES.register("soul_container_seventh", () -> DataComponentType.<String>builder().persistent(Codec.STRING).networkSynchronized(ByteBufCodecs.STRING_UTF8).build());
    public static final RegistryObject<DataComponentType<String>> EIGHTH_KILL = DATA_COMPONENT_TYPES.register("soul_container_eighth", () -> DataComponentType.<String>builder().persistent(Codec.STRING).networkSynchronized(ByteBufCodecs.STRING_UTF8).build());
    public static final RegistryObject<DataComponentType<String>> NINTH_KILL = DATA_COMPONENT_TYPES.register("soul_container_ninth", () -> DataComponentType.<String>builder().persistent(Codec.STRING).networkSynchronized(ByteBufCodecs.STRING_UTF8).build());

    /**
     * Returns defaultValue when the component is absent or holds exactly defaultValue. Otherwise
     * the stored key is resolved with Component.translatable, so a stored entity description id
     * becomes that entity's display name.
     */
    public static String getOrDefaultTranslatable(ItemStack stack, DataComponentType<? extends String> component, String defaultValue)
    {
        String key = stack.getOrDefault(component, defaultValue);
        // Comparing against the default lets a caller pass a sentinel such as "error" and get it
        // back untranslated.
        if (key.equals(defaultValue))
        {
            return defaultValue;
        }
        // getString flattens the translated component into plain text.
        return Component.translatable(key).getString();
    }

    /**
     * Handles kills of a non-player entity by a player. Monster kills first advance a soul
     * container held in the off hand. Then cursed killers get a chance at an uncurse container,
     * extra experience, an extra loot-table roll and a species bonus table.
     */
    @SubscribeEvent
    public void onEntityDeath(LivingDeathEvent event)
    {
        // Deaths are handled only on the server.
        if (event.getEntity().level().isClientSide) {
            return;
        }

        // getSource().getEntity() is the responsible entity, so a kill with the player's arrow
        // counts as the player's kill.
        if (event.getSource().getEntity() instanceof Player player) {
            // Killing another player gives neither container progress nor curse bonuses.
            if (!(event.getEntity() instanceof Player)) {

                // Only Monster kills advance a container. Animals and other mobs still reach the
                // curse bonuses below.
                if (event.getEntity() instanceof Monster monster) {
                    // Only the off hand is checked; a container held in the main hand does not
                    // count.
                    ItemStack offHandStack = player.getOffhandItem();
                    Item offHandItem = offHandStack.getItem();

                    // The container stores the entity type's description id, a translation key, so
                    // two monsters of the same type count once.
                    String monsterName = monster.getType().getDescriptionId();
                    // All nine components are read up front with "error" as the default. For a
                    // level-n container only the first n slots hold real names, and only those
                    // slots are compared or copied forward.
                    String firstComponent = offHandStack.getOrDefault(FIRST_KILL.get(), "error");
                    String secondComponent = offHandStack.getOrDefault(SECOND_KILL.get(), "error");
                    String thirdComponent = offHandStack.getOrDefault(THIRD_KILL.get(), "error");
                    String fourthComponent = offHandStack.getOrDefault(FOURTH_KILL.get(), "error");
                    String fifthComponent = offHandStack.getOrDefault(FIFTH_KILL.get(), "error");
                    String sixthComponent = offHandStack.getOrDefault(SIXTH_KILL.get(), "error");
                    String seventhComponent = offHandStack.getOrDefault(SEVENTH_KILL.get(), "error");
                    String eighthComponent = offHandStack.getOrDefault(EIGHTH_KILL.get(), "error");
                    String ninthComponent = offHandStack.getOrDefault(NINTH_KILL.get(), "error");

                    // An empty container becomes level 1 holding this monster. Each later level
                    // needs a type not yet stored: it copies the stored names into a fresh stack
                    // of the next item and adds the new type in the next slot. A repeated type
                    // leaves the container unchanged.
                    if (offHandItem == SOUL_CONTAINER_EMPTY.get()) {
                        // A fresh stack is built rather than the old one edited, because the item
                        // itself changes from one level to the next.
                        ItemStack firstKillContainer = new ItemStack(SOUL_CONTAINER_MONSTER_1.get());
                        firstKillContainer.set(FIRST_KILL.get(), monsterName);
                        player.setItemSlot(EquipmentSlot.OFFHAND, firstKillContainer);
                    } else if (offHandItem == SOUL_CONTAINER_MONSTER_1.get()) {
                        // Add new unique monster to the soul container, or transform into the next level of soul container
                        if (!monsterName.equals(firstComponent)) {
                            // Example: a level-1 container holding a zombie id that sees a
                            // skeleton die becomes level 2, with FIRST_KILL set to the zombie id
                            // and SECOND_KILL set to the skeleton id.
                            ItemStack secondKillContainer = new ItemStack(SOUL_CONTAINER_MONSTER_2.get());
                            secondKillContainer.set(FIRST_KILL.get(), firstComponent);
                            secondKillContainer.set(SECOND_KILL.get(), monsterName);
                            player.setItemSlot(EquipmentSlot.OFFHAND, secondKillContainer);
                        }
                    } else if (offHandItem == SOUL_CONTAINER_MONSTER_2.get()) {
                        // Add new unique monster to the soul container, or transform into the next level of soul container
                        if (!monsterName.equals(firstComponent) && !monsterName.equals(secondComponent)) {
                            // Level 3 stores the first two names as they were and adds the new
                            // type third.
                            ItemStack thirdKillContainer = new ItemStack(SOUL_CONTAINER_MONSTER_3.get());
                            thirdKillContainer.set(FIRST_KILL.get(), firstComponent);
                            thirdKillContainer.set(SECOND_KILL.get(), secondComponent);
                            thirdKillContainer.set(THIRD_KILL.get(), monsterName);
                            player.setItemSlot(EquipmentSlot.OFFHAND, thirdKillContainer);
                        }
                    } else if (offHandItem == SOUL_CONTAINER_MONSTER_3.get()) {
                        // Add new unique monster to the soul container, or transform into the next level of soul container
                        if (!monsterName.equals(firstComponent) && !monsterName.equals(secondComponent) && !monsterName.equals(thirdComponent)) {
                            // Each step compares the new type against every stored slot before it
                            // upgrades the container.
                            ItemStack fourthKillContainer = new ItemStack(SOUL_CONTAINER_MONSTER_4.get());
                            fourthKillContainer.set(FIRST_KILL.get(), firstComponent);
                            fourthKillContainer.set(SECOND_KILL.get(), secondComponent);
                            fourthKillContainer.set(THIRD_KILL.get(), thirdComponent);
                            fourthKillContainer.set(FOURTH_KILL.get(), monsterName);
                            player.setItemSlot(EquipmentSlot.OFFHAND, fourthKillContainer);
                        }
                    } else if (offHandItem == SOUL_CONTAINER_MONSTER_4.get()) {
                        // Add new unique monster to the soul container, or transform into the next level of soul container
                        if (!monsterName.equals(firstComponent) && !monsterName.equals(secondComponent) && !monsterName.equals(thirdComponent) && !monsterName.equals(fourthComponent)) {
                            ItemStack fifthKillContainer = new ItemStack(SOUL_CONTAINER_MONSTER_5.get());
                            fifthKillContainer.set(FIRST_KILL.get(), firstComponent);
                            fifthKillContainer.set(SECOND_KILL.get(), secondComponent);
                            fifthKillContainer.set(THIRD_KILL.get(), thirdComponent);
                            fifthKillContainer.set(FOURTH_KILL.get(), fourthComponent);
                            fifthKillContainer.set(FIFTH_KILL.get(), monsterName);
                            player.setItemSlot(EquipmentSlot.OFFHAND, fifthKillContainer);
                        }
                    } else if (offHandItem == SOUL_CONTAINER_MONSTER_5.get()) {
                        // Add new unique monster to the soul container, or transform into the next level of soul container
                        if (!monsterName.equals(firstComponent) && !monsterName.equals(secondComponent) && !monsterName.equals(thirdComponent) && !monsterName.equals(fourthComponent) && !monsterName.equals(fifthComponent)) {
                            ItemStack sixthKillContainer = new ItemStack(SOUL_CONTAINER_MONSTER_6.get());
                            sixthKillContainer.set(FIRST_KILL.get(), firstComponent);
                            sixthKillContainer.set(SECOND_KILL.get(), secondComponent);
                            sixthKillContainer.set(THIRD_KILL.get(), thirdComponent);
                            sixthKillContainer.set(FOURTH_KILL.get(), fourthComponent);
                            sixthKillContainer.set(FIFTH_KILL.get(), fifthComponent);
                            sixthKillContainer.set(SIXTH_KILL.get(), monsterName);
                            player.setItemSlot(EquipmentSlot.OFFHAND, sixthKillContainer);
                        }
                    } else if (offHandItem == SOUL_CONTAINER_MONSTER_6.get()) {
                        // Add new unique monster to the soul container, or transform into the next level of soul container
                        if (!monsterName.equals(firstComponent) && !monsterName.equals(secondComponent) && !monsterName.equals(thirdComponent) && !monsterName.equals(fourthComponent) && !monsterName.equals(fifthComponent) && !monsterName.equals(sixthComponent)) {
                            ItemStack seventhKillContainer = new ItemStack(SOUL_CONTAINER_MONSTER_7.get());
                            seventhKillContainer.set(FIRST_KILL.get(), firstComponent);
                            seventhKillContainer.set(SECOND_KILL.get(), secondComponent);
                            seventhKillContainer.set(THIRD_KILL.get(), thirdComponent);
                            seventhKillContainer.set(FOURTH_KILL.get(), fourthComponent);
                            seventhKillContainer.set(FIFTH_KILL.get(), fifthComponent);
                            seventhKillContainer.set(SIXTH_KILL.get(), sixthComponent);
                            seventhKillContainer.set(SEVENTH_KILL.get(), monsterName);
                            player.setItemSlot(EquipmentSlot.OFFHAND, seventhKillContainer);
                        }
                    } else if (offHandItem == SOUL_CONTAINER_MONSTER_7.get()) {
                        // Add new unique monster to the soul container, or transform into the next level of soul container
                        if (!monsterName.equals(firstComponent) && !monsterName.equals(secondComponent) && !monsterName.equals(thirdComponent) && !monsterName.equals(fourthComponent) && !monsterName.equals(fifthComponent) && !monsterName.equals(sixthComponent) && !monsterName.equals(seventhComponent)) {
                            ItemStack eighthKillContainer = new ItemStack(SOUL_CONTAINER_MONSTER_8.get());
                            eighthKillContainer.set(FIRST_KILL.get(), firstComponent);
                            eighthKillContainer.set(SECOND_KILL.get(), secondComponent);
                            eighthKillContainer.set(THIRD_KILL.get(), thirdComponent);
                            eighthKillContainer.set(FOURTH_KILL.get(), fourthComponent);
                            eighthKillContainer.set(FIFTH_KILL.get(), fifthComponent);
                            eighthKillContainer.set(SIXTH_KILL.get(), sixthComponent);
                            eighthKillContainer.set(SEVENTH_KILL.get(), seventhComponent);
                            eighthKillContainer.set(EIGHTH_KILL.get(), monsterName);
                            player.setItemSlot(EquipmentSlot.OFFHAND, eighthKillContainer);
                        }
                    } else if (offHandItem == SOUL_CONTAINER_MONSTER_8.get()) {
                        // Add new unique monster to the soul container, or transform into the next level of soul container
                        if (!monsterName.equals(firstComponent) && !monsterName.equals(secondComponent) && !monsterName.equals(thirdComponent) && !monsterName.equals(fourthComponent) && !monsterName.equals(fifthComponent) && !monsterName.equals(sixthComponent) && !monsterName.equals(seventhComponent) && !monsterName.equals(eighthComponent)) {
                            ItemStack ninthKillContainer = new ItemStack(SOUL_CONTAINER_MONSTER_9.get());
                            ninthKillContainer.set(FIRST_KILL.get(), firstComponent);
                            ninthKillContainer.set(SECOND_KILL.get(), secondComponent);
                            ninthKillContainer.set(THIRD_KILL.get(), thirdComponent);
                            ninthKillContainer.set(FOURTH_KILL.get(), fourthComponent);
                            ninthKillContainer.set(FIFTH_KILL.get(), fifthComponent);
                            ninthKillContainer.set(SIXTH_KILL.get(), sixthComponent);
                            ninthKillContainer.set(SEVENTH_KILL.get(), seventhComponent);
                            ninthKillContainer.set(EIGHTH_KILL.get(), eighthComponent);
                            ninthKillContainer.set(NINTH_KILL.get(), monsterName);
                            player.setItemSlot(EquipmentSlot.OFFHAND, ninthKillContainer);
                        }
                    } else if (offHandItem == SOUL_CONTAINER_MONSTER_9.get()) {
                        // Add new unique monster to the soul container, or transform into the next level of soul container
                        if (!monsterName.equals(firstComponent) && !monsterName.equals(secondComponent) && !monsterName.equals(thirdComponent) && !monsterName.equals(fourthComponent) && !monsterName.equals(fifthComponent) && !monsterName.equals(sixthComponent) && !monsterName.equals(seventhComponent) && !monsterName.equals(eighthComponent) && !monsterName.equals(ninthComponent)) {
                            // Ten distinct types in total turn a level-9 container into the full
                            // item, which is created without any kill components.
                            player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(SOUL_CONTAINER_MONSTER_FULL.get()));
                        }
                    }
                }

                // The remaining bonuses apply to any non-player victim, not only to monsters.
                int curseLevel = getCurseLevel(player);
                if (curseLevel >= 1)
                {
                    // A rare chance to drop the uncursing soul container
                    if (player.getRandom().nextInt(1000) < 1) {
                        // A 1-in-1,000 chance per kill, and only when the victim is a Mob.
                        if (event.getEntity() instanceof Mob)
                        {
                            // Items spawn at the centre of the victim's bounding box.
                            DropItem(event.getEntity().level(), event.getEntity().getBoundingBox().getCenter(), SOUL_CONTAINER_UNCURSE_SOUL.get());
                        }
                    }

                    // Cursed players get extra experience from killing mobs
                    if (event.getEntity().shouldDropExperience()) {
                        // getExperienceReward gives the victim's usual reward for this attacker.
                        // The extra orbs are spawned here in addition to the normal drop: the
                        // reward once more at level 1 and four times at level 2, so 5 experience
                        // becomes 5 or 20 extra.
                        int expToDrop = event.getEntity().getExperienceReward((ServerLevel) event.getEntity().level(), event.getSource().getEntity());
                        // The ternary maps level 1 to 1 and level 2 to 4.
                        expToDrop *= (curseLevel == 1 ? 1 : 4);

                        Vec3 pos = event.getEntity().getBoundingBox().getCenter();

                        // getExperienceValue returns the largest standard orb size that fits in
                        // the remainder, so 20 splits into one orb of 17 and one of 3.
                        while (expToDrop > 0) {
                            int orbAmount = ExperienceOrb.getExperienceValue(expToDrop);
                            expToDrop -= orbAmount;
                            ExperienceOrb orb = new ExperienceOrb(event.getEntity().level(), pos.x, pos.y, pos.z, orbAmount);
                            event.getEntity().level().addFreshEntity(orb);
                        }
                    }

                    // Cursed players cause an extra loot roll on a mob
                    if (event.getEntity().level().getRandom().nextInt(100) < curseLevel * 10) {
                        // A 10% or 20% chance rolls the victim's loot table again, with the killer
                        // as the attacking entity and the real damage source.
                        Vec3 pos = event.getEntity().getBoundingBox().getCenter();
                        Level level = event.getEntity().level();
                        LootParams lootParams = new LootParams.Builder((ServerLevel) level)
                                .withParameter(LootContextParams.ORIGIN, pos)
                                .withParameter(LootContextParams.ATTACKING_ENTITY, player)
                                .withParameter(LootContextParams.THIS_ENTITY, event.getEntity())
                                .withParameter(LootContextParams.DAMAGE_SOURCE, event.getSource())
                                .create(LootContextParamSets.ENTITY);

                        // Entities without a loot table skip the reroll.
                        if (event.getEntity().getLootTable().isPresent()) {
                            ResourceKey<LootTable> location = event.getEntity().getLootTable().get();
                            LootTable table = Objects.requireNonNull(event.getEntity().getServer()).reloadableRegistries().getLootTable(location);
                            List<ItemStack> drops = table.getRandomItems(lootParams, level.getRandom());
                            boolean droppedResource = false;
                            for (ItemStack drop : drops) {
                                // Non-stackable results are discarded, so the reroll only adds
                                // stackable resources.
                                if (drop.isStackable()) {
                                    ItemEntity entity = new ItemEntity(level, pos.x, pos.y, pos.z, drop);
                                    entity.setDefaultPickUpDelay();
                                    // Each item gets a small upward push of 0.1 and the default
                                    // pickup delay.
                                    entity.setDeltaMovement(0.0, 0.1, 0.0);
                                    level.addFreshEntity(entity);
                                    droppedResource = true;
                                }
                            }
                            // The effect plays only when something from the reroll was dropped.
                            if (droppedResource) {
                                ((ServerLevel) level).sendParticles(ParticleTypes.HAPPY_VILLAGER, pos.x, pos.y, pos.z, 15, 1, 1, 1, 0);
                                level.playSound(null, pos.x, pos.y, pos.z, SoundEvents.ARROW_HIT_PLAYER, SoundSource.HOSTILE);
                            }
                        }
                    }

                    // Cursed players get some extra loot based on the mob
                    LivingEntity entity = event.getEntity();
                    // The species table below drops into the victim's level at its centre.
                    Level level = entity.level();
                    Vec3 pos = entity.getBoundingBox().getCenter();
                    // The victim's own RandomSource drives the species rolls.
                    RandomSource random = entity.getRandom();

                    // One branch per species. The first calls apply at any curse level, and the
                    // calls under curseLevel >= 2 apply only at level 2. Where a subclass and its
                    // parent both appear, the subclass is tested first: ElderGuardian before
                    // Guardian, GlowSquid before Squid, CaveSpider before Spider, MagmaCube before
                    // Slime. Each therefore reaches its own table, and a new species must be
                    // inserted above any parent class it extends.
                    if (entity instanceof Allay) {
                        // countMax 4 at 10% means 4 rolls plus one per Looting level. With Looting
                        // III, 7 rolls give an expected 0.7 shards.
                        DropItemRandom(random, event.getSource(), level, pos, Items.AMETHYST_SHARD, 4, 10);
                        DropItemRandom(random, event.getSource(), level, pos, Items.AMETHYST_BLOCK, 1, 5);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.BUDDING_AMETHYST, 1, 1);
                        }
                    } else if (entity instanceof Armadillo) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.SPIDER_EYE, 2, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.ARMADILLO_SCUTE, 4, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.WOLF_ARMOR, 1, 5);
                        }
                    } else if (entity instanceof Axolotl) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.TROPICAL_FISH, 2, 25);
                        // The two-item overload drops the cooked variant when the weapon has Fire
                        // Aspect or the victim is burning.
                        DropItemRandom(random, event.getSource(), entity, level, pos, Items.COD, Items.COOKED_COD, 2, 25);
                        DropItemRandom(random, event.getSource(), entity, level, pos, Items.SALMON, Items.COOKED_SALMON, 2, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.AXOLOTL_BUCKET, 1, 5);
                        }
                    } else if (entity instanceof Bat) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.RABBIT_HIDE, 2, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.SPIDER_EYE, 2, 20);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.PHANTOM_MEMBRANE, 2, 5);
                        }
                    } else if (entity instanceof Bee) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.DANDELION, 2, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.HONEYCOMB, 2, 20);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.HONEY_BLOCK, 2, 5);
                        }
                    } else if (entity instanceof Blaze) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BLAZE_POWDER, 4, 35);
                        DropItemRandom(random, event.getSource(), level, pos, Items.MAGMA_CREAM, 2, 5);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.BREEZE_ROD, 1, 1);
                        }
                    } else if (entity instanceof Bogged) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE_MEAL, 3, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.SLIME_BALL, 2, 10);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.TRIAL_KEY, 1, 1);
                        }
                    } else if (entity instanceof Breeze) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.WIND_CHARGE, 3, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.GUNPOWDER, 3, 10);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.HEAVY_CORE, 1, 1);
                        }
                    } else if (entity instanceof Camel) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.CACTUS, 2, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.LEATHER, 3, 50);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            // At level 2, camels roll three separate 3% chances: a name tag, a
                            // saddle and a lead.
                            DropItemRandom(random, event.getSource(), level, pos, Items.NAME_TAG, 1, 3);
                        }
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.SADDLE, 1, 3);
                        }
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.LEAD, 1, 3);
                        }
                    } else if (entity instanceof Cat) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.FEATHER, 2, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.STRING, 2, 50);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.RABBIT_FOOT, 1, 5);
                        }
                    } else if (entity instanceof CaveSpider) {
                        // Cave spiders reach this branch before the Spider one further down, which
                        // they would otherwise match as a subclass.
                        DropItemRandom(random, event.getSource(), level, pos, Items.FERMENTED_SPIDER_EYE, 2, 10);
                        DropItemRandom(random, event.getSource(), level, pos, Items.REDSTONE, 4, 10);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.REDSTONE_BLOCK, 2, 5);
                        }
                    } else if (entity instanceof Chicken) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE, 3, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.WHEAT_SEEDS, 3, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.WHEAT, 2, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.HAY_BLOCK, 1, 5);
                        }
                    } else if (entity instanceof Cod) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE, 2, 50);
                        DropItemRandom(random, event.getSource(), entity, level, pos, Items.SALMON, Items.COOKED_SALMON, 1, 10);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.COD_BUCKET, 1, 5);
                        }
                    } else if (entity instanceof Cow) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE, 4, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.RABBIT_HIDE, 4, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.WHEAT, 4, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.HAY_BLOCK, 2, 10);
                        }
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.LEATHER_HORSE_ARMOR, 1, 5);
                        }
                    } else if (entity instanceof Creeper) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.TNT, 2, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.REDSTONE, 4, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.FIRE_CHARGE, 1, 5);
                        }
                    } else if (entity instanceof Dolphin) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE, 3, 50);
                        DropItemRandom(random, event.getSource(), entity, level, pos, Items.COD, Items.COOKED_COD, 2, 25);
                        DropItemRandom(random, event.getSource(), entity, level, pos, Items.SALMON, Items.COOKED_SALMON, 2, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.TROPICAL_FISH, 2, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.NAUTILUS_SHELL, 1, 5);
                        }
                    } else if (entity instanceof Donkey) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE, 4, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.RABBIT_HIDE, 4, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.GOLDEN_CARROT, 2, 5);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.LEATHER_HORSE_ARMOR, 1, 5);
                        }
                    } else if (entity instanceof Drowned) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.PRISMARINE_SHARD, 2, 10);
                        DropItemRandom(random, event.getSource(), level, pos, Items.PRISMARINE_CRYSTALS, 2, 10);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.HEART_OF_THE_SEA, 1, 1);
                        }
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.TRIDENT, 1, 5);
                        }
                    } else if (entity instanceof ElderGuardian) {
                        // Elder guardians reach this branch before the Guardian one below, which
                        // they would otherwise match as a subclass.
                        DropItemRandom(random, event.getSource(), level, pos, Items.NAUTILUS_SHELL, 2, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.HEART_OF_THE_SEA, 1, 10);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.CONDUIT, 1, 5);
                        }
                    } else if (entity instanceof EnderMan) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.ENDER_EYE, 2, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.CHORUS_FRUIT, 3, 50);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.SHULKER_SHELL, 1, 5);
                        }
                    } else if (entity instanceof Endermite) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.ENDER_PEARL, 1, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.POPPED_CHORUS_FRUIT, 2, 10);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.ENDER_EYE, 1, 5);
                        }
                    } else if (entity instanceof Evoker) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.EMERALD_BLOCK, 2, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.EXPERIENCE_BOTTLE, 4, 50);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.OMINOUS_TRIAL_KEY, 1, 5);
                        }
                    } else if (entity instanceof Fox) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE, 2, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.SWEET_BERRIES, 3, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.GLOW_BERRIES, 3, 25);
                        }
                    } else if (entity instanceof Frog) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.SLIME_BALL, 4, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.SLIME_BLOCK, 2, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.OCHRE_FROGLIGHT, 1, 3);
                        }
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.PEARLESCENT_FROGLIGHT, 1, 3);
                        }
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.VERDANT_FROGLIGHT, 1, 3);
                        }
                    } else if (entity instanceof Ghast) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.FIRE_CHARGE, 2, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.BLAZE_POWDER, 3, 50);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.DRAGON_BREATH, 1, 5);
                        }
                    } else if (entity instanceof GlowSquid) {
                        // Glow squids are matched here, ahead of the Squid branch further down.
                        DropItemRandom(random, event.getSource(), level, pos, Items.INK_SAC, 3, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.GLOWSTONE_DUST, 4, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.GLOWSTONE, 2, 10);
                        }
                    } else if (entity instanceof Goat) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE, 3, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.WHEAT, 3, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            // The ItemStack overload makes a single roll with no Looting bonus: a
                            // 10% chance of one goat horn.
                            DropItemRandom(random, level, pos, Items.GOAT_HORN.getDefaultInstance(), 10);
                        }
                    } else if (entity instanceof Guardian) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.WET_SPONGE, 1, 5);
                        DropItemRandom(random, event.getSource(), level, pos, Items.NAUTILUS_SHELL, 1, 5);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.HEART_OF_THE_SEA, 1, 1);
                        }
                    } else if (entity instanceof Hoglin) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE, 4, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.RABBIT_HIDE, 4, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.GOLD_INGOT, 2, 10);
                        }
                    } else if (entity instanceof Horse) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE, 3, 30);
                        DropItemRandom(random, event.getSource(), level, pos, Items.WHEAT, 3, 20);
                        DropItemRandom(random, event.getSource(), level, pos, Items.APPLE, 2, 20);
                        DropItemRandom(random, event.getSource(), level, pos, Items.RABBIT_HIDE, 2, 20);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.HAY_BLOCK, 1, 10);
                        }
                    } else if (entity instanceof Husk) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.COPPER_INGOT, 2, 10);
                        DropItemRandom(random, event.getSource(), level, pos, Items.GOLD_INGOT, 2, 5);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.EMERALD, 1, 5);
                        }
                    } else if (entity instanceof IronGolem) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.IRON_BLOCK, 4, 10);
                        DropItemRandom(random, event.getSource(), level, pos, Items.CARVED_PUMPKIN, 1, 10);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.EMERALD_BLOCK, 2, 5);
                        }
                    } else if (entity instanceof Llama && !(entity instanceof TraderLlama)) {
                        // The Llama check excludes TraderLlama, so trader llamas fall through to
                        // their own branch further down.
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE, 3, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.RABBIT_HIDE, 3, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.WHEAT, 3, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.HAY_BLOCK, 2, 5);
                        }
                    } else if (entity instanceof MagmaCube) {
                        // Magma cubes are matched here, ahead of Slime, their parent class.
                        DropItemRandom(random, event.getSource(), level, pos, Items.SLIME_BALL, 2, 10);
                        DropItemRandom(random, event.getSource(), level, pos, Items.BLAZE_POWDER, 3, 10);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.BLAZE_ROD, 2, 5);
                        }
                    } else if (entity instanceof MushroomCow) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE, 3, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.RABBIT_HIDE, 3, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.RED_MUSHROOM, 2, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.BROWN_MUSHROOM, 2, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.MUSHROOM_STEW, 1, 10);
                        }
                    } else if (entity instanceof Mule) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE, 3, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.RABBIT_HIDE, 3, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.WHEAT, 2, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.HAY_BLOCK, 2, 10);
                        }
                    } else if (entity instanceof Ocelot) {
                        DropItemRandom(random, event.getSource(), entity, level, pos, Items.COD, Items.COOKED_COD, 2, 10);
                        DropItemRandom(random, event.getSource(), entity, level, pos, Items.SALMON, Items.COOKED_SALMON, 2, 10);
                        DropItemRandom(random, event.getSource(), level, pos, Items.STRING, 2, 10);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.GUNPOWDER, 2, 10);
                        }
                    } else if (entity instanceof Panda) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.SLIME_BALL, 2, 20);
                        DropItemRandom(random, event.getSource(), level, pos, Items.LEATHER, 2, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.SLIME_BLOCK, 2, 5);
                        }
                    } else if (entity instanceof Parrot) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE_MEAL, 3, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.WHEAT_SEEDS, 2, 10);
                        DropItemRandom(random, event.getSource(), level, pos, Items.BEETROOT_SEEDS, 2, 10);
                        DropItemRandom(random, event.getSource(), level, pos, Items.MELON_SEEDS, 2, 10);
                        DropItemRandom(random, event.getSource(), level, pos, Items.PUMPKIN_SEEDS, 2, 10);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.COOKIE, 2, 10);
                        }
                    } else if (entity instanceof Phantom) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.ENDER_PEARL, 1, 10);
                        DropItemRandom(random, event.getSource(), level, pos, Items.FEATHER, 4, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.GHAST_TEAR, 1, 5);
                        }
                    } else if (entity instanceof Pig) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE, 2, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.RABBIT_HIDE, 2, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.CARROT, 2, 10);
                        DropItemRandom(random, event.getSource(), entity, level, pos, Items.POTATO, Items.BAKED_POTATO, 2, 10);
                        DropItemRandom(random, event.getSource(), level, pos, Items.BEETROOT, 2, 10);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.GOLDEN_CARROT, 1, 2);
                        }
                    } else if (entity instanceof Piglin) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.LEATHER, 2, 25);
                        DropItemRandom(random, event.getSource(), entity, level, pos, Items.PORKCHOP, Items.COOKED_PORKCHOP, 2, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.GOLD_INGOT, 4, 25);
                        }
                    } else if (entity instanceof PiglinBrute) {
                        DropItemRandom(random, event.getSource(), entity, level, pos, Items.PORKCHOP, Items.COOKED_PORKCHOP, 2, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.GOLD_INGOT, 4, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.GOLD_BLOCK, 2, 10);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.NETHERITE_SCRAP, 1, 1);
                        }
                    } else if (entity instanceof Pillager) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.IRON_INGOT, 4, 10);
                        DropItemRandom(random, event.getSource(), level, pos, Items.EMERALD, 4, 10);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            // One roll at 5% for a single ominous bottle, again without any
                            // Looting bonus.
                            DropItemRandom(random, level, pos, Items.OMINOUS_BOTTLE.getDefaultInstance(), 5);
                        }
                    } else if (entity instanceof PolarBear) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.LEATHER, 3, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.SNOWBALL, 8, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.TROPICAL_FISH, 2, 10);
                        }
                    } else if (entity instanceof Pufferfish) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.SPIDER_EYE, 2, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.TROPICAL_FISH, 2, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.PUFFERFISH_BUCKET, 1, 10);
                        }
                    } else if (entity instanceof Rabbit) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.LEATHER, 2, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.CARROT, 2, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.DANDELION, 2, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.GOLDEN_CARROT, 2, 25);
                        }
                    } else if (entity instanceof Ravager) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.EMERALD, 4, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.EMERALD_BLOCK, 3, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.TOTEM_OF_UNDYING, 1, 10);
                        }
                    } else if (entity instanceof Salmon) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE, 2, 25);
                        DropItemRandom(random, event.getSource(), entity, level, pos, Items.COD, Items.COOKED_COD, 1, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.SALMON_BUCKET, 1, 10);
                        }
                    } else if (entity instanceof Sheep) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.WHEAT, 3, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.STRING, 4, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.GRASS_BLOCK, 1, 5);
                        }
                    } else if (entity instanceof Shulker) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.SHULKER_BOX, 1, 25);
                        DropItemRandom(random, event.getSource(), entity, level, pos, Items.CHORUS_FRUIT, Items.POPPED_CHORUS_FRUIT, 2, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.CHORUS_FLOWER, 1, 5);
                        }
                    } else if (entity instanceof Silverfish) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE_MEAL, 3, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.IRON_NUGGET, 9, 50);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.IRON_INGOT, 2, 10);
                        }
                    } else if (entity instanceof Skeleton) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE_MEAL, 3, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE_BLOCK, 2, 10);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.SPECTRAL_ARROW, 3, 10);
                        }
                    } else if (entity instanceof SkeletonHorse) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE_MEAL, 5, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE_BLOCK, 4, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.IRON_HORSE_ARMOR, 1, 10);
                        }
                    } else if (entity instanceof Slime) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.SLIME_BLOCK, 2, 10);
                        DropItemRandom(random, event.getSource(), level, pos, Items.CLAY_BALL, 3, 10);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.HONEY_BOTTLE, 2, 2);
                        }
                    } else if (entity instanceof Sniffer) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE, 4, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.TORCHFLOWER_SEEDS, 2, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.PITCHER_POD, 2, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.SNIFFER_EGG, 1, 10);
                        }
                    } else if (entity instanceof SnowGolem) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.SNOW_BLOCK, 2, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.CARVED_PUMPKIN, 1, 20);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.WATER_BUCKET, 1, 1);
                        }
                    } else if (entity instanceof Spider) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE, 2, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.FERMENTED_SPIDER_EYE, 2, 10);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.REDSTONE, 4, 5);
                        }
                    } else if (entity instanceof Squid) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE_MEAL, 3, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.BLACK_DYE, 3, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.GLOW_INK_SAC, 2, 5);
                        }
                    } else if (entity instanceof Stray) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE_MEAL, 3, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE_BLOCK, 2, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.FERMENTED_SPIDER_EYE, 2, 5);
                        }
                    } else if (entity instanceof Strider) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.LEATHER, 3, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.WARPED_FUNGUS, 2, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.WARPED_FUNGUS_ON_A_STICK, 1, 5);
                        }
                    } else if (entity instanceof Tadpole) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE_MEAL, 2, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.CLAY_BALL, 2, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.SLIME_BALL, 2, 10);
                        }
                    } else if (entity instanceof TraderLlama) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE, 3, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.RABBIT_HIDE, 3, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.WHEAT, 3, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.HAY_BLOCK, 2, 5);
                        }
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.EMERALD, 4, 25);
                        }
                    } else if (entity instanceof TropicalFish) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE, 2, 50);
                        DropItemRandom(random, event.getSource(), entity, level, pos, Items.COD, Items.COOKED_COD, 1, 5);
                        DropItemRandom(random, event.getSource(), entity, level, pos, Items.SALMON, Items.COOKED_SALMON, 1, 5);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.TROPICAL_FISH_BUCKET, 1, 5);
                        }
                    } else if (entity instanceof Turtle) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE_MEAL, 3, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.TURTLE_SCUTE, 2, 25);
                        DropItemRandom(random, event.getSource(), entity, level, pos, Items.KELP, Items.DRIED_KELP, 2, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.TURTLE_HELMET, 1, 10);
                        }
                    } else if (entity instanceof Vex) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.IRON_NUGGET, 3, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.FEATHER, 2, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.LAPIS_LAZULI, 3, 10);
                        }
                    } else if (entity instanceof Villager villager) {
                        // Villagers and wandering traders also drop their trade results at level
                        // 2.
                        DropItemRandom(random, event.getSource(), level, pos, Items.EMERALD, 2, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.BREAD, 2, 10);
                        DropItemRandom(random, event.getSource(), level, pos, Items.CARROT, 2, 10);
                        DropItemRandom(random, event.getSource(), entity, level, pos, Items.POTATO, Items.BAKED_POTATO, 2, 10);

                        // Cursed Level 2
                        for (MerchantOffer offer : villager.getOffers()) {
                            if (curseLevel >= 2) {
                                // At level 2, each trade offer's result has its own 50% chance to
                                // drop. The level check sits inside the loop, so at level 1 the
                                // offers are walked without dropping anything.
                                DropItemRandom(random, level, pos, offer.getResult(), 50);
                            }
                        }
                    } else if (entity instanceof Vindicator) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.EMERALD_BLOCK, 2, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.IRON_INGOT, 4, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, level, pos, Items.OMINOUS_BOTTLE.getDefaultInstance(), 10);
                        }
                    } else if (entity instanceof WanderingTrader wanderingTrader) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.EMERALD, 9, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.EMERALD_BLOCK, 3, 25);

                        // Cursed Level 2
                        for (MerchantOffer offer : wanderingTrader.getOffers()) {
                            if (curseLevel >= 2) {
                                // The same per-offer 50% roll as for villagers.
                                DropItemRandom(random, level, pos, offer.getResult(), 50);
                            }
                        }
                    } else if (entity instanceof Warden) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.ECHO_SHARD, 4, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.REINFORCED_DEEPSLATE, 2, 50);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.TOTEM_OF_UNDYING, 1, 50);
                        }
                    } else if (entity instanceof Witch) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.EMERALD, 3, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.FERMENTED_SPIDER_EYE, 2, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.BLAZE_POWDER, 2, 10);
                        }
                    } else if (entity instanceof WitherSkeleton) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.COAL_BLOCK, 2, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.SOUL_SAND, 2, 10);
                        DropItemRandom(random, event.getSource(), level, pos, Items.SOUL_SOIL, 2, 10);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.WITHER_SKELETON_SKULL, 1, 20);
                        }
                    } else if (entity instanceof Wolf) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE, 2, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.RABBIT_HIDE, 2, 25);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.LEATHER, 2, 25);
                        }
                    } else if (entity instanceof Zoglin) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE, 4, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.LEATHER, 3, 25);
                        DropItemRandom(random, event.getSource(), entity, level, pos, Items.PORKCHOP, Items.COOKED_PORKCHOP, 3, 25);

                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.GOLD_INGOT, 3, 25);
                        }
                    } else if (entity instanceof Zombie && !(entity instanceof ZombieVillager) && !(entity instanceof ZombifiedPiglin)) {
                        // Husk and Drowned extend Zombie but are caught by their own branches
                        // higher up. ZombieVillager and ZombifiedPiglin are excluded here so they
                        // reach their branches below.
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE, 2, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.COAL, 3, 25);
                        DropItemRandom(random, event.getSource(), level, pos, Items.COPPER_INGOT, 2, 10);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.GOLD_INGOT, 2, 10);
                        }
                    } else if (entity instanceof ZombieHorse) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE, 3, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.LEATHER, 3, 50);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.GOLDEN_HORSE_ARMOR, 1, 25);
                        }
                    } else if (entity instanceof ZombieVillager) {
                        DropItemRandom(random, event.getSource(), level, pos, Items.BONE, 2, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.GOLD_INGOT, 2, 10);
                        DropItemRandom(random, event.getSource(), level, pos, Items.EMERALD, 4, 10);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.EMERALD_BLOCK, 2, 5);
                        }
                    } else if (entity instanceof ZombifiedPiglin) {
                        DropItemRandom(random, event.getSource(), entity, level, pos, Items.PORKCHOP, Items.COOKED_PORKCHOP, 3, 50);
                        DropItemRandom(random, event.getSource(), level, pos, Items.GOLD_BLOCK, 2, 5);

                        // Cursed Level 2
                        if (curseLevel >= 2) {
                            DropItemRandom(random, event.getSource(), level, pos, Items.BLAZE_POWDER, 2, 5);
                        }
                    }
                }
            }
        }
    }

    /**
     * Spawns one item at pos with a 0.1 upward velocity and the default pickup delay. Every bonus
     * drop in this class goes through one of these two overloads.
     */
    public static void DropItem(Level level, Vec3 pos, Item item)
    {
        // A new single-item stack is created for each call.
        ItemEntity entity = new ItemEntity(level, pos.x, pos.y, pos.z, new ItemStack(item), 0, 0.1, 0);
        entity.setDefaultPickUpDelay();
        level.addFreshEntity(entity);
    }

    /**
     * The given stack, with its count and components, becomes the new entity's item.
     */
    public static void DropItem(Level level, Vec3 pos, ItemStack item)
    {
        ItemEntity entity = new ItemEntity(level, pos.x, pos.y, pos.z, item, 0, 0.1, 0);
        entity.setDefaultPickUpDelay();
        level.addFreshEntity(entity);
    }

    /**
     * Makes countMax + Looting level independent rolls, and each successful roll drops one item.
     * Example: countMax 2, chance 25 and Looting II give 4 rolls and an expected one item.
     */
    public static void DropItemRandom(RandomSource randomSource, DamageSource damageSource, Level level, Vec3 pos, Item item, int countMax, int chance)
    {
        // getWeaponItem is null when the damage source reports no weapon, and then only countMax
        // rolls are made.
        ItemStack weapon = damageSource.getWeaponItem();
        int extraCount = 0;
        if (weapon != null)
        {
            // getLevel returns 0 when the weapon lacks Looting.
            extraCount += weapon.getEnchantments().getLevel(Enchantments.LOOTING.getOrThrow(level));
        }

        for (int i = 0; i < countMax + extraCount; i++)
        {
            // chance is a whole percent: nextInt(100) < chance.
            if (randomSource.nextInt(100) < chance)
            {
                DropItem(level, pos, item);
            }
        }
    }

    /**
     * Chooses item or cookedItem and then defers to the Looting overload. Either Fire Aspect on
     * the weapon or a burning victim selects the cooked item.
     */
    public static void DropItemRandom(RandomSource randomSource, DamageSource damageSource, LivingEntity entity, Level level, Vec3 pos, Item item, Item cookedItem, int countMax, int chance)
    {
        Item itemToUse = item;

        ItemStack weapon = damageSource.getWeaponItem();
        if (weapon != null)
        {
            // Any Fire Aspect level above 0 is enough.
            if (weapon.getEnchantments().getLevel(Enchantments.FIRE_ASPECT.getOrThrow(level)) > 0) {
                itemToUse = cookedItem;
            }
        }
        // The burning check runs whatever the weapon, so a victim killed while on fire drops the
        // cooked item even without a weapon.
        if (entity.isOnFire()) {
            itemToUse = cookedItem;
        }

        DropItemRandom(randomSource, damageSource, level, pos, itemToUse, countMax, chance);
    }

    /**
     * A single roll with no Looting bonus: the whole stack drops with a chance of chance percent.
     */
    public static void DropItemRandom(RandomSource randomSource, Level level, Vec3 pos, ItemStack item, int chance)
    {
        if (randomSource.nextInt(100) < chance)
        {
            DropItem(level, pos, item);
        }
    }

    /**
     * When a cursed player who is not spectating right-clicks a chest that still has an unrolled
     * loot table, there is a 17% chance at level 1 or 34% at level 2 that the server rolls the
     * table once more and places the results into random empty slots.
     */
    @SubscribeEvent
    public void extraChestLootEvent(PlayerInteractEvent.RightClickBlock event)
    {
        // Block clicks are handled only on the server.
        if (event.getLevel().isClientSide()) {return;}

        int curseLevel = getCurseLevel(event.getEntity());
        if (curseLevel >= 1 && !event.getEntity().isSpectator())
        {
            // The chance is 17 × curseLevel percent.
            int doubleChance = curseLevel * 17;
            RandomSource random = event.getLevel().getRandom();
            if (random.nextInt(100) < doubleChance)
            {
                // The block entity must exist and still carry a CONTAINER_LOOT component; blocks
                // without one are ignored.
                BlockEntity block = event.getLevel().getBlockEntity(event.getPos());
                if (null == block || !block.collectComponents().has(DataComponents.CONTAINER_LOOT))
                {
                    return;
                }

                // Other loot containers pass the first check but stop here, because only
                // ChestBlockEntity is filled.
                if (!(block instanceof ChestBlockEntity chest))
                {
                    return;
                }

                Vec3 pos = event.getPos().getCenter();
                Level level = event.getLevel();
                // The CHEST parameter set needs only the origin and the opening entity.
                LootParams lootParams = (new LootParams.Builder((ServerLevel) level))
                        .withParameter(LootContextParams.ORIGIN, pos)
                        .withParameter(LootContextParams.THIS_ENTITY, event.getEntity())
                        .create(LootContextParamSets.CHEST);

                // The component was checked above, so get returns it here.
                ResourceKey<LootTable> resourceLocation = Objects.requireNonNull(block.collectComponents().get(DataComponents.CONTAINER_LOOT)).lootTable();
                LootTable table = Objects.requireNonNull(event.getEntity().getServer()).reloadableRegistries().getLootTable(resourceLocation);

                // The chest's own table is rolled once, with the level's random.
                List<ItemStack> drops = table.getRandomItems(lootParams, random);

                // A 1% chance adds an uncurse container to this extra batch.
                if (random.nextInt(100) < 1)
                {
                    drops.add(SOUL_CONTAINER_UNCURSE_SOUL.get().getDefaultInstance());
                }

                // Get all empty slots
                int containerSize = chest.getContainerSize();
                // Only AIR slots are candidates, so existing stacks are never merged into.
                List<Integer> openSlots = new ArrayList<>();
                for (int i = 0; i < containerSize; i++)
                {
                    if (chest.getItem(i).is(Items.AIR))
                    {
                        openSlots.add(i);
                    }
                }

                // Add the items to the chest
                for (int i = 0; i < containerSize && !openSlots.isEmpty() && !drops.isEmpty(); i++)
                {
                    // Each drop goes to a random remaining empty slot. The loop ends when slots or
                    // drops run out, and leftover drops are discarded: 3 drops and 2 empty slots
                    // place the first two and lose the third.
                    int slotSize = openSlots.size();
                    int randomIndex = random.nextInt(slotSize);
                    int chosenSlot = openSlots.get(randomIndex);
                    // drops is consumed from the front, so items go in table order.
                    chest.setItem(chosenSlot, drops.getFirst());
                    drops.removeFirst();
                    // remove(int) removes by index, and randomIndex is an int, so the chosen
                    // position in openSlots is removed rather than a slot number.
                    openSlots.remove(randomIndex);
                }

                ((ServerLevel) level).sendParticles(ParticleTypes.HAPPY_VILLAGER, pos.x, pos.y, pos.z, 15, 1, 1, 1, 0);
                // Particles and the sound play whenever this branch runs, even when no item was
                // placed.
                level.playSound(null, pos.x, pos.y, pos.z, SoundEvents.ARROW_HIT_PLAYER, SoundSource.BLOCKS);
            }
        }
    }

    /**
     * Gives the same bonus for minecarts with chests, and also sets a villager reputation that
     * follows the player's current curse level.
     */
    @SubscribeEvent
    public void extraEntityChestLootEvent(PlayerInteractEvent.EntityInteract event)
    {
        if (event.getLevel().isClientSide()) {return;}

        int curseLevel = getCurseLevel(event.getEntity());
        if (curseLevel >= 1 && !event.getEntity().isSpectator())
        {
            // The chance is the same as for chest blocks: 17% or 34%.
            int doubleChance = curseLevel * 17;
            RandomSource random = event.getLevel().getRandom();
            if (random.nextInt(100) < doubleChance) {
                Entity entity = event.getTarget();

                // A null target ends the handler before the villager step.
                if (null == entity) {return;}
                if (entity instanceof MinecartChest chest) {
                    // A null table means the cart has no loot table to roll.
                    ResourceKey<LootTable> resourceLocation = chest.getContainerLootTable();
                    if (null == resourceLocation) {return;}

                    // Unlike the block version, the particles and sound use the player's centre,
                    // not the cart's.
                    Vec3 pos = event.getEntity().getBoundingBox().getCenter();
                    Level level = event.getLevel();
                    LootParams lootParams = (new LootParams.Builder((ServerLevel) level))
                            .withParameter(LootContextParams.ORIGIN, pos)
                            .withParameter(LootContextParams.THIS_ENTITY, event.getEntity())
                            .create(LootContextParamSets.CHEST);

                    LootTable table = Objects.requireNonNull(event.getEntity().getServer()).reloadableRegistries().getLootTable(resourceLocation);

                    List<ItemStack> drops = table.getRandomItems(lootParams, random);

                    // The same 1% uncurse-container chance as for chest blocks.
                    if (random.nextInt(100) < 1) {
                        drops.add(SOUL_CONTAINER_UNCURSE_SOUL.get().getDefaultInstance());
                    }

                    // Get all empty slots
                    int containerSize = chest.getContainerSize();
                    List<Integer> openSlots = new ArrayList<>();
                    for (int i = 0; i < containerSize; i++) {
                        if (chest.getItem(i).is(Items.AIR)) {
                            openSlots.add(i);
                        }
                    }

                    // Add the items to the chest
                    for (int i = 0; i < containerSize && !openSlots.isEmpty() && !drops.isEmpty(); i++) {
                        // Slots are filled exactly as in the chest block handler, and surplus
                        // drops are lost.
                        int slotSize = openSlots.size();
                        int randomIndex = random.nextInt(slotSize);
                        int chosenSlot = openSlots.get(randomIndex);
                        chest.setItem(chosenSlot, drops.getFirst());
                        drops.removeFirst();
                        openSlots.remove(randomIndex);
                    }

                    ((ServerLevel) level).sendParticles(ParticleTypes.HAPPY_VILLAGER, pos.x, pos.y, pos.z, 15, 1, 1, 1, 0);
                    // The sound plays in the BLOCKS category at the player's position.
                    level.playSound(null, pos.x, pos.y, pos.z, SoundEvents.ARROW_HIT_PLAYER, SoundSource.BLOCKS);
                }
            }

            // Cursed players gain reputation with villagers, tracked per player and curse level
            if (event.getTarget() instanceof Villager villager)
            {
                // The villager step runs on every interaction by a cursed player who is not
                // spectating, outside the chest roll. The bonus is a MAJOR_POSITIVE gossip of 10 ×
                // curseLevel: 10 at level 1 and 20 at level 2.
                int gossipLevel = curseLevel * 10;

                // The UUID is kept as a string in the tag and turned back into a UUID for the
                // gossip calls.
                String playerUUID = event.getEntity().getStringUUID();
                // The villager's persistent data keeps a list of {UUID, CurseLevel} entries, so
                // the bonus is granted once per player and level rather than on every click.
                if (villager.getPersistentData().contains("uuidCurseLevel")) {
                    ListTag tagList = villager.getPersistentData().getListOrEmpty("uuidCurseLevel");
                    for (Tag t : tagList)
                    {
                        if (t instanceof CompoundTag entryTag)
                        {
                            if (entryTag.contains("UUID") && entryTag.contains("CurseLevel"))
                            {
                                // The fallbacks of "" and 0 never apply, because both keys were
                                // checked just above.
                                String foundUUID = entryTag.getStringOr("UUID", "");
                                int foundCurseLevel = entryTag.getIntOr("CurseLevel", 0);

                                boolean areUUIDsEqual = foundUUID.equals(playerUUID);

                                // Same player at the same level: the bonus is already in place and
                                // nothing changes.
                                if (areUUIDsEqual && foundCurseLevel == curseLevel)
                                {
                                    return;
                                }
                                else if (areUUIDsEqual)
                                {
                                    // The level has changed, so the stored level is replaced.
                                    entryTag.remove("CurseLevel");
                                    entryTag.putInt("CurseLevel", curseLevel);
                                    // remove clears this player's whole MAJOR_POSITIVE value,
                                    // including any the villager held for other reasons. The new
                                    // amount is then added, so moving from level 1 to level 2
                                    // leaves 20, not 30.
                                    villager.getGossips().remove(UUID.fromString(playerUUID), GossipType.MAJOR_POSITIVE);
                                    villager.getGossips().add(UUID.fromString(playerUUID), GossipType.MAJOR_POSITIVE, gossipLevel);
                                    return;
                                }
                            }
                        }
                    }

                    // This player has no entry yet, so one is appended and the bonus granted.
                    CompoundTag newEntry = new CompoundTag();
                    newEntry.putString("UUID", playerUUID);
                    newEntry.putInt("CurseLevel", curseLevel);
                    tagList.add(newEntry);
                    villager.getGossips().add(UUID.fromString(playerUUID), GossipType.MAJOR_POSITIVE, gossipLevel);
                } else {
                    // This is the first entry for the villager: the list is created, stored under
                    // uuidCurseLevel, and the bonus granted.
                    ListTag listTag = new ListTag();
                    CompoundTag entry = new CompoundTag();
                    entry.putString("UUID", playerUUID);
                    entry.putInt("CurseLevel", curseLevel);
                    listTag.add(entry);

                    villager.getPersistentData().put("uuidCurseLevel", listTag);
                    villager.getGossips().add(UUID.fromString(playerUUID), GossipType.MAJOR_POSITIVE, gossipLevel);
                }
            }
        }
        else if (curseLevel <= 0)
        {
            // Players at level 0 or -1 lose the bonus. An entry with a different stored level is
            // updated to the new level and the MAJOR_POSITIVE gossip removed, so the removal
            // happens only once. A cursed spectator falls into neither branch.
            if (event.getTarget() instanceof Villager villager)
            {
                String playerUUID = event.getEntity().getStringUUID();
                if (villager.getPersistentData().contains("uuidCurseLevel")) {
                    ListTag tagList = villager.getPersistentData().getListOrEmpty("uuidCurseLevel");
                    for (Tag t : tagList)
                    {
                        if (t instanceof CompoundTag entryTag)
                        {
                            if (entryTag.contains("UUID") && entryTag.contains("CurseLevel"))
                            {
                                String foundUUID = entryTag.getStringOr("UUID", "");
                                int foundCurseLevel = entryTag.getIntOr("CurseLevel", 0);

                                boolean areUUIDsEqual = foundUUID.equals(playerUUID);

                                // This player's entry already holds this uncursed level, so
                                // nothing is left to remove.
                                if (areUUIDsEqual && foundCurseLevel == curseLevel)
                                {
                                    return;
                                }
                                else if (areUUIDsEqual)
                                {
                                    entryTag.remove("CurseLevel");
                                    entryTag.putInt("CurseLevel", curseLevel);
                                    // No gossip is added here, and a player with no entry is left
                                    // alone.
                                    villager.getGossips().remove(UUID.fromString(playerUUID), GossipType.MAJOR_POSITIVE);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The union of every block that has a table pair in onBlockBreak. Both onBlockBreak and
     * placeBlockEvent test membership here first, and List.contains scans the list in order.
     */
    public static final List<Block> blocksWithDrops = List.of(
            Blocks.CALCITE,
            Blocks.DRIPSTONE_BLOCK,
            Blocks.TUFF,
            Blocks.ANDESITE,
            Blocks.DIORITE,
            Blocks.GRANITE,
            Blocks.DEEPSLATE,
            Blocks.STONE,

            Blocks.WARPED_NYLIUM,
            Blocks.CRIMSON_NYLIUM,
            Blocks.NETHERRACK,
            Blocks.BLACKSTONE,
            Blocks.BASALT,
            Blocks.MAGMA_BLOCK,

            Blocks.END_STONE,

            Blocks.DIRT,
            Blocks.GRASS_BLOCK,
            Blocks.PODZOL,

            Blocks.GRAVEL,
            Blocks.MUD,
            Blocks.MOSS_BLOCK,

            Blocks.SAND,
            Blocks.RED_SAND,

            Blocks.MYCELIUM,

            Blocks.SNOW_BLOCK,
            Blocks.POWDER_SNOW,

            Blocks.SOUL_SAND,
            Blocks.SOUL_SOIL,
            Blocks.SCULK,

            Blocks.COAL_ORE,
            Blocks.DEEPSLATE_COAL_ORE,
            Blocks.IRON_ORE,
            Blocks.DEEPSLATE_IRON_ORE,
            Blocks.COPPER_ORE,
            Blocks.DEEPSLATE_COPPER_ORE,
            Blocks.GOLD_ORE,
            Blocks.DEEPSLATE_GOLD_ORE,
            Blocks.REDSTONE_ORE,
            Blocks.DEEPSLATE_REDSTONE_ORE,
            Blocks.EMERALD_ORE,
            Blocks.DEEPSLATE_EMERALD_ORE,
            Blocks.LAPIS_ORE,
            Blocks.DEEPSLATE_LAPIS_ORE,
            Blocks.DIAMOND_ORE,
            Blocks.DEEPSLATE_DIAMOND_ORE,

            Blocks.NETHER_GOLD_ORE,
            Blocks.NETHER_QUARTZ_ORE,
            Blocks.ANCIENT_DEBRIS
    );

    // Records placed blocks so they give no extra drops when broken
    @SubscribeEvent
    public void placeBlockEvent(BlockEvent.EntityPlaceEvent event)
    {
        // Placements are recorded only on the server.
        if (event.getLevel().isClientSide()) {return;}

        // Only blocks with extra drops are tracked
        if (!blocksWithDrops.contains(event.getPlacedBlock().getBlock())) {
            // Placements by any entity are recorded, whatever its curse level. The check on break
            // runs only for cursed players who are not in creative mode, so a position stays
            // recorded until such a player breaks the block.
            return;
        }

        // Positions are grouped by the ChunkPos that contains the placed block.
        ChunkDataStorage data = ChunkDataStorage.get((Level) event.getLevel());
        ChunkPos chunkPos = new ChunkPos(event.getPos());
        Set<BlockPos> currentSet = data.getDataForChunk(chunkPos);

        // Duplicate positions are skipped, so storage is written only when the set actually grows.
        if (!currentSet.contains(event.getPos())) {
            currentSet.add(event.getPos());
            data.setDataForChunk(chunkPos, currentSet);
        }
    }

    // These maps store the possible loot for the fishing loot pools.
    private static final Map<Item, Float> commonFishLoot = Map.of(
            Items.COOKED_COD, 0.25f,
            Items.COOKED_SALMON, 0.25f,
            Items.KELP, 0.5f,
            Items.DRIED_KELP, 0.25f,
            Items.BONE_MEAL, 0.5f,
            Items.COAL, 0.25f,
            Items.CHARCOAL, 0.25f,
            Items.FEATHER, 0.5f,
            Items.CLAY_BALL, 0.5f,
            Items.RABBIT_HIDE, 0.25f
    );
    /**
     * The second common fishing table. The fishing overload of DropFromLootTableMap rolls it on
     * every pass at any curse level, next to commonFishLoot.
     */
    private static final Map<Item, Float> commonFishLoot2 = Map.of(
            Items.RAW_IRON, 0.1f,
            Items.RAW_COPPER, 0.25f,
            Items.RAW_GOLD, 0.1f,
            Items.LAPIS_LAZULI, 0.25f,
            Items.REDSTONE, 0.25f,
            Items.GUNPOWDER, 0.25f,
            Items.TURTLE_SCUTE, 0.2f,
            Items.AMETHYST_SHARD, 0.25f,
            Items.GLOW_INK_SAC, 0.25f,
            Items.TRIAL_KEY, 0.05f
    );
    /**
     * Rolled only at level 2. OMINOUS_TRIAL_KEY at 0.01 is a 1-in-10,000 chance per pass.
     */
    private static final Map<Item, Float> rareFishLoot = Map.of(
            Items.DIAMOND, 0.1f,
            Items.EMERALD, 0.2f,
            Items.EXPERIENCE_BOTTLE, 0.2f,
            Items.ENDER_PEARL, 0.2f,
            Items.HEART_OF_THE_SEA, 0.05f,
            Items.LEAD, 0.25f,
            Items.SLIME_BALL, 0.25f,
            Items.PRISMARINE_SHARD, 0.2f,
            Items.PRISMARINE_CRYSTALS, 0.2f,
            Items.OMINOUS_TRIAL_KEY, 0.01f
    );

    @SubscribeEvent
    public void onFishEvent(ItemFishedEvent event)
    {
        // Catches are handled only on the server.
        if (event.getEntity().level().isClientSide()) {return;}

        int curseLevel = getCurseLevel(event.getEntity());
        // Every bonus here needs a curse level of at least 1.
        if (curseLevel >= 1) {
            Level level = event.getEntity().level();
            Vec3 pos = event.getEntity().getBoundingBox().getCenter();
            RandomSource randomSource = level.getRandom();

            // Luck of the Sea is read from both hands and the higher level is used, so a rod held
            // in the off hand still counts.
            int luckLevelMainHand = event.getEntity().getMainHandItem()
                    .getEnchantments()
                    .getLevel(Enchantments.LUCK_OF_THE_SEA
                            .getOrThrow(level));
            int luckLevelOffHand = event.getEntity().getOffhandItem()
                    .getEnchantments()
                    .getLevel(Enchantments.LUCK_OF_THE_SEA
                            .getOrThrow(level));
            int luckLevel = Math.max(luckLevelMainHand, luckLevelOffHand);

            // The number of passes is luckLevel + 1, so Luck of the Sea III rolls every table four
            // times. Every extra item appears at the player's centre rather than at the hook.
            DropFromLootTableMap(level, pos, randomSource, curseLevel, commonFishLoot, commonFishLoot2, rareFishLoot, luckLevel);

            // Rare chance to drop the uncursing soul container
            if (randomSource.nextInt(1000) < 1) {
                // A 1-in-1,000 chance per catch event.
                DropItem(level, pos, SOUL_CONTAINER_UNCURSE_SOUL.get());
            }
        }
    }

    /**
     * The fishing variant: two common tables rolled on every pass, and a rare table rolled only at
     * level 2. Otherwise it matches the block version draw for draw.
     */
    public static void DropFromLootTableMap(Level level, Vec3 pos, RandomSource randomSource, int playerCurseLevel, Map<Item, Float> commonTable, Map<Item, Float> commonTable2, Map<Item, Float> rareTable, int luckLevel)
    {
        // Drop the common loot tables
        for (int i = 0; i < luckLevel + 1; i++)
        {
            for (Map.Entry<Item, Float> entry : commonTable.entrySet()) {
                float randomChance = randomSource.nextFloat() * 100.0f;
                if (randomChance <= entry.getValue()) {
                    DropItem(level, pos, entry.getKey());
                }
            }

            // The second common table gets its own draws, independent of the first.
            for (Map.Entry<Item, Float> entry : commonTable2.entrySet()) {
                float randomChance = randomSource.nextFloat() * 100.0f;
                if (randomChance <= entry.getValue()) {
                    DropItem(level, pos, entry.getKey());
                }
            }

            // As in the block version, level 1 stops before the rare table.
            if (playerCurseLevel >= 2) {
                // Drop the rare loot table as well
                for (Map.Entry<Item, Float> entry : rareTable.entrySet()) {
                    float randomChance = randomSource.nextFloat() * 100.0f;
                    if (randomChance <= entry.getValue()) {
                        DropItem(level, pos, entry.getKey());
                    }
                }
            }
        }
    }

    /**
     * The single source of the curse level. Server players read PlayerCurseDataStorage; any other
     * player, including a client-side copy, counts as 0, and every handler treats 0 as uncursed.
     */
    public static int getCurseLevel(Player player) {
        if (player instanceof ServerPlayer) {
            return PlayerCurseDataStorage.get(Objects.requireNonNull(player.getServer())).getCurseForPlayer(player);
        } else {
            // Returning 0 rather than reading storage makes every client-side caller behave as if
            // the player were uncursed.
            return 0;
        }
    }
    /**
     * Writes the level only for server players; for any other player the call does nothing. It
     * changes no attributes, so callers follow it with givePlayerAttributes, as /curse does.
     */
    public static void setCurseLevel(Player player, int curseLevel) {
        if (player instanceof ServerPlayer) {
            PlayerCurseDataStorage.get(Objects.requireNonNull(player.getServer())).setCurseForPlayer(player, curseLevel);
        }
    }

    /**
     * /curse needs permission level 2. With no arguments it shows the sender's level; with a
     * player it shows that player's level; adding curse_level sets it; adding silent as true also
     * suppresses the sound and the message to the target.
     */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("curse")
                .requires((source) -> source.hasPermission(2))
                .executes((context) -> {
                    // getPlayer is null when the source is not a player, for example the server
                    // console.
                    ServerPlayer sender = context.getSource().getPlayer();
                    if (sender != null) {
                        int curseLevel = getCurseLevel(sender);
                        context.getSource().sendSuccess(() -> Component.literal("You are at curse level " + curseLevel + "."), false);
                        // A return of 1 reports success to the dispatcher and 0 reports failure.
                        return 1;
                    } else {
                        context.getSource().sendFailure(Component.literal("If no player is specified, then this command must be sent as a player."));
                        return 0;
                    }
                })
                .then(Commands.argument("player", EntityArgument.player())
                        .executes((context) -> {
                            // When the selector matches no player, EntityArgument.getPlayer throws
                            // a command syntax exception, which the dispatcher reports to the
                            // sender.
                            ServerPlayer target = EntityArgument.getPlayer(context, "player");
                            int curseLevel = getCurseLevel(target);
                            context.getSource().sendSuccess(() -> Component.literal(target.getName().getString() + " is at curse level " + curseLevel + "."), false);
                            return 1;
                        })
                        .then(Commands.argument("curse_level", IntegerArgumentType.integer())
                                .executes((context) -> {
                                    ServerPlayer target = EntityArgument.getPlayer(context, "player");
                                    // The integer argument has no bounds at parse time, so the
                                    // range -1 to 2 is checked by hand below.
                                    int curseLevel = IntegerArgumentType.getInteger(context, "curse_level");

                                    // Both setting forms repeat this check, so a change to the
                                    // allowed range must be made in both places.
                                    if (curseLevel < -1) {
                                        context.getSource().sendFailure(Component.literal("The curse level must be -1 or greater."));
                                        return 0;
                                    } else if (curseLevel > 2) {
                                        context.getSource().sendFailure(Component.literal("The curse level must be 2 or less"));
                                        return 0;
                                    }
                                    // The level is stored first and the modifiers rebuilt
                                    // afterwards, because givePlayerAttributes reads the stored
                                    // level.
                                    setCurseLevel(target, curseLevel);
                                    givePlayerAttributes(target);
                                    context.getSource().sendSuccess(() -> Component.literal(target.getName().getString() + " is now at curse level " + curseLevel + "."), false);
                                    // The fire charge sound plays for everyone nearby, and the red
                                    // message goes only to the target.
                                    target.level().playSound(null, target.getX(), target.getY(), target.getZ(), SoundEvents.FIRECHARGE_USE, SoundSource.PLAYERS);
                                    target.displayClientMessage(Component.literal(ChatFormatting.RED + "Your curse level has been set to " + curseLevel + "!"), false);
                                    return 1;
                                })
                                .then(Commands.argument("silent", BoolArgumentType.bool())
                                        .executes((context) -> {
                                            ServerPlayer target = EntityArgument.getPlayer(context, "player");
                                            int curseLevel = IntegerArgumentType.getInteger(context, "curse_level");
                                            // The silent form repeats the checks and the store of
                                            // the form above.
                                            boolean silent = BoolArgumentType.getBool(context, "silent");

                                            if (curseLevel < -1) {
                                                context.getSource().sendFailure(Component.literal("The curse level must be -1 or greater."));
                                                return 0;
                                            } else if (curseLevel > 2) {
                                                context.getSource().sendFailure(Component.literal("The curse level must be 2 or less"));
                                                return 0;
                                            }
                                            setCurseLevel(target, curseLevel);
                                            givePlayerAttributes(target);
                                            context.getSource().sendSuccess(() -> Component.literal(target.getName().getString() + " is now at curse level " + curseLevel + "."), false);
                                            // silent true skips only the sound and the target's
                                            // message; the sender still gets the confirmation.
                                            if (!silent) {
                                                target.level().playSound(null, target.getX(), target.getY(), target.getZ(), SoundEvents.FIRECHARGE_USE, SoundSource.PLAYERS);
                                                target.displayClientMessage(Component.literal(ChatFormatting.RED + "Your curse level has been set to " + curseLevel + "!"), false);
                                            }
                                            return 1;
                                        })
                                )
                        )
                )
        );
    }

    /**
     * On a player's first login to this server, as recorded in PlayerLogInDataStorage, the player
     * receives a cursed scroll and its recipe.
     */
    @SubscribeEvent
    public void onPlayerJoinEvent(PlayerEvent.PlayerLoggedInEvent event)
    {
        // Logins are handled only on the server.
        if (event.getEntity().level().isClientSide()) {return;}

        if (event.getEntity() instanceof ServerPlayer player) {
            PlayerLogInDataStorage storage = PlayerLogInDataStorage.get(Objects.requireNonNull(player.getServer()));
            // The flag is per player and kept in server-wide storage, so later logins find it set.
            boolean hasPlayerJoined = storage.getPlayerLoggedIn(player);
            if (!hasPlayerJoined) {
                // The scroll is given as a default stack of one.
                player.addItem(CURSED_SCROLL.get().getDefaultInstance());
                // The recipe key matches the scroll's registry name.
                givePlayerRecipe(player, "sevencurses:cursed_scroll");
                // The flag is set after the gifts, so each player receives them only once.
                storage.setPlayerLoggedIn(player);
            }
        }
    }

    /**
     * Looks up the recipe by key and awards it to a server player. An unknown key or a player that
     * is not a server player results in no change.
     */
    public static void givePlayerRecipe(Player player, String resourceLocation)
    {
        if (player instanceof ServerPlayer serverPlayer) {
            // byKey returns an Optional, so the award happens only when a recipe with that key
            // exists.
            Objects.requireNonNull(serverPlayer.getServer()).getRecipeManager().byKey(ResourceKey.create(Registries.RECIPE, ResourceLocation.parse(resourceLocation))).ifPresent(recipeHolder -> {
                serverPlayer.awardRecipes(List.of(recipeHolder));
            });
        }
    }
}
