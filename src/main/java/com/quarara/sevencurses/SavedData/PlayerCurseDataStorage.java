/*
 * Server-wide saved data, kept in the overworld's data storage, that maps each player's UUID
 * string to a compound holding an int curseLevel. Writes overwrite the whole entry and mark the
 * data dirty, and reads fall back to 0.
 */
package com.quarara.sevencurses.SavedData;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class PlayerCurseDataStorage extends SavedData {

    private static final String FILE_NAME = "player_curse_data";

    public static final Codec<PlayerCurseDataStorage> CODEC = RecordCodecBuilder.<PlayerCurseDataStorage>create(instance ->
            instance.group(
                    curseForPlayer.CODEC.fieldOf("player_curse_tag").forGetter(getter -> getter.data))
            .apply(instance, PlayerCurseDataStorage::new));

    private curseForPlayer data = curseForPlayer.from(new CompoundTag());

    /**
     * Marked dirty on creation so the file is written even before any player has a level.
     */
    public PlayerCurseDataStorage() {
        this.setDirty();
    }

    private PlayerCurseDataStorage(curseForPlayer data) {
        this.data = data;
        this.setDirty();
    }


    /**
     * Overwrites any earlier level for this UUID; no range is enforced, so negative values are
     * stored as given.
     */
    public void setCurseForPlayer(Player player, int curseLevel) {
        CompoundTag curseTag = new CompoundTag();
        curseTag.putInt("curseLevel", curseLevel);
        data.tag.put(player.getStringUUID(), curseTag);
        setDirty();
    }

    /**
     * Returns 0 both for a player with no entry and for an entry lacking an int curseLevel, so a 0
     * cannot tell an uncursed player from an unknown one.
     */
    public int getCurseForPlayer(Player player) {
        if (!data.tag.contains(player.getStringUUID())){
            return 0;
        }
        Optional<CompoundTag> optionalCompoundTag = data.tag.getCompound(player.getStringUUID());
        if (optionalCompoundTag.isPresent()){
            Optional<Integer> optionalCurseLevel = optionalCompoundTag.get().getInt("curseLevel");
            if (optionalCurseLevel.isPresent()){
                return optionalCurseLevel.get();
            }
        }
        return 0;
    }

    /**
     * Always uses the overworld's storage, so every dimension shares one instance.
     */
    public static PlayerCurseDataStorage get(MinecraftServer server) {
        SavedDataType<PlayerCurseDataStorage> savedDataType = new SavedDataType<>(FILE_NAME, PlayerCurseDataStorage::new, CODEC, DataFixTypes.PLAYER);

        DimensionDataStorage storage = server.overworld().getDataStorage();
        return storage.computeIfAbsent(savedDataType);
    }

    /**
     * Wraps the raw tag so the codec can serialise it as a single field.
     */
    record curseForPlayer(CompoundTag tag) {

        public static final Codec<curseForPlayer> CODEC = RecordCodecBuilder.<curseForPlayer>create(
                instance -> instance.group(
                                CompoundTag.CODEC.fieldOf("tag").forGetter(curseForPlayer::tag))
                        .apply(instance, curseForPlayer::new));

        public static curseForPlayer from(CompoundTag tag) {
            return new curseForPlayer(tag);
        }

    }


}
