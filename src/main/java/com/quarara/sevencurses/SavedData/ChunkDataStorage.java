/*
 * Per-dimension saved data that keeps, for each chunk, a set of block positions. They live in one
 * CompoundTag keyed by "x,z" chunk strings, each value holding a blockList of x/y/z compounds.
 * Callers read a chunk's set with getDataForChunk and write the whole set back with
 * setDataForChunk, which marks the data dirty so it gets saved. The codec nests the tag as
 * block_placement_tag.tag, and get fetches the instance from the level's own data storage,
 * creating it if absent.
 */
package com.quarara.sevencurses.SavedData;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ChunkDataStorage extends SavedData {

    /**
     * Id given to SavedDataType, which also names the saved file.
     */
    private static final String FILE_NAME = "chunk_block_placement_data";

    /**
     * Decodes through the private constructor, so loaded data replaces the empty default tag.
     */
    public static final Codec<ChunkDataStorage> CODEC = RecordCodecBuilder.<ChunkDataStorage>create(instance ->
                    instance.group(
                            ChunkDataStorage.blockPlacementData.CODEC.fieldOf("block_placement_tag").forGetter(getter -> getter.data))
                    .apply(instance, ChunkDataStorage::new));

    private blockPlacementData data = blockPlacementData.from(new CompoundTag());

    /**
     * Marked dirty at once, so even a fresh, empty instance is written out.
     */
    public ChunkDataStorage() {
        this.setDirty();
    }

    private ChunkDataStorage(blockPlacementData data) {
        this.data = data;
        this.setDirty();
    }


    /**
     * Replaces the chunk's whole entry instead of merging. For ChunkPos(3, -2) the key "3,-2" is
     * removed and rewritten with exactly the given positions, and an empty set stores an empty
     * blockList rather than dropping the key.
     */
    public void setDataForChunk(ChunkPos chunkPos, Set<BlockPos> blocksPlacedByPlayer) {
        String chunkPosKey = chunkPos.x + "," + chunkPos.z;
        data.tag.remove(chunkPosKey);
        CompoundTag chunkPosTag = new CompoundTag();
        ListTag blockList = new ListTag();
        for (BlockPos blockPos : blocksPlacedByPlayer) {
            CompoundTag blockTag = new CompoundTag();
            blockTag.putInt("x", blockPos.getX());
            blockTag.putInt("y", blockPos.getY());
            blockTag.putInt("z", blockPos.getZ());
            blockList.add(blockTag);
        }
        chunkPosTag.put("blockList", blockList);
        data.tag.put(chunkPosKey, chunkPosTag);
        setDirty();
    }

    /**
     * Builds a new set from the tag on each call, so changing it has no effect until it is passed
     * back to setDataForChunk; a chunk with no entry yields an empty set.
     */
    public Set<BlockPos> getDataForChunk(ChunkPos chunkPos) {
        Set<BlockPos> blockPosSet = new HashSet<>();
        Optional<CompoundTag> optionalCompoundTag = data.tag.getCompound(chunkPos.x + "," + chunkPos.z);

        if (optionalCompoundTag.isPresent()){
            CompoundTag chunkPosTag = optionalCompoundTag.get();
            Optional<ListTag> optionalListTag = chunkPosTag.getList("blockList");
            if (optionalListTag.isPresent()){
                ListTag blockList = optionalListTag.get();
                for (Tag tag : blockList) {
                    // Entries that are not compounds, or that lack any of x, y or z, are skipped.
                    if (tag instanceof CompoundTag blockPos) {
                        Optional<Integer> xOptional = blockPos.getInt("x");
                        Optional<Integer> yOptional = blockPos.getInt("y");
                        Optional<Integer> zOptional = blockPos.getInt("z");

                        if (xOptional.isPresent() && yOptional.isPresent() && zOptional.isPresent()) {
                            int x = xOptional.get();
                            int y = yOptional.get();
                            int z = zOptional.get();
                            BlockPos position = new BlockPos(x, y, z);
                            blockPosSet.add(position);
                        }
                    }
                }
            }
        }
        return blockPosSet;
    }

    /**
     * The cast needs a server-side level; a client level would throw ClassCastException.
     */
    public static ChunkDataStorage get(Level level) {
        SavedDataType<ChunkDataStorage> savedDataType = new SavedDataType<>(FILE_NAME, ChunkDataStorage::new, CODEC, DataFixTypes.LEVEL);

        DimensionDataStorage storage = ((ServerLevel)level).getDataStorage();
        return storage.computeIfAbsent(savedDataType);
    }

    /**
     * Wraps the raw tag so the codec can serialise it as a single field.
     */
    record blockPlacementData(CompoundTag tag) {

        public static final Codec<blockPlacementData> CODEC = RecordCodecBuilder.<blockPlacementData>create(
                instance -> instance.group(
                                CompoundTag.CODEC.fieldOf("tag").forGetter(blockPlacementData::tag))
                        .apply(instance, blockPlacementData::new));

        public static blockPlacementData from(CompoundTag tag) {
            return new blockPlacementData(tag);
        }

    }


}
