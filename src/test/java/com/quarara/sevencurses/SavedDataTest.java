/*
 * Checks what the mod keeps across a restart: curse levels, the heartless mark, placed-block
 * positions per chunk and which players already got their scroll. restart builds a new server from
 * the overworld's saved data, so only state written there survives. Placed blocks are recorded by
 * posting place events, and each chunk keeps a set of positions.
 */
package com.quarara.sevencurses;

import static org.junit.jupiter.api.Assertions.*;

import com.quarara.sevencurses.SavedData.ChunkDataStorage;
import com.quarara.sevencurses.SavedData.PlayerHeartlessDataStorage;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

import org.junit.jupiter.api.Test;

class SavedDataTest {

    private static void place(MinecraftServer server, BlockPos pos, Block block) {
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(server.overworld(), pos, block.defaultBlockState()));
    }

    private static Set<BlockPos> placed(MinecraftServer server, BlockPos pos) {
        return ChunkDataStorage.get(server.overworld()).getDataForChunk(new ChunkPos(pos));
    }

    private static MinecraftServer restart(MinecraftServer server) {
        // Only the overworld's data storage is carried into the new server.
        return new MinecraftServer(server.overworld().getDataStorage().save());
    }

    @Test
    void curseDataSurvivesRestart() {
        MinecraftServer server = TestHost.server(TestHost.NEVER);
        TestHost.player(server, "Steve", 2);
        ServerPlayer alex = TestHost.player(server, "Alex", -1);
        PlayerHeartlessDataStorage.get(server).setPlayerHeartless(alex);
        BlockPos pos = new BlockPos(100, 64, -20);
        place(server, pos, Blocks.STONE);

        MinecraftServer restarted = restart(server);
        ServerPlayer steve = restarted.addPlayer("Steve");
        alex = restarted.addPlayer("Alex");
        assertEquals(2, SevenCurses.getCurseLevel(steve));
        assertEquals(-1, SevenCurses.getCurseLevel(alex));
        // Only Alex was marked, so the mark is kept per player.
        assertTrue(PlayerHeartlessDataStorage.get(restarted).getPlayerHeartless(alex));
        assertFalse(PlayerHeartlessDataStorage.get(restarted).getPlayerHeartless(steve));
        // Steve joined before the restart, so he gets no second scroll, while Bob, who is new to
        // the saved data, gets one.
        assertTrue(steve.getMainHandItem().isEmpty());
        assertEquals(Set.of(pos), placed(restarted, pos));
        assertTrue(restarted.addPlayer("Bob").getMainHandItem().is(SevenCurses.CURSED_SCROLL.get()));
    }

    @Test
    void removedHeartlessMarkStaysRemovedAfterRestart() {
        MinecraftServer server = TestHost.server(TestHost.NEVER);
        ServerPlayer steve = TestHost.player(server, "Steve", -1);
        PlayerHeartlessDataStorage.get(server).setPlayerHeartless(steve);
        // Setting and then removing the mark leaves nothing to restore after the restart.
        PlayerHeartlessDataStorage.get(server).removePlayerHeartless(steve);

        MinecraftServer restarted = restart(server);
        assertFalse(PlayerHeartlessDataStorage.get(restarted).getPlayerHeartless(restarted.addPlayer("Steve")));
    }

    @Test
    void onlyBlocksWithExtraDropsAreRecordedOncePerChunk() {
        MinecraftServer server = TestHost.server(TestHost.NEVER);
        BlockPos stone = new BlockPos(1, 64, 1);
        place(server, stone, Blocks.STONE);
        // Placing stone twice at one spot keeps one entry, because the chunk data is a set.
        place(server, stone, Blocks.STONE);
        // A new glass block is not recorded, since only blocks with extra drops are tracked.
        place(server, new BlockPos(2, 64, 2), new Block("glass"));
        // x 17 lies in chunk 1 while x 1 lies in chunk 0. This stone is therefore stored under
        // another chunk and is absent from the set checked below.
        place(server, new BlockPos(17, 64, 1), Blocks.STONE);
        assertEquals(Set.of(stone), placed(server, stone));
    }
}
