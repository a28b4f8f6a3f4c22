/*
 * Server-wide record, in the overworld's data storage, of players marked as logged in, stored as
 * UUID-string keys with empty compound values. There is no removal method, so once a player is
 * recorded getPlayerLoggedIn stays true for the life of the save.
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

public class PlayerLogInDataStorage extends SavedData {

    private static final String FILE_NAME = "player_login_data";

    public static final Codec<PlayerLogInDataStorage> CODEC = RecordCodecBuilder.<PlayerLogInDataStorage>create(instance ->
                    instance.group(
                            playerLogInData.CODEC.fieldOf("player_login_tag").forGetter(getter -> getter.data))
                    .apply(instance, PlayerLogInDataStorage::new));

    private playerLogInData data = new playerLogInData(new CompoundTag());

    /**
     * Marks dirty on creation so the file exists even before any player is recorded.
     */
    public PlayerLogInDataStorage() {
        this.setDirty();
    }

    /**
     * Codec entry point; it also marks the data dirty, so loaded data is written back on the next
     * save.
     */
    private PlayerLogInDataStorage(playerLogInData data) {
        this.data = data;
        this.setDirty();
    }

    /**
     * A repeat call returns before touching the tag or marking the data dirty.
     */
    public void setPlayerLoggedIn(Player player) {
        if (getPlayerLoggedIn(player)) return;
        CompoundTag curseTag = new CompoundTag();
        data.tag.put(player.getStringUUID(), curseTag);
        setDirty();
    }

    public boolean getPlayerLoggedIn(Player player) {
        return data.tag.contains(player.getStringUUID());
    }

    /**
     * Always uses the overworld's storage, so all dimensions see one instance.
     */
    public static PlayerLogInDataStorage get(MinecraftServer server) {
        SavedDataType<PlayerLogInDataStorage> savedDataType = new SavedDataType<>(FILE_NAME, PlayerLogInDataStorage::new, CODEC, DataFixTypes.PLAYER);

        DimensionDataStorage storage = server.overworld().getDataStorage();
        return storage.computeIfAbsent(savedDataType);
    }

    record playerLogInData(CompoundTag tag) {

        public static final Codec<playerLogInData> CODEC = RecordCodecBuilder.<playerLogInData>create(
                instance -> instance.group(
                                CompoundTag.CODEC.fieldOf("tag").forGetter(playerLogInData::tag))
                        .apply(instance, playerLogInData::new));

        public static playerLogInData from(CompoundTag tag) {
            return new playerLogInData(tag);
        }

    }


}
