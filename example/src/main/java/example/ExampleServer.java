// The example server (see README): does the host's part, as Forge and Minecraft would, on the stand-in of stubs/.
package example;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.quarara.sevencurses.Items.ItemTooltips;
import com.quarara.sevencurses.SevenCurses;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Runs on one thread: the players join first, then console commands are read until the input ends.
 */
public class ExampleServer {

    public static void main(String[] args) throws IOException {
        // Forge loads the mod and subscribes its @Mod.EventBusSubscriber classes
        new SevenCurses(new FMLJavaModLoadingContext());
        // Registering the class rather than an instance subscribes its static event handlers.
        MinecraftForge.EVENT_BUS.register(ItemTooltips.class);

        // The server starts with its overworld and registers its commands
        MinecraftServer server = new MinecraftServer();
        List<ServerPlayer> players = new ArrayList<>();
        // With no arguments, one player named Steve joins. Otherwise each argument adds one
        // player, in order, and a repeated name gives two players with the same name.
        for (String name : args.length == 0 ? new String[] {"Steve"} : args) {
            ServerPlayer player = server.addPlayer(name);
            players.add(player);
            List<String> inventory = new ArrayList<>();
            // Lists only the non-empty slots, by each stack's toString.
            for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
                ItemStack stack = player.getInventory().getItem(slot);
                if (!stack.isEmpty()) {
                    inventory.add(stack.toString());
                }
            }
            // Read after addPlayer has posted the login event, so it shows what the mod's login
            // handlers did.
            boolean recipe = player.getRecipeBook().contains(ResourceKey.create(Registries.RECIPE, ResourceLocation.parse("sevencurses:cursed_scroll")));
            System.out.println(name + " logged in, inventory " + inventory + ", recipe sevencurses:cursed_scroll unlocked: " + recipe);
        }

        // Each line of the input is a command from the console
        CommandSourceStack console = new CommandSourceStack(server, null, 4);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            // Counts each player's chat before the command runs, at the same index as in players,
            // so that only new lines are printed below.
            List<Integer> chatSeen = players.stream().map(player -> player.getReceivedMessages().size()).toList();
            System.out.println("> " + line);
            try {
                // The console source has no player and permission level 4, so every hasPermission
                // check up to 4 passes.
                server.getCommands().getDispatcher().execute(line, console);
            } catch (CommandSyntaxException e) {
                // A syntax error is printed and the loop goes on; any other exception ends main.
                System.out.println(e.getMessage());
            }
            for (int i = 0; i < players.size(); i++) {
                List<Component> chat = players.get(i).getReceivedMessages();
                // Prints from the saved count to the current size. If a player had 2 messages
                // before and has 5 now, messages 3 to 5 are printed.
                for (Component message : chat.subList(chatSeen.get(i), chat.size())) {
                    // The regex removes each section sign together with the character after it,
                    // which strips the ChatFormatting codes added by the items.
                    System.out.println("[" + players.get(i).getName().getString() + " chat] " + message.getString().replaceAll("\u00a7.", ""));
                }
            }
        }
    }
}
