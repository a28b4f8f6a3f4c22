/*
 * Adds extra coloured lines to the client-side tooltips of the mod's scroll items and
 * soul-container items. Forge calls tooltipEvent each time an item tooltip is built, and the
 * method appends lines to the event's own tooltip list. It compares the hovered stack against the
 * item holders on SevenCurses in one if/else chain, so at most one branch adds text, and any other
 * item is left untouched. The two scrolls show one of two pages depending on whether Shift is
 * held. Each soul-container stage shows a fixed progress bar plus one line per stored kill read
 * from the stack, and nothing is kept between calls.
 */
package com.quarara.sevencurses.Items;

import com.quarara.sevencurses.SevenCurses;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers the static handler on the Forge game event bus for the client distribution only. That
 * matters here because the handler calls Screen.hasShiftDown, which belongs to client-only code,
 * so this class must not be loaded on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "sevencurses", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ItemTooltips {

    /**
     * Picked up by the EventBusSubscriber scan because it is public, static and annotated. The
     * single event parameter is what routes ItemTooltipEvent instances to it.
     */
    @SubscribeEvent
    public static void tooltipEvent(ItemTooltipEvent event){

        // The stack is the one whose tooltip is being built. Each branch below tests it with
        // stack.is against an item holder, so a stack matches by item type only, whatever data it
        // carries.
        ItemStack stack = event.getItemStack();
        // This is the event's live list, so every add below appears in the shown tooltip. Lines
        // are appended after whatever the list already holds, and the order of the add calls is
        // the top-to-bottom order on screen.
        List<Component> tooltip = event.getToolTip();

        // The cursed scroll branch first adds two fixed lines, then one of two seven-line pages
        // chosen by the Shift key.
        if (stack.is(SevenCurses.CURSED_SCROLL.get())) {
            // Adding a ChatFormatting value to a String inserts its formatting code, and the
            // colour lasts until the next code in the same string. Component.literal shows the
            // text exactly as written rather than looking it up as a translation key, so it reads
            // the same in every language.
            tooltip.add(Component.literal(ChatFormatting.RED + "A scroll emanating a terrible aura..."));
            // The colour switches mid-line (red, dark red, red, dark red, red, green) so single
            // words stand out. Each switch needs its own code because the text after a word would
            // otherwise keep that word's colour.
            tooltip.add(Component.literal(ChatFormatting.RED + "It seems if you were to sign it, you would exchange your " + ChatFormatting.DARK_RED + "SOUL " + ChatFormatting.RED + "for "
                    + ChatFormatting.DARK_RED + "Seven Curses " + ChatFormatting.RED + "but also " + ChatFormatting.GREEN + "Seven Blessings."));
            // The key state is read on every call, so the page changes the next time the tooltip
            // is built after Shift is pressed or released. Without Shift the curses are shown,
            // with the prompt naming the other page.
            if (!Screen.hasShiftDown()) {
                tooltip.add(Component.literal(ChatFormatting.GOLD + "Hold [SHIFT] to view the Seven Blessings!"));
                // An empty literal adds a blank spacer line between the prompt and the heading.
                tooltip.add(Component.literal(""));
                // Heading in dark red, followed by exactly seven red bullet lines for the curses.
                tooltip.add(Component.literal(ChatFormatting.DARK_RED + "<-=•=- THE SEVEN CURSES -=•=->"));
                tooltip.add(Component.literal(ChatFormatting.RED + "• All hostile mobs will automatically target you."));
                tooltip.add(Component.literal(ChatFormatting.RED + "• You receive 50% more damage from all sources."));
                tooltip.add(Component.literal(ChatFormatting.RED + "• Armor is 25% less protective."));
                tooltip.add(Component.literal(ChatFormatting.RED + "• You deal 25% less damage to monsters."));
                tooltip.add(Component.literal(ChatFormatting.RED + "• Many status effects are much stronger against you."));
                tooltip.add(Component.literal(ChatFormatting.RED + "• Sleeping rapidly drains your hunger."));
                tooltip.add(Component.literal(ChatFormatting.RED + "• Monsters have a chance to become much stronger."));
            } else {
                // The Shift page mirrors the other one: the prompt, a blank spacer, a dark green
                // heading, then exactly seven green bullet lines for the blessings.
                tooltip.add(Component.literal(ChatFormatting.GOLD + "Release [SHIFT] to view the Seven Curses!"));
                tooltip.add(Component.literal(""));
                tooltip.add(Component.literal(ChatFormatting.DARK_GREEN + "<-=•=- THE SEVEN BLESSINGS -=•=->"));
                tooltip.add(Component.literal(ChatFormatting.GREEN + "• Monsters and animals sometimes double their loot."));
                tooltip.add(Component.literal(ChatFormatting.GREEN + "• Blocks and ores sometimes double their drops."));
                tooltip.add(Component.literal(ChatFormatting.GREEN + "• Twice as much experience drops."));
                tooltip.add(Component.literal(ChatFormatting.GREEN + "• Chest loot will sometimes double and luck is increased."));
                tooltip.add(Component.literal(ChatFormatting.GREEN + "• Many villager prices are reduced."));
                tooltip.add(Component.literal(ChatFormatting.GREEN + "• Monsters and animals can drop new items."));
                tooltip.add(Component.literal(ChatFormatting.GREEN + "• Fishing, mining, and digging can drop new items."));
            }
        } else if (stack.is(SevenCurses.SCROLL_OF_DAMNATION.get())) {
            // The scroll of damnation uses the same two-page layout as the cursed scroll. It uses
            // purple and yellow for its hexes and favors instead of red and green.
            tooltip.add(Component.literal(ChatFormatting.LIGHT_PURPLE + "This feels like a terrible idea..."));
            // One long line whose colour changes at each named term: dark red, dark green, dark
            // purple and yellow, with light purple restored between them.
            tooltip.add(Component.literal(ChatFormatting.LIGHT_PURPLE + "It seems if you were to sign it, you would exchange your " + ChatFormatting.DARK_RED + "Curses " + ChatFormatting.LIGHT_PURPLE + "and " + ChatFormatting.DARK_GREEN + "Blessings " + ChatFormatting.LIGHT_PURPLE + "for " + ChatFormatting.DARK_PURPLE + "Hexes " + ChatFormatting.LIGHT_PURPLE + "and " + ChatFormatting.YELLOW + "Favors."));
            // Shift is read the same way as for the cursed scroll. The hexes page is the default
            // and the favors page shows while the key is held.
            if (!Screen.hasShiftDown()) {
                tooltip.add(Component.literal(ChatFormatting.GOLD + "Hold [SHIFT] to view the Seven Favors!"));
                tooltip.add(Component.literal(""));
                // Dark purple heading followed by exactly seven light purple hex lines.
                tooltip.add(Component.literal(ChatFormatting.DARK_PURPLE + "<-=•=- THE SEVEN HEXES -=•=->"));
                tooltip.add(Component.literal(ChatFormatting.LIGHT_PURPLE + "• All hostile AND neutral mobs will automatically target you."));
                tooltip.add(Component.literal(ChatFormatting.LIGHT_PURPLE + "• You receive double damage from all sources."));
                tooltip.add(Component.literal(ChatFormatting.LIGHT_PURPLE + "• Armor is half as protective."));
                tooltip.add(Component.literal(ChatFormatting.LIGHT_PURPLE + "• You deal half as much damage to monsters."));
                tooltip.add(Component.literal(ChatFormatting.LIGHT_PURPLE + "• All status effects are incredibly strong against you."));
                tooltip.add(Component.literal(ChatFormatting.LIGHT_PURPLE + "• You can no longer sleep."));
                tooltip.add(Component.literal(ChatFormatting.LIGHT_PURPLE + "• Monsters are much stronger."));
            } else {
                // Shown only while Shift is down: the prompt to release it, a spacer, a gold
                // heading and exactly seven yellow favor lines.
                tooltip.add(Component.literal(ChatFormatting.GOLD + "Release [SHIFT] to view the Seven Hexes!"));
                tooltip.add(Component.literal(""));
                tooltip.add(Component.literal(ChatFormatting.GOLD + "<-=•=- THE SEVEN FAVORS -=•=->"));
                tooltip.add(Component.literal(ChatFormatting.YELLOW + "• Monsters and animals double their loot more frequently."));
                tooltip.add(Component.literal(ChatFormatting.YELLOW + "• Blocks and ores double their drops more frequently."));
                tooltip.add(Component.literal(ChatFormatting.YELLOW + "• Five times as much experience drops."));
                tooltip.add(Component.literal(ChatFormatting.YELLOW + "• Chest loot will double more frequently and luck is greatly increased."));
                tooltip.add(Component.literal(ChatFormatting.YELLOW + "• Many villager prices will be heavily reduced."));
                tooltip.add(Component.literal(ChatFormatting.YELLOW + "• Monsters and animals can drop new, rarer items."));
                tooltip.add(Component.literal(ChatFormatting.YELLOW + "• Fishing, mining, and digging can drop new, rarer items."));
            }
        } else if (stack.is(SevenCurses.SOUL_CONTAINER_BROKEN.get())) {
            // The broken container gets a single line and no progress bar or kill list.
            tooltip.add(Component.literal(ChatFormatting.DARK_AQUA + "A shattered soul container... perhaps it could be repaired?"));
        } else if (stack.is(SevenCurses.SOUL_CONTAINER_EMPTY.get())) {
            // The empty container starts the progress display. It asks for 10 kills and shows a
            // bar of ten dashes with no '=' cells. The kill list holds the fixed text "None!"
            // because the stack is not read in this branch.
            tooltip.add(Component.literal(ChatFormatting.DARK_RED + "A soul container awaiting souls to contain."));
            tooltip.add(Component.literal(ChatFormatting.RED + "Kill 10 more unique monsters to fill the container."));
            tooltip.add(Component.literal(ChatFormatting.DARK_RED + "<---------->"));
            tooltip.add(Component.literal(ChatFormatting.RED + "Monsters killed: "));
            tooltip.add(Component.literal(ChatFormatting.RED + "• None!"));
        } else if (stack.is(SevenCurses.SOUL_CONTAINER_MONSTER_1.get())) {
            // From here each numbered stage N follows one pattern. The count line asks for 10
            // minus N kills, the bar holds N '=' and 10 minus N '-' cells, and N bullet lines
            // follow. For example, stage 3 gives "Kill 7 more", "<===------->" and three bullets.
            // The stage comes from the item type alone, not from the stack's data.
            tooltip.add(Component.literal(ChatFormatting.DARK_RED + "An incomplete soul container awaiting additional souls to contain."));
            tooltip.add(Component.literal(ChatFormatting.RED + "Kill 9 more unique monsters to fill the container."));
            tooltip.add(Component.literal(ChatFormatting.DARK_RED + "<=--------->"));
            tooltip.add(Component.literal(ChatFormatting.RED + "Monsters killed: "));
            // Each bullet calls SevenCurses.getOrDefaultTranslatable with the stack, the kill key
            // for that position and "Error" as the last argument. String concatenation turns the
            // result into text after the bullet.
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.FIRST_KILL.get(), "Error")));
        } else if (stack.is(SevenCurses.SOUL_CONTAINER_MONSTER_2.get())) {
            tooltip.add(Component.literal(ChatFormatting.DARK_RED + "An incomplete soul container awaiting additional souls to contain."));
            tooltip.add(Component.literal(ChatFormatting.RED + "Kill 8 more unique monsters to fill the container."));
            tooltip.add(Component.literal(ChatFormatting.DARK_RED + "<==-------->"));
            tooltip.add(Component.literal(ChatFormatting.RED + "Monsters killed: "));
            // Stage 2 reads the first two kill keys in order, so the bullets list kills from first
            // to latest.
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.FIRST_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.SECOND_KILL.get(), "Error")));
        } else if (stack.is(SevenCurses.SOUL_CONTAINER_MONSTER_3.get())) {
            tooltip.add(Component.literal(ChatFormatting.DARK_RED + "An incomplete soul container awaiting additional souls to contain."));
            tooltip.add(Component.literal(ChatFormatting.RED + "Kill 7 more unique monsters to fill the container."));
            tooltip.add(Component.literal(ChatFormatting.DARK_RED + "<===------->"));
            tooltip.add(Component.literal(ChatFormatting.RED + "Monsters killed: "));
            // Stage 3 adds the third kill key after the first two.
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.FIRST_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.SECOND_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.THIRD_KILL.get(), "Error")));
        } else if (stack.is(SevenCurses.SOUL_CONTAINER_MONSTER_4.get())) {
            tooltip.add(Component.literal(ChatFormatting.DARK_RED + "An incomplete soul container awaiting additional souls to contain."));
            tooltip.add(Component.literal(ChatFormatting.RED + "Kill 6 more unique monsters to fill the container."));
            tooltip.add(Component.literal(ChatFormatting.DARK_RED + "<====------>"));
            tooltip.add(Component.literal(ChatFormatting.RED + "Monsters killed: "));
            // Stage 4 reads the first four keys. Each later stage repeats every earlier call and
            // adds one more, so stage N always makes N calls.
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.FIRST_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.SECOND_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.THIRD_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.FOURTH_KILL.get(), "Error")));
        }  else if (stack.is(SevenCurses.SOUL_CONTAINER_MONSTER_5.get())) {
            tooltip.add(Component.literal(ChatFormatting.DARK_RED + "An incomplete soul container awaiting additional souls to contain."));
            tooltip.add(Component.literal(ChatFormatting.RED + "Kill 5 more unique monsters to fill the container."));
            tooltip.add(Component.literal(ChatFormatting.DARK_RED + "<=====----->"));
            tooltip.add(Component.literal(ChatFormatting.RED + "Monsters killed: "));
            // Stage 5 reads keys one through five, under a bar of five '=' and five '-' cells.
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.FIRST_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.SECOND_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.THIRD_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.FOURTH_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.FIFTH_KILL.get(), "Error")));
        }  else if (stack.is(SevenCurses.SOUL_CONTAINER_MONSTER_6.get())) {
            tooltip.add(Component.literal(ChatFormatting.DARK_RED + "An incomplete soul container awaiting additional souls to contain."));
            tooltip.add(Component.literal(ChatFormatting.RED + "Kill 4 more unique monsters to fill the container."));
            tooltip.add(Component.literal(ChatFormatting.DARK_RED + "<======---->"));
            tooltip.add(Component.literal(ChatFormatting.RED + "Monsters killed: "));
            // Stage 6 reads keys one through six. Its count line asks for 4 more and its bar has
            // six '=' cells.
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.FIRST_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.SECOND_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.THIRD_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.FOURTH_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.FIFTH_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.SIXTH_KILL.get(), "Error")));
        }  else if (stack.is(SevenCurses.SOUL_CONTAINER_MONSTER_7.get())) {
            tooltip.add(Component.literal(ChatFormatting.DARK_RED + "An incomplete soul container awaiting additional souls to contain."));
            tooltip.add(Component.literal(ChatFormatting.RED + "Kill 3 more unique monsters to fill the container."));
            tooltip.add(Component.literal(ChatFormatting.DARK_RED + "<=======--->"));
            tooltip.add(Component.literal(ChatFormatting.RED + "Monsters killed: "));
            // Stage 7 reads keys one through seven. Its bar has seven '=' cells and three '-'
            // cells.
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.FIRST_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.SECOND_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.THIRD_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.FOURTH_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.FIFTH_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.SIXTH_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.SEVENTH_KILL.get(), "Error")));
        }  else if (stack.is(SevenCurses.SOUL_CONTAINER_MONSTER_8.get())) {
            tooltip.add(Component.literal(ChatFormatting.DARK_RED + "An incomplete soul container awaiting additional souls to contain."));
            tooltip.add(Component.literal(ChatFormatting.RED + "Kill 2 more unique monsters to fill the container."));
            tooltip.add(Component.literal(ChatFormatting.DARK_RED + "<========-->"));
            tooltip.add(Component.literal(ChatFormatting.RED + "Monsters killed: "));
            // Stage 8 reads keys one through eight and asks for 2 more.
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.FIRST_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.SECOND_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.THIRD_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.FOURTH_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.FIFTH_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.SIXTH_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.SEVENTH_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.EIGHTH_KILL.get(), "Error")));
        }  else if (stack.is(SevenCurses.SOUL_CONTAINER_MONSTER_9.get())) {
            // Stage 9 is the last partial stage and uses singular wording ("one more soul", "1
            // more unique monster"). It reads all nine kill keys, the most any branch reads.
            tooltip.add(Component.literal(ChatFormatting.DARK_RED + "An incomplete soul container awaiting one more soul to contain."));
            tooltip.add(Component.literal(ChatFormatting.RED + "Kill 1 more unique monster to fill the container."));
            tooltip.add(Component.literal(ChatFormatting.DARK_RED + "<=========->"));
            tooltip.add(Component.literal(ChatFormatting.RED + "Monsters killed: "));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.FIRST_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.SECOND_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.THIRD_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.FOURTH_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.FIFTH_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.SIXTH_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.SEVENTH_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.EIGHTH_KILL.get(), "Error")));
            tooltip.add(Component.literal(ChatFormatting.RED + "• " + SevenCurses.getOrDefaultTranslatable(stack, SevenCurses.NINTH_KILL.get(), "Error")));
        }  else if (stack.is(SevenCurses.SOUL_CONTAINER_MONSTER_FULL.get())) {
            // The full container shows the bar with all ten '=' cells and no kill list, because no
            // branch here reads the stack's kill data for this item.
            tooltip.add(Component.literal(ChatFormatting.DARK_RED + "A complete soul container awaiting consumption."));
            tooltip.add(Component.literal(ChatFormatting.RED + "Use to regain the heart lost when consuming a new soul."));
            tooltip.add(Component.literal(ChatFormatting.DARK_RED + "<==========>"));
        } else if (stack.is(SevenCurses.SOUL_CONTAINER_UNCURSE_SOUL.get()) || stack.is(SevenCurses.SOUL_CONTAINER_UNCURSE_SOUL_CRACKED.get())) {
            // Both uncurse-soul variants, normal and cracked, share the same three warning lines.
            // toString is needed because adding two enum values is not string concatenation in
            // Java. Once the left side is a String, BOLD is appended as a second code, giving bold
            // dark aqua text.
            tooltip.add(Component.literal(ChatFormatting.DARK_AQUA.toString() + ChatFormatting.BOLD + "WARNING!"));
            // Aqua text with "however," in dark aqua. The colour has to be switched back to aqua
            // after it, or the rest of the sentence would stay dark aqua.
            tooltip.add(Component.literal(ChatFormatting.AQUA + "Using this item will allow you to replace your cursed soul with a new one, " + ChatFormatting.DARK_AQUA + "however, " + ChatFormatting.AQUA + "doing so will make you unable to ever become cursed again and will cause you to lose one heart temporarily."));
            // The last line uses the same aqua and dark aqua emphasis.
            tooltip.add(Component.literal(ChatFormatting.AQUA + "Before consuming the soul, " + ChatFormatting.DARK_AQUA + "make absolutely sure " + ChatFormatting.AQUA + "that this is what you want to do."));
        }
    }
}
