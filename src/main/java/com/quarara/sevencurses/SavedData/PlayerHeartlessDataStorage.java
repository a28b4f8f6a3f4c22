/*
 * Server-wide flag set, kept in the overworld's data storage, that marks a player as heartless
 * just by having their UUID string as a key with an empty compound value. setPlayerHeartless and
 * removePlayerHeartless return early when nothing would change, so setDirty runs only on a real
 * change.
 */
package com.quarara.sevencurses.SavedData;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class PlayerHeartlessDataStorage extends SavedData {

    private static final String FILE_NAME = "player_heartless_data";

    public static final Codec<PlayerHeartlessDataStorage> CODEC = RecordCodecBuilder.<PlayerHeartlessDataStorage>create(instance ->
            instance.group(
                    playerHeartlessData.CODEC.fieldOf("player_heartless_tag").forGetter(getter -> getter.data))
            .apply(instance, PlayerHeartlessDataStorage::new));

    /**
     * Starts empty; a loaded instance replaces it through the private constructor.
     */
    private playerHeartlessData data = new playerHeartlessData(new CompoundTag());

    public PlayerHeartlessDataStorage() {
        this.setDirty();
    }

    private PlayerHeartlessDataStorage(playerHeartlessData data) {
        this.data = data;
        this.setDirty();
    }

    /**
     * The empty compound is only a placeholder, since getPlayerHeartless looks at the key alone.
     */
    public void setPlayerHeartless(Player player) {
        if (getPlayerHeartless(player)) return;
        CompoundTag curseTag = new CompoundTag();
        data.tag.put(player.getStringUUID(), curseTag);
        setDirty();
    }

    /**
     * Removing the key is the only way to clear the flag that both container items refuse use on.
     */
    public void removePlayerHeartless(Player player) {
        if (!getPlayerHeartless(player)) return;
        data.tag.remove(player.getStringUUID());
        setDirty();
    }

    public boolean getPlayerHeartless(Player player) {
        return data.tag.contains(player.getStringUUID());
    }

    /**
     * Always uses the overworld's storage, so all dimensions share one instance.
     */
    public static PlayerHeartlessDataStorage get(MinecraftServer server) {
        SavedDataType<PlayerHeartlessDataStorage> savedDataType = new SavedDataType<>(FILE_NAME, PlayerHeartlessDataStorage::new, CODEC, DataFixTypes.PLAYER);

        DimensionDataStorage storage = server.overworld().getDataStorage();
        return storage.computeIfAbsent(savedDataType);
    }

    record playerHeartlessData(CompoundTag tag) {

        public static final Codec<playerHeartlessData> CODEC = RecordCodecBuilder.<playerHeartlessData>create(
                instance -> instance.group(
                                CompoundTag.CODEC.fieldOf("tag").forGetter(playerHeartlessData::tag))
                        .apply(instance, playerHeartlessData::new));

        public static playerHeartlessData from(CompoundTag tag) {
            return new playerHeartlessData(tag);
        }
    }


}
