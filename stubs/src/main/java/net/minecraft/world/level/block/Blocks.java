// Stand-in for Minecraft's Blocks (see README): the vanilla blocks Seven Curses names, as plain constants.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Items;

public class Blocks {
    public static final Block ANCIENT_DEBRIS = new Block("ancient_debris", Items.ANCIENT_DEBRIS);
    public static final Block ANDESITE = new Block("andesite");
    public static final Block BASALT = new Block("basalt");
    public static final Block BLACKSTONE = new Block("blackstone");
    public static final Block CALCITE = new Block("calcite");
    public static final Block COAL_ORE = new Block("coal_ore");
    public static final Block COPPER_ORE = new Block("copper_ore");
    public static final Block CRIMSON_NYLIUM = new Block("crimson_nylium");
    public static final Block DEEPSLATE = new Block("deepslate");
    public static final Block DEEPSLATE_COAL_ORE = new Block("deepslate_coal_ore");
    public static final Block DEEPSLATE_COPPER_ORE = new Block("deepslate_copper_ore");
    public static final Block DEEPSLATE_DIAMOND_ORE = new Block("deepslate_diamond_ore");
    public static final Block DEEPSLATE_EMERALD_ORE = new Block("deepslate_emerald_ore");
    public static final Block DEEPSLATE_GOLD_ORE = new Block("deepslate_gold_ore");
    public static final Block DEEPSLATE_IRON_ORE = new Block("deepslate_iron_ore");
    public static final Block DEEPSLATE_LAPIS_ORE = new Block("deepslate_lapis_ore");
    public static final Block DEEPSLATE_REDSTONE_ORE = new Block("deepslate_redstone_ore");
    public static final Block DIAMOND_ORE = new Block("diamond_ore");
    public static final Block DIORITE = new Block("diorite");
    public static final Block DIRT = new Block("dirt");
    public static final Block DRIPSTONE_BLOCK = new Block("dripstone_block");
    public static final Block EMERALD_ORE = new Block("emerald_ore");
    public static final Block END_STONE = new Block("end_stone");
    public static final Block GOLD_ORE = new Block("gold_ore");
    public static final Block GRANITE = new Block("granite");
    public static final Block GRASS_BLOCK = new Block("grass_block", Items.GRASS_BLOCK);
    public static final Block GRAVEL = new Block("gravel");
    public static final Block IRON_ORE = new Block("iron_ore");
    public static final Block LAPIS_ORE = new Block("lapis_ore");
    public static final Block MAGMA_BLOCK = new Block("magma_block");
    public static final Block MOSS_BLOCK = new Block("moss_block");
    public static final Block MUD = new Block("mud");
    public static final Block MYCELIUM = new Block("mycelium");
    public static final Block NETHERRACK = new Block("netherrack");
    public static final Block NETHER_GOLD_ORE = new Block("nether_gold_ore");
    public static final Block NETHER_QUARTZ_ORE = new Block("nether_quartz_ore");
    public static final Block PODZOL = new Block("podzol");
    public static final Block POWDER_SNOW = new Block("powder_snow");
    public static final Block REDSTONE_ORE = new Block("redstone_ore");
    public static final Block RED_SAND = new Block("red_sand");
    public static final Block SAND = new Block("sand");
    public static final Block SCULK = new Block("sculk");
    public static final Block SNOW_BLOCK = new Block("snow_block", Items.SNOW_BLOCK);
    public static final Block SOUL_SAND = new Block("soul_sand", Items.SOUL_SAND);
    public static final Block SOUL_SOIL = new Block("soul_soil", Items.SOUL_SOIL);
    public static final Block STONE = new Block("stone");
    public static final Block TUFF = new Block("tuff");
    public static final Block WARPED_NYLIUM = new Block("warped_nylium");
}
