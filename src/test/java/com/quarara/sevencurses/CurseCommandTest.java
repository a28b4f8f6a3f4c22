/*
 * Drives the curse command through the server's Brigadier dispatcher. It checks the feedback, the
 * stored curse level, the luck attribute and the chat line sent to the target. A fresh server with
 * Steve at level 1 is built before each test, so every test starts from that level. A level
 * outside -1 to 2, a missing player, too low a permission or an unknown name each leave Steve at
 * level 1.
 */
package com.quarara.sevencurses;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

class CurseCommandTest {

    private MinecraftServer server;
    private ServerPlayer steve;

    @BeforeEach
    void startServer() {
        server = TestHost.server(TestHost.NEVER);
        steve = TestHost.player(server, "Steve", 1);
    }

    /**
     * Runs the command as the given sender at the given permission level and returns the feedback
     * lines the source collected; a null sender acts as the console. Parse and permission failures
     * surface as CommandSyntaxException.
     */
    private List<String> run(ServerPlayer sender, int permission, String command) throws CommandSyntaxException {
        CommandSourceStack source = new CommandSourceStack(server, sender, permission);
        server.getCommands().getDispatcher().execute(command, source);
        return source.getFeedback();
    }

    @Test
    void operatorSetsCurseLevelAndPlayerIsTold() throws CommandSyntaxException {
        // Setting the level also reapplies the attributes at once, as luck reads 10 at level 2.
        assertEquals(List.of("Steve is now at curse level 2."), run(null, 4, "curse Steve 2"));
        assertEquals(2, SevenCurses.getCurseLevel(steve));
        assertEquals(10, steve.getAttribute(Attributes.LUCK).getValue());
        assertEquals(List.of("Your curse level has been set to 2!"), TestHost.chat(steve));
    }

    @Test
    void playerQueriesOwnLevel() throws CommandSyntaxException {
        assertEquals(List.of("You are at curse level 1."), run(steve, 2, "curse"));
    }

    @Test
    void operatorQueriesNamedPlayer() throws CommandSyntaxException {
        TestHost.player(server, "Alex", -1);
        assertEquals(List.of("Alex is at curse level -1."), run(steve, 2, "curse Alex"));
    }

    @Test
    void silentSetSendsNoChatLine() throws CommandSyntaxException {
        // A final argument of true suppresses the message to the target. Only the level-0 line,
        // sent with false, reaches Steve's chat.
        assertEquals(List.of("Steve is now at curse level 0."), run(null, 4, "curse Steve 0 false"));
        assertEquals(List.of("Steve is now at curse level 2."), run(null, 4, "curse Steve 2 true"));
        assertEquals(2, SevenCurses.getCurseLevel(steve));
        assertEquals(10, steve.getAttribute(Attributes.LUCK).getValue());
        assertEquals(List.of("Your curse level has been set to 0!"), TestHost.chat(steve));
    }

    @ParameterizedTest
    @CsvSource({"curse Steve -2, The curse level must be -1 or greater.", "curse Steve 3, The curse level must be 2 or less",
            "curse Steve -2 true, The curse level must be -1 or greater.", "curse Steve 3 false, The curse level must be 2 or less"})
    void outOfRangeLevelsAreRefused(String command, String message) throws CommandSyntaxException {
        // Refusals come back as feedback rather than exceptions, and neither the level nor the
        // chat changes.
        assertEquals(List.of(message), run(null, 4, command));
        assertEquals(1, SevenCurses.getCurseLevel(steve));
        assertTrue(TestHost.chat(steve).isEmpty());
    }

    @Test
    void consoleWithoutPlayerIsRefused() throws CommandSyntaxException {
        // With no player named, a console sender has no one to report on.
        assertEquals(List.of("If no player is specified, then this command must be sent as a player."), run(null, 4, "curse"));
    }

    @Test
    void permissionBelowTwoIsRefused() {
        // Below permission 2 the dispatcher rejects the command before it runs, so it throws
        // instead of giving feedback.
        assertThrows(CommandSyntaxException.class, () -> run(steve, 1, "curse Steve 2"));
        assertEquals(1, SevenCurses.getCurseLevel(steve));
    }

    @ParameterizedTest
    @ValueSource(strings = {"curse Nobody", "curse Nobody 1"})
    void unknownPlayerIsRefused(String command) {
        // Unknown names fail in argument parsing, for both the query form and the set form.
        assertThrows(CommandSyntaxException.class, () -> run(null, 4, command));
        assertEquals(1, SevenCurses.getCurseLevel(steve));
    }
}
