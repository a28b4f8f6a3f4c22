package com.quarara.sevencurses;

import com.quarara.sevencurses.Items.ItemTooltips;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.junit.jupiter.api.extension.Extension;

// Test helper: loads the mod once, as Forge does, and starts a fresh stand-in server for each test.
// JUnit makes it as an autodetected extension before any test class runs (see junit-platform.properties).
public final class TestHost implements Extension {

    // Every roll succeeds: nextInt gives its lowest value, nextFloat 0
    public static final RandomSource ALWAYS = new RandomSource() {
        @Override
        public int nextInt(int bound) {
            return 0;
        }

        @Override
        public float nextFloat() {
            return 0;
        }
    };

    // Every roll fails: nextInt gives its highest value, nextFloat almost 1
    public static final RandomSource NEVER = new RandomSource() {
        @Override
        public int nextInt(int bound) {
            return bound - 1;
        }

        @Override
        public float nextFloat() {
            return 0.9999f;
        }
    };

    static {
        // Static, so the mod is built and the tooltip handlers registered once per JVM; doing it
        // per test would register them again.
        new SevenCurses(new FMLJavaModLoadingContext());
        MinecraftForge.EVENT_BUS.register(ItemTooltips.class);
    }

    /**
     * Autodetected extensions are made through ServiceLoader, which needs this public no-argument
     * constructor.
     */
    public TestHost() {
    }

    public static MinecraftServer server(RandomSource random) {
        MinecraftServer server = new MinecraftServer();
        // Every roll in the overworld comes from this source, which each test chooses.
        server.overworld().setRandom(random);
        return server;
    }

    // A player who has logged in, at the given curse level with its attributes
    public static ServerPlayer player(MinecraftServer server, String name, int curseLevel) {
        ServerPlayer player = server.addPlayer(name);
        // The level is set first so the attributes given next are the ones for it.
        SevenCurses.setCurseLevel(player, curseLevel);
        SevenCurses.givePlayerAttributes(player);
        return player;
    }

    public static List<String> chat(ServerPlayer player) {
        // Strips the § formatting codes (§ plus one character) so tests compare plain text.
        return player.getReceivedMessages().stream().map(message -> message.getString().replaceAll("\u00a7.", "")).toList();
    }

    public static <T extends Entity> List<T> entities(Level level, Class<T> type) {
        return level.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    // How many items lie dropped in the level
    public static int items(Level level) {
        // Counts items, not entities: one dropped stack of 3 counts as 3.
        return entities(level, ItemEntity.class).stream().mapToInt(drop -> drop.getItem().getCount()).sum();
    }

    // How many of the item lie dropped in the level
    public static int dropped(Level level, Item item) {
        return entities(level, ItemEntity.class).stream().filter(drop -> drop.getItem().is(item)).mapToInt(drop -> drop.getItem().getCount()).sum();
    }

    public static ItemStack enchanted(Item item, ResourceKey<Enchantment> enchantment, int enchantmentLevel, Level level) {
        ItemStack stack = new ItemStack(item);
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        // getOrThrow fails if the key is not in the level's enchantment registry.
        enchantments.set(enchantment.getOrThrow(level), enchantmentLevel);
        EnchantmentHelper.setEnchantments(stack, enchantments.toImmutable());
        return stack;
    }
}
