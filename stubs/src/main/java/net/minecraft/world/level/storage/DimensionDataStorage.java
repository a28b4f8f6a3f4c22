// Stand-in for Minecraft's DimensionDataStorage (see README): saved data kept, saved and loaded through each type's codec.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, SavedDataType<?>> types = new HashMap<>();
    private final CompoundTag saved;

    // Host side: a storage loaded from what an earlier run saved
    public DimensionDataStorage(CompoundTag saved) {
        this.saved = saved.copy();
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        types.putIfAbsent(type.id(), type);
        return (T) cache.computeIfAbsent(type.id(), id -> {
            Tag tag = saved.get(id);
            // The type's data fix is ignored here; Minecraft upgrades old saved tags first.
            return tag == null ? type.constructor().get() : type.codec().decode(tag);
        });
    }

    // Host side: every saved data encoded by its id, as the game writes them to data/<id>.dat
    public CompoundTag save() {
        CompoundTag out = saved.copy();
        cache.forEach((id, data) -> out.put(id, encode(types.get(id), data)));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T extends SavedData> Tag encode(SavedDataType<T> type, SavedData data) {
        return type.codec().encode((T) data);
    }
}
